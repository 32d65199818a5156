/*
 * Presenter for the security settings screen that reads and writes switches kept in
 * FeatureSettings and pushes them to the view. start pushes every switch state to the view at
 * once. stop cancels pending work held in the composite subscription, which in this class only
 * loadVersion adds to. ScanSettings supplies the account level, AppLockSettings the usage-access
 * flag, and ConfigSource the ad permission and the version name. Other actions post an event on
 * the bus or cancel the shortcut notification.
 */
package security.antivirus.power.boost.master.clean.ui.settings;

import android.text.TextUtils;

import rx.Observable;

import java.util.concurrent.TimeUnit;

import security.antivirus.power.boost.master.clean.data.applock.AppLockSettings;
import security.antivirus.power.boost.master.clean.data.configsource.ConfigSource;
import security.antivirus.power.boost.master.clean.data.scan.CleanDataSource;
import security.antivirus.power.boost.master.clean.data.settings.FeatureSettings;
import security.antivirus.power.boost.master.clean.data.settings.ScanSettings;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;
import security.antivirus.power.boost.master.clean.util.bus.EventBus;
import security.antivirus.power.boost.master.clean.util.notification.NotifyShortCutManager;
import security.antivirus.power.boost.master.clean.util.notification.NotifyStub;
import security.antivirus.power.boost.master.clean.util.scheduling.AppSchedulers;

public class SecuritySettingsPresenter implements SecuritySettingsContracts.SecuritySettingsPresenterView {

    private FeatureSettings settingsStore;
    private SecuritySettingsContracts.SecuritySettingsView view;
    private ScanSettings accountStore;
    private final ConfigSource configSource;
    private final CleanDataSource userStore;
    private AppLockSettings billingStore;
    private rx.subscriptions.CompositeSubscription subscriptions;

    public SecuritySettingsPresenter(FeatureSettings settingsStore,
                                     ConfigSource configSource,
                                     CleanDataSource userStore,
                                     ScanSettings accountStore,
                                     AppLockSettings billingStore,
                                     SecuritySettingsContracts.SecuritySettingsView view) {
        this.settingsStore = settingsStore;
        this.view = view;
        this.accountStore = accountStore;
        this.configSource = configSource;
        this.userStore = userStore;
        this.billingStore = billingStore;
        this.view.accept(this);
        // stop calls clear rather than unsubscribe on this composite, so it stays usable and the
        // presenter can be started and stopped again while still adding new work.
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void start() {
        refreshView();
    }

    @Override
    public void stop() {
        subscriptions.clear();
    }

    /**
     * Every value is read fresh from the stores. The float ball flag feeds both setFloatBallShown
     * and setFloatBallIconShown, so those two view states always match after a refresh.
     */
    private void refreshView() {
        view.showRealTime(isRealTime());
        view.showWifiAutoScan(isWifiAutoScan());
        view.showSafeLock(isSafeLock());
        // The ad permission comes from ConfigSource, not from the settings store.
        view.setAdAllowed(configSource.isAdAllowed());
        view.setAccountLevel(getAccountLevel());
        view.showNotificationEnabled(isNotificationEnabled());
        view.setFloatBallShown(isFloatBallShown());
        view.showFloatBallLaunch(isFloatBallLaunchShown());
        view.setFloatBallIconShown(isFloatBallShown());
        view.showChargeDialog(isChargeDialogShown());
        view.showAutoClean(isAutoCleanEnabled());
    }

    public boolean isRealTime() {
        return settingsStore.isRealTime();
    }

    @Override
    public void setRealTime(boolean enabled) {
        settingsStore.setRealTime(enabled);
    }

    public boolean isWifiAutoScan() {
        return settingsStore.isWifiAutoScan();
    }

    @Override
    public void setWifiAutoScan(boolean enabled) {
        settingsStore.setWifiAutoScan(enabled);
    }

    public boolean isSafeLock() {
        return settingsStore.isSafeLock();
    }

    @Override
    public void setSafeLock(boolean enabled) {
        settingsStore.setSafeLock(enabled);
    }

    /**
     * The subscription is added to the composite so that stop cancels a still-pending delay; then
     * showVersion is not called after stop. The result is delivered on the app's main-thread
     * scheduler, where view calls belong.
     */
    @Override
    public void loadVersion() {
        // shows the version after a delay of two seconds
        subscriptions.add(Observable.just("")
                .delay(2000L, TimeUnit.MILLISECONDS)
                .observeOn(AppSchedulers.getInstance().mainThread())
                .subscribe((rx.functions.Action1<String>) s -> {
                    // The emitted value is the empty string, and onVersionLoaded ignores it and
                    // only tells the view to show the version.
                    onVersionLoaded(s);
                }));
    }

    private void onVersionLoaded(String version) {
        view.showVersion();
    }

    public boolean isNotificationEnabled() {
        return settingsStore.isNotificationEnabled();
    }

    @Override
    public void setNotificationEnabled(boolean enabled) {
        settingsStore.setNotificationEnabled(enabled);
    }

    /**
     * The account level is the notification mode read from ScanSettings.
     */
    public int getAccountLevel() {
        return accountStore.getNotificationMode();
    }

    @Override
    public boolean isFloatBallShown() {
        return settingsStore.isFloatBallShown();
    }

    @Override
    public void setFloatBallShown(boolean enabled) {
        settingsStore.setFloatBallShown(enabled);
    }

    public boolean isFloatBallLaunchShown() {
        return settingsStore.isFloatBallLaunchShown();
    }

    @Override
    public void setFloatBallLaunchShown(boolean enabled) {
        settingsStore.setFloatBallLaunchShown(enabled);
    }

    /**
     * Only posts a NotifyStub on the default event bus; the presenter does no promotion work
     * itself.
     */
    @Override
    public void showPromo() {
        EventBus.getDefault().post(new NotifyStub());
    }

    /**
     * Cancels the shortcut notification first, then records the close as an analytics event.
     */
    @Override
    public void closeShortcut() {
        NotifyShortCutManager.getInstance().cancelNotification();
        AnalyticsTracker.getUmeng().trackEvent("notify_shortcut_close");
    }

    @Override
    public String getVersionName() {
        String versionName = configSource.getServiceConfig().getVersionName();
        // Trimming means a whitespace-only name such as "  " counts as empty. That case and null
        // both fall through to the built-in constant.
        if (versionName != null && !TextUtils.isEmpty(versionName.trim())) {
            return versionName;
        }

        // fall back to the built-in version name
        return "V201705b06A";
    }

    /**
     * The usage-access flag lives in AppLockSettings, unlike the other switches.
     */
    @Override
    public void setNoActionUsageAccess(boolean enabled) {
        billingStore.setNoActionUsageAccess(enabled);
    }

    @Override
    public boolean isNoActionUsageAccess() {
        return billingStore.isNoActionUsageAccess();
    }

    @Override
    public String getTempUnit() {
        return settingsStore.getTempUnit();
    }

    /**
     * The label passed in is written as the temperature unit, the same value getTempUnit reads
     * back.
     */
    @Override
    public void setLabel(String label) {
        settingsStore.setTempUnit(label);
    }

    @Override
    public String[] getTempUnitOptions() {
        return settingsStore.getTempUnitOptions();
    }

    @Override
    public String getTempUnitTitle() {
        return settingsStore.getTempUnitTitle();
    }

    @Override
    public void setChargeDialogShown(boolean enabled) {
        settingsStore.setChargeDialogShown(enabled);
    }

    public boolean isChargeDialogShown() {
        return settingsStore.isChargeDialogShown();
    }

    public boolean isAutoCleanEnabled() {
        return settingsStore.isAutoCleanEnabled();
    }

    @Override
    public void setAutoCleanEnabled(boolean enabled) {
        settingsStore.setAutoCleanEnabled(enabled);
    }

    @Override
    public void setChecked(boolean checked) {
        settingsStore.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return settingsStore.isChecked();
    }
}
