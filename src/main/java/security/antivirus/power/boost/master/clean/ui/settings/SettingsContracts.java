/*
 * Groups the two interfaces that link the language list view and its presenter. The view receives
 * its presenter through Callback, and the presenter adds a selection handler to the lifecycle
 * calls.
 */
package security.antivirus.power.boost.master.clean.ui.settings;

import java.util.ArrayList;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;
import security.antivirus.power.boost.master.clean.data.option.OptionItem;

/**
 * The interface defines the contract between Presenters and Views.
 */
public class SettingsContracts {

    interface LanguageListView extends Callback<RegularScanPresenterView> {
        void showLanguages(ArrayList<OptionItem> items);

        void showCurrentLanguage(String title);
    }

    interface RegularScanPresenterView extends Lifecycle {
        void onItemSelected(OptionItem model, int position);
    }
}
