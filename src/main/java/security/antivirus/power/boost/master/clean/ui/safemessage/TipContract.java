package security.antivirus.power.boost.master.clean.ui.safemessage;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;

/**
 * View and presenter pair for the safe message permission prompt. While started, the presenter
 * has the view replay its demo animation; show ends in clearNotifications, which lays the tip
 * over the notification access settings.
 */
public class TipContract {

    interface TipView extends Callback<TipPresenter> {

        void showLayoutEnabled();

        void showLayoutDisabled();

        void clearNotifications();
    }

    interface TipPresenter extends Lifecycle {

        void show();
    }
}
