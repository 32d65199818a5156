/*
 * Contract for scan and alert settings. Most settings come as a setter, a getter and a reset to
 * default; notification mode has no reset. getOptions, getOptionValues and findIndex take a type
 * code that selects parallel label and value tables. getNotificationTitle maps a type code to a
 * heading.
 */
package security.antivirus.power.boost.master.clean.data.settings;

import security.antivirus.power.boost.master.clean.data.toggle.Toggle;

public interface ScanSettings extends Toggle {
    void setNotificationMode(int mode);

    int getNotificationMode();

    void setRegularScanningDays(int days);

    String getRegularScanningLabel(int days);

    int getRegularScanningDays();

    void resetRegularScanningDays();

    void setDatabaseUpdate(boolean enabled);

    boolean isDatabaseUpdate();

    void resetDatabaseUpdate();

    void setLowMemoryPercent(int percent);

    int getLowMemoryPercent();

    void resetLowMemoryPercent();

    void setStrangeWifi(boolean enabled);

    boolean isStrangeWifi();

    void resetStrangeWifi();


    void setWifiBoost(boolean enabled);

    boolean isWifiBoost();

    void resetWifiBoost();


    void setLowBatteryPercent(int percent);

    int getLowBatteryPercent();

    void resetLowBatteryPercent();

    void setCpuHighTemp(float temp);

    /**
     * Set as a float but read back as a double, so callers comparing it with table values need a
     * conversion.
     */
    double getCpuHighTemp();

    void resetCpuHighTemp();

    void setCpuOptimization(boolean enabled);

    boolean isCpuOptimization();

    void resetCpuOptimization();

    void setBatteryOptimizer(boolean enabled);

    boolean isBatteryOptimizer();

    void resetBatteryOptimizer();

    String[] getOptions(int type);

    int[] getOptionValues(int type);

    /**
     * Returns -1 when either the value or the type is not recognised.
     */
    int findIndex(int value, int type);

    public String getNotificationTitle(int index);

    /** Resets the low battery percent, the one value the other resets leave out. */
    void resetOptimizer();
}
