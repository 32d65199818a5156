/*
 * Implements FeatureSettings over two stores. A Tray AppPreferences instance holds most switches,
 * and the screen-lock library's PreferenceUtils holds the safe-lock flag. Getters read a key with
 * a fixed default and setters write it. setRealTime and setSafeLock also trigger services after
 * writing, and setWifiAutoScan logs an analytics event before writing. The real-time and Wi-Fi
 * auto-scan keys come from string resources; the rest are literal keys.
 */
package security.antivirus.power.boost.master.clean.data.settings;

import android.content.Context;

import com.screenlocklibrary.util.PreferenceUtils;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.toggle.ToggleImpl;
import security.antivirus.power.boost.master.clean.service.RealTimeScanService;
import security.antivirus.power.boost.master.clean.ui.screenlock.ScreenLockManager;
import security.antivirus.power.boost.master.clean.util.PermissionUtil;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;

public class FeatureSettingsImpl extends ToggleImpl implements FeatureSettings {
    private Context context;
    private net.grandcentrix.tray.AppPreferences preferences;

    /**
     * Keeps only the application context, so holding this object does not retain the caller's
     * context. checkNotNull throws if getApplicationContext returns null, and a null argument
     * fails earlier with NullPointerException.
     */
    public FeatureSettingsImpl(Context context) {
        this.context = com.google.common.base.Preconditions.checkNotNull(context.getApplicationContext());
        preferences = new net.grandcentrix.tray.AppPreferences(this.context);
    }

    @Override
    public boolean isRealTime() {
        return preferences.getBoolean(context.getString(R.string.setting_key_real_time), false);
    }

    @Override
    public void setRealTime(boolean enabled) {
        // Writes the flag first, then starts or stops RealTimeScanService on every call, even when
        // the value has not changed.
        preferences.put(context.getString(R.string.setting_key_real_time), enabled);
        if (enabled) {
            RealTimeScanService.start(context);
        } else {
            RealTimeScanService.stop(context);
        }
    }

    @Override
    public boolean isWifiAutoScan() {
        return preferences.getBoolean(context.getString(R.string.setting_key_wifi_auto_scan), false);
    }

    @Override
    public void setWifiAutoScan(boolean enabled) {
        if (enabled) {
            AnalyticsTracker.getUmeng().trackEvent("wifi_auto_scan_open");
        }
        preferences.put(context.getString(R.string.setting_key_wifi_auto_scan), enabled);
    }

    @Override
    public boolean isSafeLock() {
        // Read through PreferenceUtils rather than the Tray preferences, so this flag lives in a
        // different store from the other switches here.
        return PreferenceUtils.getBoolean(context, "SETTINGS_SAFE_LOCK_KEY", false);
    }

    @Override
    public void setSafeLock(boolean enabled) {
        PreferenceUtils.putBoolean(context, "SETTINGS_SAFE_LOCK_KEY", enabled);
        // Only enabling calls ScreenLockManager; disabling writes the flag and makes no stop call
        // here.
        if (enabled) {
            ScreenLockManager.getInstance(context).startLockServiceIfEnabled();
        }
    }

    // 是否拥有权限
    @Override
    public boolean hasUsagePermission() {
        return PermissionUtil.hasPermission(context);
    }

    @Override
    public boolean isNotificationEnabled() {
        // Defaults to true, unlike the float-ball and charge-dialog flags, so notifications count
        // as on until turned off.
        return preferences.getBoolean("KEY_NOTIFICATION_TOGGLE", true);
    }

    @Override
    public void setNotificationEnabled(boolean enabled) {
        preferences.put("KEY_NOTIFICATION_TOGGLE", enabled);
    }

    @Override
    public boolean isFloatBallShown() {
        return preferences.getBoolean("FLOAT_BALL_SHOW", false);
    }

    @Override
    public void setFloatBallShown(boolean enabled) {
        preferences.put("FLOAT_BALL_SHOW", enabled);
    }

    @Override
    public boolean isFloatBallLaunchShown() {
        return preferences.getBoolean("FLOAT_BALL_LAUNCH_SHOW", false);
    }

    @Override
    public void setFloatBallLaunchShown(boolean enabled) {
        preferences.put("FLOAT_BALL_LAUNCH_SHOW", enabled);
    }

    @Override
    public void setChargeDialogShown(boolean enabled) {
        preferences.put("KEY_CHARGE_DIALOG_SHOW", enabled);
    }

    @Override
    public boolean isChargeDialogShown() {
        return preferences.getBoolean("KEY_CHARGE_DIALOG_SHOW", false);
    }

    @Override
    public void setAutoCleanEnabled(boolean enabled) {
        preferences.put("KEY_AUTO_CLEAN_SW", enabled);
    }

    @Override
    public boolean isAutoCleanEnabled() {
        // Defaults to true, so auto clean counts as on before anything is stored.
        return preferences.getBoolean("KEY_AUTO_CLEAN_SW", true);
    }

    @Override
    public String getTempUnit() {
        // The default is the localized Celsius label, so the stored value is a display string.
        // Comparisons must use the exact strings getTempUnitOptions returns.
        return preferences.getString("TEMP_UNIT", context.getString(R.string.common_unit_celsius));
    }

    @Override
    public void setTempUnit(String value) {
        preferences.put("TEMP_UNIT", value);
    }

    @Override
    public String[] getTempUnitOptions() {
        // Rebuilt on each call, Celsius first and Fahrenheit second, using DroidApplication's
        // context rather than the one kept in this object.
        return new String[]{DroidApplication.getContext().getString(R.string.common_unit_celsius),
                DroidApplication.getContext().getString(R.string.common_unit_fahrenheit)};
    }

    @Override
    public String getTempUnitTitle() {
        return DroidApplication.getContext().getString(R.string.setting_temp_unit);
    }

    @Override
    public void setSmartLock(boolean enabled) {
        // Delegates, so the smart-lock switch writes the same key and triggers the same
        // lock-service start as setSafeLock.
        setSafeLock(enabled);
    }

    @Override
    public boolean isTipShown() {
        return isSafeLock();
    }
}
