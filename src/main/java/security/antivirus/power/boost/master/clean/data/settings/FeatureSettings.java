/*
 * Contract for a set of feature switches: real-time scan, Wi-Fi auto scan, safe lock,
 * notifications, float ball, charge dialog, auto clean and temperature unit, plus a
 * usage-permission query. It extends Toggle. setSmartLock and isTipShown are declared as aliases
 * of the safe-lock pair.
 */
package security.antivirus.power.boost.master.clean.data.settings;

import security.antivirus.power.boost.master.clean.data.toggle.Toggle;

/**
 * 功能设置接口
 */
public interface FeatureSettings extends Toggle {
    void setRealTime(boolean enabled);

    boolean isRealTime();

    void setWifiAutoScan(boolean enabled);

    boolean isWifiAutoScan();

    void setSafeLock(boolean enabled);

    boolean isSafeLock();

    void setNotificationEnabled(boolean enabled);

    boolean hasUsagePermission();

    boolean isNotificationEnabled();

    void setFloatBallShown(boolean enabled);

    boolean isFloatBallShown();

    void setFloatBallLaunchShown(boolean enabled);

    boolean isFloatBallLaunchShown();

    void setChargeDialogShown(boolean enabled);

    boolean isChargeDialogShown();

    void setAutoCleanEnabled(boolean enabled);

    boolean isAutoCleanEnabled();

    String getTempUnit();

    /**
     * Supplies the strings that setTempUnit is expected to store and getTempUnit to return.
     */
    String[] getTempUnitOptions();

    void setTempUnit(String value);

    String getTempUnitTitle();

    /** Same as setSafeLock. */
    void setSmartLock(boolean enabled);

    /** The lock offer is no longer needed once the smart lock is on: same as isSafeLock. */
    boolean isTipShown();
}
