/*
 * Exposes the values kept in ScanSettings to the settings view, mostly by one-line delegation;
 * FeatureSettings supplies only the temperature unit. The constructor registers the presenter with
 * the view through accept. refreshView is the main path. It reads the stored mode; when the mode
 * is 0 it runs the store's reset methods, and when it is 1 it only switches the view to its
 * alternate settings. It then pushes every current value into the view, if one is attached. The
 * toggle methods don't flip anything: each calls one reset method on the store, as written in its
 * body.
 */
package security.antivirus.power.boost.master.clean.ui.settings;

import security.antivirus.power.boost.master.clean.data.settings.FeatureSettings;
import security.antivirus.power.boost.master.clean.data.settings.ScanSettings;

public class ScanSettingsPresenter implements SettingsContracts2.SettingsPresenterView {

    private ScanSettings settingsStore;
    private FeatureSettings accountStore;
    private SettingsContracts2.SettingsView view;

    public ScanSettingsPresenter (ScanSettings settingsStore, FeatureSettings accountStore, SettingsContracts2.SettingsView view) {
        this.settingsStore = settingsStore;
        this.accountStore = accountStore;
        this.view = view;
        view.accept(this);
    }

    /**
     * The scan mode is the store's notification mode, and refreshView branches on it.
     */
    public int getScanMode() {
        return settingsStore.getNotificationMode();
    }

    @Override
    public void setNotificationMode(int mode) {
        settingsStore.setNotificationMode(mode);
    }

    @Override
    public int getRegularScanningDays() {
        return settingsStore.getRegularScanningDays();
    }

    @Override
    public void setRegularScanningDays(int days) {
        settingsStore.setRegularScanningDays(days);
    }

    /**
     * Resets the regular scanning days in the store. Each toggle method below likewise makes a
     * single reset call, and the reset it calls is the one written in its body, whatever its name
     * says.
     */
    public void toggleScanMode() {
        settingsStore.resetRegularScanningDays();
    }

    /**
     * Reports the database-update flag. In the same way, isVibrationEnabled, isSoundEnabled,
     * isShortcutEnabled and isWidgetEnabled return the strange-wifi, wifi-boost, cpu-optimization
     * and battery-optimizer flags.
     */
    public boolean isScanEnabled() {
        return settingsStore.isDatabaseUpdate();
    }

    @Override
    public void setDatabaseUpdate(boolean enabled) {
        settingsStore.setDatabaseUpdate(enabled);
    }

    public void toggleNotification() {
        settingsStore.resetDatabaseUpdate();
    }

    @Override
    public int getLowMemoryPercent() {
        return settingsStore.getLowMemoryPercent();
    }

    @Override
    public void setLowMemoryPercent(int percent) {
        settingsStore.setLowMemoryPercent(percent);
    }

    public void toggleVibration() {
        settingsStore.resetLowMemoryPercent();
    }

    public boolean isVibrationEnabled() {
        return settingsStore.isStrangeWifi();
    }

    @Override
    public void setStrangeWifi(boolean enabled) {
        settingsStore.setStrangeWifi(enabled);
    }

    public void toggleSound() {
        settingsStore.resetStrangeWifi();
    }

    public boolean isSoundEnabled() {
        return settingsStore.isWifiBoost();
    }

    @Override
    public void setWifiBoost(boolean enabled) {
        settingsStore.setWifiBoost(enabled);
    }

    public void toggleAutoClean() {
        settingsStore.resetWifiBoost();
    }

    @Override
    public int getLowBatteryPercent() {
        return settingsStore.getLowBatteryPercent();
    }

    @Override
    public void setLowBatteryPercent(int percent) {
        settingsStore.setLowBatteryPercent(percent);
    }

    public void toggleShortcut() {
        settingsStore.resetCpuHighTemp();
    }

    /**
     * The store's value comes back as a double while the setter takes a float, so refreshView
     * casts it to float for the view.
     */
    @Override
    public double getCpuHighTemp() {
        return settingsStore.getCpuHighTemp();
    }

    @Override
    public void setCpuHighTemp(float temp) {
        settingsStore.setCpuHighTemp(temp);
    }

    public void toggleBoost() {
        settingsStore.resetCpuOptimization();
    }

    @Override
    public boolean isShortcutEnabled() {
        return settingsStore.isCpuOptimization();
    }

    @Override
    public void setCpuOptimization(boolean enabled) {
        settingsStore.setCpuOptimization(enabled);
    }

    public void toggleWidget() {
        settingsStore.resetBatteryOptimizer();
    }

    public void toggleOptimizer() {
        settingsStore.resetOptimizer();
    }

    public boolean isWidgetEnabled() {
        return settingsStore.isBatteryOptimizer();
    }

    @Override
    public void setBatteryOptimizer(boolean enabled) {
        settingsStore.setBatteryOptimizer(enabled);
    }

    @Override
    public void refreshView() {
        // With mode 0, every refresh runs all the reset calls first, so the values read below are
        // whatever the store holds after those resets. A mode other than 0 or 1 skips both
        // branches and only pushes values.
        int mode = getScanMode();
        // mode 0 applies the default settings, mode 1 the alternate ones
        if (mode == 0) {
            applyDefaultSettings();
        } else if (mode == 1) {
            applyAlternateSettings();
        }

        // Store resets still happen with no view attached; only the pushes to the view are
        // skipped.
        if (view != null) {
            view.setScanMode(getScanMode());
            // The label text comes from the store and is derived from the current day count.
            view.setRegularScanningLabel(settingsStore.getRegularScanningLabel(getRegularScanningDays()));
            view.setDatabaseUpdate(isScanEnabled());
            view.setLowBatteryPercent(getLowBatteryPercent());
            view.setStrangeWifi(isVibrationEnabled());
            view.setWifiBoost(isSoundEnabled());
            view.setLowBatteryPercent(getLowBatteryPercent());
            view.setBatteryOptimizer(isWidgetEnabled());
            view.setCpuHighTemp((float) getCpuHighTemp());
            view.setCpuOptimization(isShortcutEnabled());
            view.setLowMemoryPercent(getLowMemoryPercent());
        }
    }

    /**
     * Runs the store's reset methods through the toggle methods, in the order listed, then tells
     * an attached view that the defaults are shown.
     */
    public void applyDefaultSettings() {
        toggleNotification();
        toggleWidget();
        toggleWidget();
        toggleBoost();
        toggleShortcut();
        toggleVibration();
        toggleScanMode();
        toggleAutoClean();
        toggleSound();
        toggleOptimizer();

        if (view != null) view.showDefaultSettings();
    }

    public void applyAlternateSettings() {
        if (view != null) view.showAlternateSettings();
    }

    /**
     * Option labels, option values and index lookups are all keyed by a display type and answered
     * by the store.
     */
    @Override
    public String[] getOptions(int i) {
        return settingsStore.getOptions(i);
    }

    @Override
    public int[] getOptionValues(int i) {
        return settingsStore.getOptionValues(i);
    }

    @Override
    public int findIndex(int value, int displayType) {
        return settingsStore.findIndex(value, displayType);
    }

    @Override
    public String getNotificationTitle(int i) {
        return settingsStore.getNotificationTitle(i);
    }

    @Override
    public String getTempUnit() {
        return accountStore.getTempUnit();
    }

    @Override
    public void setChecked(boolean checked) {
        settingsStore.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return settingsStore.isChecked();
    }

    /**
     * start and stop do nothing here; in this class, values reach the view only through
     * refreshView.
     */
    @Override
    public void start() {
        // no operation
    }

    @Override
    public void stop() {
        // no operation
    }
}
