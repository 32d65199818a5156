/*
 * Declares the view and presenter pair for the app lock list. SafeMessageLockPresenter implements
 * the presenter side, and SafeMessageSettingActivity hands it the fragment in the app container as
 * the view.
 */
package security.antivirus.power.boost.master.clean.ui.safemessage;

import java.util.List;

import com.quick.android.notifylibrary.manager.model.NotifyAppInfo;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;

public class SafeMessageLockContract {

    interface LockView extends Callback<LockPresenter> {

        void showLockedApps(List<NotifyAppInfo> appCards);

        void setEmptyVisible(boolean visible);

        void setLoadingVisible(boolean visible);

        void setSwitchChecked(boolean checked);

        void showUnlockedApps(List<NotifyAppInfo> appCards);

        void setPermissionHintVisible(boolean visible);
    }

    /**
     * The start and stop methods are inherited from Lifecycle.
     */
    interface LockPresenter extends Lifecycle {

        void setPassword(String password);

        void setLockEnabled(boolean enabled);

        /**
         * SafeMessageLockPresenter reads this straight from the notify helper's enabled flag.
         */
        boolean isLockEnabled();

        void setHintText(String sampleText);
    }
}
