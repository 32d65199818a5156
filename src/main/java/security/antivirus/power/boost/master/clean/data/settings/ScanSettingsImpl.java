/*
 * Stores scan and alert settings in Tray AppPreferences and supplies option tables keyed by type
 * code. Code 0 is regular scan days, 1 is memory percent, 2 is battery percent, and 3 and 4 are
 * CPU temperature with Celsius and Fahrenheit labels. getOptions returns labels and
 * getOptionValues the matching values, index for index, and findIndex turns a stored value back
 * into that index. Both temperature codes share cpuTemps, so stored values stay in Celsius and
 * only the labels differ. Most settings have a literal key and a default that their reset method
 * writes back.
 */
package security.antivirus.power.boost.master.clean.data.settings;

import android.content.Context;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.toggle.ToggleImpl;
import security.antivirus.power.boost.master.clean.util.TemperatureUtils;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;

public class ScanSettingsImpl extends ToggleImpl implements ScanSettings {
    private Context context;

    private net.grandcentrix.tray.AppPreferences preferences;
    private String[] regularLabels;
    private String[] notificationTitles;
    /**
     * Order matters: getOptions(0) builds its labels index for index from this array, and -1 sits
     * last to match the never label. These public arrays are mutable, so writing to one changes
     * every later lookup and label.
     */
    public static final int[] regularDays = new int[]{1, 3, 7, 15, -1};
    public static final int[] memoryPercents = new int[]{50, 60, 70, 80, 90};
    public static final int[] batteryPercents = new int[]{10, 20, 30, 40, 50};
    public static final int[] cpuTemps = new int[]{40, 50, 60};
    /**
     * Built once when the class loads, using DroidApplication's context.
     * DroidApplication.getContext must already return a context the first time this class is
     * touched, and the labels keep the language active at that moment. Each entry is the number
     * followed by the percent unit string.
     */
    public static final String[] memoryPercentLabels = new String[]{
            ScanSettingsImpl.memoryPercents[0] + DroidApplication.getContext().getString(R.string.common_unit_percent),
            ScanSettingsImpl.memoryPercents[1] + DroidApplication.getContext().getString(R.string.common_unit_percent),
            ScanSettingsImpl.memoryPercents[2] + DroidApplication.getContext().getString(R.string.common_unit_percent),
            ScanSettingsImpl.memoryPercents[3] + DroidApplication.getContext().getString(R.string.common_unit_percent),
            ScanSettingsImpl.memoryPercents[4] + DroidApplication.getContext().getString(R.string.common_unit_percent),
    };

    public static final String[] batteryPercentLabels = new String[]{
            ScanSettingsImpl.batteryPercents[0] + DroidApplication.getContext().getString(R.string.common_unit_percent),
            ScanSettingsImpl.batteryPercents[1] + DroidApplication.getContext().getString(R.string.common_unit_percent),
            ScanSettingsImpl.batteryPercents[2] + DroidApplication.getContext().getString(R.string.common_unit_percent),
            ScanSettingsImpl.batteryPercents[3] + DroidApplication.getContext().getString(R.string.common_unit_percent),
            ScanSettingsImpl.batteryPercents[4] + DroidApplication.getContext().getString(R.string.common_unit_percent),
    };

    public static final String[] celsiusLabels = new String[]{
            ScanSettingsImpl.cpuTemps[0] + DroidApplication.getContext().getString(R.string.common_unit_celsius),
            ScanSettingsImpl.cpuTemps[1] + DroidApplication.getContext().getString(R.string.common_unit_celsius),
            ScanSettingsImpl.cpuTemps[2] + DroidApplication.getContext().getString(R.string.common_unit_celsius),
    };
    /**
     * Each Celsius threshold goes through TemperatureUtils and is cast to int, which drops any
     * fraction toward zero before the unit is appended.
     */
    public static final String[] fahrenheitLabels = new String[]{
            (int) TemperatureUtils.celsiusToFahrenheit(ScanSettingsImpl.cpuTemps[0]) + DroidApplication.getContext().getString(R.string.common_unit_fahrenheit),
            (int) TemperatureUtils.celsiusToFahrenheit(ScanSettingsImpl.cpuTemps[1]) + DroidApplication.getContext().getString(R.string.common_unit_fahrenheit),
            (int) TemperatureUtils.celsiusToFahrenheit(ScanSettingsImpl.cpuTemps[2]) + DroidApplication.getContext().getString(R.string.common_unit_fahrenheit),
    };

    /**
     * Keeps only the application context. checkNotNull throws if getApplicationContext returns
     * null, and a null argument fails earlier with NullPointerException.
     */
    public ScanSettingsImpl(Context context) {
        this.context = com.google.common.base.Preconditions.checkNotNull(context.getApplicationContext());
        preferences = new net.grandcentrix.tray.AppPreferences(this.context);
    }

    @Override
    public String getNotificationTitle(int type) {
        // The title array is rebuilt on every call and read from DroidApplication's context.
        notificationTitles = new String[]{
                DroidApplication.getContext().getString(R.string.settings_white_scan_dialog_title),
                DroidApplication.getContext().getString(R.string.setting_memory_alert),
                DroidApplication.getContext().getString(R.string.notification_setting_less_battery),
                DroidApplication.getContext().getString(R.string.notification_setting_cpu_temperature)
        };
        switch (type) {
            case 0:
                return notificationTitles[0];
            case 1:
                return notificationTitles[1];
            case 2:
                return notificationTitles[2];
            case 3:
                return notificationTitles[3];
            // Types 3 and 4 both return the CPU temperature title, matching the two temperature
            // option types. Any other type falls through to null.
            case 4:
                return notificationTitles[3];
        }
        return null;
    }

    @Override
    public String getRegularScanningLabel(int days) {
        int index = findIndex(days, 0);
        return getOptions(0)[index];
    }

    @Override
    public String[] getOptions(int type) {
        switch (type) {
            case 0:
                // The four day labels format the same string resource with each day value as its
                // argument, and the last entry is the never label paired with -1. regularLabels is
                // reassigned on every call.
                regularLabels = new String[]{
                        DroidApplication.getContext().getString(R.string.settings_regular_scan_one_day, Integer.valueOf(regularDays[0])),
                        DroidApplication.getContext().getString(R.string.settings_regular_scan_one_day, Integer.valueOf(regularDays[1])),
                        DroidApplication.getContext().getString(R.string.settings_regular_scan_one_day, Integer.valueOf(regularDays[2])),
                        DroidApplication.getContext().getString(R.string.settings_regular_scan_one_day, Integer.valueOf(regularDays[3])),
                        DroidApplication.getContext().getString(R.string.settings_regular_scan_never)
                };
                return regularLabels;
            case 1:
                return memoryPercentLabels;
            case 2:
                return batteryPercentLabels;
            case 3:
                return celsiusLabels;
            case 4:
                return fahrenheitLabels;
        }
        // Unknown types return null, so callers that index the result must pass a type from 0 to
        // 4.
        return null;
    }

    @Override
    public int[] getOptionValues(int type) {
        switch (type) {
            case 0:
                return regularDays;
            case 1:
                return memoryPercents;
            case 2:
                return batteryPercents;
            case 3:
                return cpuTemps;
            case 4:
                // Type 4 also returns Celsius values. Only getOptions(4) shows Fahrenheit, so an
                // index chosen from those labels maps back to a Celsius threshold.
                return cpuTemps;
        }
        return null;
    }


    @Override
    public int findIndex(int days, int type) {
        switch (type) {
            case 0:
                return indexOf(days, regularDays);
            case 1:
                return indexOf(days, memoryPercents);
            case 2:
                return indexOf(days, batteryPercents);
            case 3:
                return indexOf(days, cpuTemps);
            case 4:
                return indexOf(days, cpuTemps);
        }
        return -1;
    }

    /**
     * Linear search that returns the first equal position or -1. No table holds duplicates, so the
     * first match is the only match.
     */
    private int indexOf(int days, int[] dayPairs) {
        for (int i = 0; i < dayPairs.length; i++) {
            if (days == dayPairs[i]) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getNotificationMode() {
        // Defaults to 0, and no reset method exists for this key.
        return preferences.getInt("KEY_NOTIFICATION_MODE", 0);
    }

    @Override
    public void setNotificationMode(int mode) {
        preferences.put("KEY_NOTIFICATION_MODE", mode);
    }

    @Override
    public int getRegularScanningDays() {
        // Defaults to 1 day, the same value resetRegularScanningDays writes.
        return preferences.getInt("KEY_REGULAR_SCANNING_DAYS", 1);
    }

    @Override
    public void setRegularScanningDays(int days) {
        preferences.put("KEY_REGULAR_SCANNING_DAYS", days);
        // The value is stored without checking it against regularDays. Analytics fires only for 3,
        // 7 and -1, so 1, 15 or any other value is stored silently.
        if (days == 3) {
            AnalyticsTracker.getUmeng().trackEvent("setting_regular_reminder_three");
        } else if (days == 7) {
            AnalyticsTracker.getUmeng().trackEvent("setting_regular_reminder_seven");
        } else if (days == -1) {
            AnalyticsTracker.getUmeng().trackEvent("setting_regular_reminder_never");
        }
    }

    @Override
    public void resetRegularScanningDays() {
        preferences.put("KEY_REGULAR_SCANNING_DAYS", 1);
    }

    @Override
    public boolean isDatabaseUpdate() {
        // Defaults to true, matching what resetDatabaseUpdate writes.
        return preferences.getBoolean("KEY_DATABASE_UPDATE_TOGGLE", true);
    }

    @Override
    public void setDatabaseUpdate(boolean enabled) {
        preferences.put("KEY_DATABASE_UPDATE_TOGGLE", enabled);
    }

    @Override
    public void resetDatabaseUpdate() {
        preferences.put("KEY_DATABASE_UPDATE_TOGGLE", true);
    }

    @Override
    public int getLowMemoryPercent() {
        // The default 80 is memoryPercents index 3, so findIndex(80, 1) finds it.
        return preferences.getInt("KEY_LOW_MEMORY_PERCENT", 80);
    }

    @Override
    public void setLowMemoryPercent(int percent) {
        preferences.put("KEY_LOW_MEMORY_PERCENT", percent);
    }

    @Override
    public void resetLowMemoryPercent() {
        preferences.put("KEY_LOW_MEMORY_PERCENT", 80);
    }


    @Override
    public boolean isStrangeWifi() {
        return preferences.getBoolean("KEY_STRANGE_WIFI_TOGGLE", true);
    }

    @Override
    public void setStrangeWifi(boolean enabled) {
        preferences.put("KEY_STRANGE_WIFI_TOGGLE", enabled);
    }


    @Override
    public void resetStrangeWifi() {
        preferences.put("KEY_STRANGE_WIFI_TOGGLE", true);
    }

    @Override
    public boolean isWifiBoost() {
        return preferences.getBoolean("KEY_WIFI_BOOST_TOGGLE", true);
    }

    @Override
    public void setWifiBoost(boolean enabled) {
        preferences.put("KEY_WIFI_BOOST_TOGGLE", enabled);
    }

    @Override
    public void resetWifiBoost() {
        preferences.put("KEY_WIFI_BOOST_TOGGLE", true);
    }

    @Override
    public int getLowBatteryPercent() {
        // The default 20 is batteryPercents index 1, matching resetLowBatteryPercent.
        return preferences.getInt("KEY_LOW_BATTERY_PERCENT", 20);
    }

    @Override
    public void setLowBatteryPercent(int percent) {
        preferences.put("KEY_LOW_BATTERY_PERCENT", percent);
    }

    @Override
    public void resetLowBatteryPercent() {
        preferences.put("KEY_LOW_BATTERY_PERCENT", 20);
    }

    @Override
    public double getCpuHighTemp() {
        // Stored as a float and widened to double on return. The default 50 matches cpuTemps index
        // 1, but the double must be cast to int before it is passed to findIndex.
        return preferences.getFloat("KEY_CPU_HIGH_TEMP", 50f);
    }

    @Override
    public void setCpuHighTemp(float temp) {
        preferences.put("KEY_CPU_HIGH_TEMP", temp);
    }

    @Override
    public void resetCpuHighTemp() {
        preferences.put("KEY_CPU_HIGH_TEMP", 50f);
    }


    @Override
    public boolean isCpuOptimization() {
        return preferences.getBoolean("KEY_CPU_OPTIMIZATION_TOGGLE", true);
    }

    @Override
    public void setCpuOptimization(boolean enabled) {
        preferences.put("KEY_CPU_OPTIMIZATION_TOGGLE", enabled);
    }

    @Override
    public void resetCpuOptimization() {
        preferences.put("KEY_CPU_OPTIMIZATION_TOGGLE", true);
    }

    @Override
    public void resetBatteryOptimizer() {
        preferences.put("KEY_BATTERY_OPTIMIZER_TOGGLE", true);
    }

    @Override
    public boolean isBatteryOptimizer() {
        return preferences.getBoolean("KEY_BATTERY_OPTIMIZER_TOGGLE", true);
    }

    @Override
    public void setBatteryOptimizer(boolean enabled) {
        preferences.put("KEY_BATTERY_OPTIMIZER_TOGGLE", enabled);
    }

    @Override
    public void resetOptimizer() {
        // Delegates to resetLowBatteryPercent, so it writes 20 under the same key.
        resetLowBatteryPercent();
    }
}
