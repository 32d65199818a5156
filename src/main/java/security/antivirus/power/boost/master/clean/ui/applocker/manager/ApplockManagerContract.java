/*
 * Defines the two sides of the app-lock manager screen. View2 renders the app list, counts and
 * loading state, and receives its presenter through Callback. Presenter loads apps, persists lock
 * choices and the intruder and lock switches, and gets start and stop calls from the view through
 * Lifecycle.
 */
package security.antivirus.power.boost.master.clean.ui.applocker.manager;

import java.util.List;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;
import security.antivirus.power.boost.master.clean.data.Security;

public interface ApplockManagerContract {
    interface View2 extends Callback<Presenter> {
        /**
         * lockedCount is the size of the stored locked-path list at the moment the list was built.
         */
        void showApps(List<Security> apps, int lockedCount);

        void showAppCount(int packageCount);

        void showLockedCount(int lockedCount);

        void onDataChanged();

        void hideLoading();
    }

    interface Presenter extends Lifecycle {
        void loadApps();

        void setDataLoaded(boolean isLoad);

        void updateLockPassword(boolean isLock, String selectPath);

        void lockSelectedApps(boolean lockAll, List<Security> apps);

        String getPassword();

        void setSelectAll(boolean selectAll);

        void setIntrudersEnabled(boolean enabled);

        boolean isIntrudersEnabled();

        void setAppLockEnabled(boolean enabled);

        int getIntruderCount();

        boolean isLockEnabled();

        void cancelLoading();
    }
}
