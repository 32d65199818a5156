/*
 * Declares the pair of interfaces through which the security settings screen and its presenter
 * talk. The view receives its presenter via Callback and offers show and set methods for each
 * switch. The presenter interface adds Checkable and offers setters for those switches, plus
 * version, temperature-unit, promotion and shortcut actions.
 */
package security.antivirus.power.boost.master.clean.ui.settings;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.data.toggle.Checkable;

public interface SecuritySettingsContracts {

    /**
     * SecuritySettingsPresenter calls these with values read fresh from its stores. showVersion
     * carries no argument, and the version text itself is available from the presenter's
     * getVersionName.
     */
    interface SecuritySettingsView extends Callback<SecuritySettingsPresenterView> {
        void showVersion();

        void setAccountLevel(int level);

        void showRealTime(boolean enabled);

        void showWifiAutoScan(boolean enabled);

        void showSafeLock(boolean enabled);

        void showNotificationEnabled(boolean enabled);

        void showFloatBallLaunch(boolean enabled);

        void showChargeDialog(boolean enabled);

        void showAutoClean(boolean enabled);

        void setAdAllowed(boolean enabled);

        void setFloatBallIconShown(boolean enabled);

        void setFloatBallShown(boolean enabled);
    }

    interface SecuritySettingsPresenterView extends Checkable {
        void setRealTime(boolean enabled);

        void setWifiAutoScan(boolean enabled);

        void setSafeLock(boolean enabled);

        void setNotificationEnabled(boolean enabled);

        void loadVersion();

        void setAutoCleanEnabled(boolean enabled);

        void setFloatBallLaunchShown(boolean enabled);

        void setChargeDialogShown(boolean enabled);

        String getTempUnitTitle();

        void setFloatBallShown(boolean enabled);

        boolean isFloatBallShown();

        String getVersionName();

        void setNoActionUsageAccess(boolean enabled);

        boolean isNoActionUsageAccess();

        void showPromo();

        void closeShortcut();

        /**
         * In SecuritySettingsPresenter this stores the given label as the temperature unit.
         */
        void setLabel(String label);

        String getTempUnit();

        String[] getTempUnitOptions();
    }
}
