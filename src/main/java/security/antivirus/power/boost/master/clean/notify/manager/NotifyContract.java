/*
 * Pairs the screen that lists captured notifications with its presenter: the view renders loading,
 * empty and list states, and the presenter loads, deletes and clears messages and can schedule a
 * timeout.
 */
package security.antivirus.power.boost.master.clean.notify.manager;

import com.quick.android.notifylibrary.data.model.AppMessages;
import com.quick.android.notifylibrary.data.model.NotifyMessage;

import java.util.List;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;

public class NotifyContract {

    /**
     * The view receives its presenter through accept, which NotifyPresenter calls from its
     * constructor.
     */
    interface View2 extends Callback<Presenter> {
        void setLoading(boolean active);
        void setEmptyVisible(boolean visible);
        void setApps(boolean animate, List<AppMessages> apps);
        void setListVisible(boolean visible);
        void onTimeout();
    }

    interface Presenter extends Lifecycle {
        void refresh();
        void deleteMessage(NotifyMessage msg);
        void clearAll();

        void scheduleRefresh(long delay);
        void updateMessages(List<NotifyMessage> data);
        void cancelScheduled();
    }
}
