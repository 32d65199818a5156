/*
 * Pairs the white list view with its presenter: the presenter follows Lifecycle and removes single
 * entries, and the view shows a loading state or the list of package names.
 */
package security.antivirus.power.boost.master.clean.ui.believe;

import java.util.List;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;

/**
 * MVP
 * Contract between the white list view and its presenter
 *
 */
public interface WhiteListContract {
    interface WhiteListPresenter extends Lifecycle {
        void removeItem(String item);
    }

    interface WhiteListView extends Callback<WhiteListPresenter> {
        void showLoading();

        void showItems(List<String> list);
    }
}
