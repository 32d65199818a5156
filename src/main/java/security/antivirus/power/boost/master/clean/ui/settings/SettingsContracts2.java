/*
 * Declares how the scan settings view and its presenter talk. The presenter pushes each value into
 * the view through SettingsView's setters and announces whether default or alternate settings are
 * shown. SettingsPresenterView exposes the stored values, option lists keyed by a display type,
 * and refreshView, which reloads every value into the view.
 */
package security.antivirus.power.boost.master.clean.ui.settings;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.data.toggle.Checkable;

public class SettingsContracts2 {

    public interface SettingsView extends Callback<SettingsPresenterView> {
        void setRegularScanningLabel(String label);

        void setScanMode(int mode);

        void setDatabaseUpdate(boolean enabled);

        void setStrangeWifi(boolean enabled);

        void setWifiBoost(boolean enabled);

        void setCpuOptimization(boolean enabled);

        void setLowMemoryPercent(int percent);

        void setLowBatteryPercent(int percent);

        void setBatteryOptimizer(boolean enabled);

        void setCpuHighTemp(float temp);

        void showDefaultSettings();

        void showAlternateSettings();
    }

    public interface SettingsPresenterView extends Checkable {
        String[] getOptions(int displayType);

        int[] getOptionValues(int displayType);

        int getRegularScanningDays();

        void setRegularScanningDays(int days);

        int getLowMemoryPercent();

        void setLowMemoryPercent(int percent);

        void setStrangeWifi(boolean enabled);

        void setWifiBoost(boolean enabled);

        void setCpuOptimization(boolean enabled);

        void setBatteryOptimizer(boolean enabled);

        void setDatabaseUpdate(boolean enabled);

        int getLowBatteryPercent();

        void setLowBatteryPercent(int percent);

        /**
         * Returns a double while setCpuHighTemp takes a float, so a value read here needs a cast
         * before it goes back to the view, as ScanSettingsPresenter.refreshView does.
         */
        double getCpuHighTemp();

        void setNotificationMode(int mode);

        void setCpuHighTemp(float temp);

        int findIndex(int value, int displayType);

        String getNotificationTitle(int value);

        String getTempUnit();

        void refreshView();

        boolean isShortcutEnabled();
    }
}
