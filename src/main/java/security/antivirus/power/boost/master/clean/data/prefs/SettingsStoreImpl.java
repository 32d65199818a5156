/*
 * Backs SettingsStore with a tray AppPreferences store, one key per setting, each getter passing
 * its own default: every boolean defaults to true except the success-scan flag, and every time,
 * count and day value defaults to 0. Setters write at once; two also record analytics events, and
 * setFirstInstallTime keeps the first value it stores. The alias methods at the end read and write
 * the one-key-scan end-page flag, so three names share one stored value.
 */
package security.antivirus.power.boost.master.clean.data.prefs;

import android.content.Context;

import rx.Observable;

import java.util.concurrent.TimeUnit;

import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;

public class SettingsStoreImpl implements SettingsStore {

    private Context context;
    /**
     * Key strings mix cases and styles; each must stay exactly as written, or stored values stop
     * being read and defaults return.
     */
    private net.grandcentrix.tray.AppPreferences prefs;

    public SettingsStoreImpl(Context context) {

        // Keeps the application context instead of the one passed in; a null argument throws
        // NullPointerException at getApplicationContext before checkNotNull runs.
        this.context = com.google.common.base.Preconditions.checkNotNull(context.getApplicationContext());

        prefs = new net.grandcentrix.tray.AppPreferences(this.context);
    }

    @Override
    public long getNotifyPermissionShowTime() {
        return prefs.getLong("notify_permission_show_time", 0L);
    }

    @Override
    public void setNotifyPermissionShowTime(long time) {
        prefs.put("notify_permission_show_time", time);
    }

    /**
     * This time and the service config time are only written here; no getter in this class reads
     * them.
     */
    @Override
    public void setAppUpdateTime(long time) {
        prefs.put("app_update_time", time);
    }

    @Override
    public void setServiceConfigTime(long time) {
        prefs.put("service_config_time", time);
    }

    @Override
    public boolean isFirstStart() {
        return prefs.getBoolean("is_first_start", true);
    }

    @Override
    public void setFirstStart(boolean isFirstStart) {
        prefs.put("is_first_start", isFirstStart);
    }

    @Override
    public boolean isFirstShowMainActivity() {
        return prefs.getBoolean("is_first_show_main_activity", true);
    }

    @Override
    public void setFirstShowMainActivity(boolean isFirstShowMainActivity) {
        prefs.put("is_first_show_main_activity", isFirstShowMainActivity);
    }

    /**
     * Autoboxed from a primitive read, so it is never null here.
     */
    @Override
    public Boolean getSuccessScan() {
        return prefs.getBoolean("IS_SUCCESS_SCAN", false);
    }

    @Override
    public void setSuccessScan(boolean bool) {
        prefs.put("IS_SUCCESS_SCAN", bool);
    }

    @Override
    public long getFirstInstallTime() {
        return prefs.getLong("FIRST_INSTALL_TIME", 0L);
    }

    @Override
    public void setFirstInstallTime(long time) {
        // Writes only while the stored value is 0. Example: setFirstInstallTime(1000) then
        // setFirstInstallTime(2000) leaves 1000; passing 0 leaves it unset, so the next call still
        // writes.
        if (prefs.getLong("FIRST_INSTALL_TIME", 0L) == 0L) {
            this.prefs.put("FIRST_INSTALL_TIME", time);
        }
    }

    @Override
    public long getSendRegularScanNotificationTime() {
        return this.prefs.getLong("SEND_REGULAR_SCAN_NOTIFICATION_TIME", 0L);
    }

    @Override
    public void setSendRegularScanNotificationTime(long time) {
        this.prefs.put("SEND_REGULAR_SCAN_NOTIFICATION_TIME", time);
    }

    @Override
    public int getApplockOpenPermissionTimes() {
        return prefs.getInt("APPLOCK_OPEN_PERMISSION_TIMES", 0);
    }

    @Override
    public void setApplockOpenPermissionTimes(int value) {
        // Both events fire on every call, whatever the value, before the count is stored; the
        // event names are passed as written.
        AnalyticsTracker.getUmeng().trackEvent("applock_notification_show");
        AnalyticsTracker.getAppsFlyer().trackEvent("展示“开启应用锁通知”");
        prefs.put("APPLOCK_OPEN_PERMISSION_TIMES", value);
    }

    @Override
    public int getNotifyRemindTimes() {
        return prefs.getInt("NOTIFY_REMIND_TIMES", 0);
    }

    @Override
    public void setNotifyRemindTimes(int value) {
        // Unlike setApplockOpenPermissionTimes, the count is stored first and one event follows.
        prefs.put("NOTIFY_REMIND_TIMES", value);
        AnalyticsTracker.getUmeng().trackEvent("notify_message_manager_notification_show");
    }

    @Override
    public long getOneKeyScanFragmentTime() {
        return prefs.getLong("one_key_scan_fragment", 0L);
    }

    @Override
    public void setOneKeyScanFragmentTime(long time) {
        prefs.put("one_key_scan_fragment", time);
    }

    /**
     * True until something stores false, so an unset flag reads as the first showing.
     */
    @Override
    public boolean isFirstShowOneKeyScanEndPage() {
        return prefs.getBoolean("IS_FIRST_SHOW_ONE_KEY_SCAN_END_PAGE", true);
    }

    @Override
    public void setFirstShowOneKeyScanEndPage(boolean is) {
        prefs.put("IS_FIRST_SHOW_ONE_KEY_SCAN_END_PAGE", is);
    }

    /**
     * Not stored: emits 0 at once, then 1, 2 and so on every 250 ms on RxJava's computation
     * scheduler until unsubscribed; ticks a slow subscriber has not requested are dropped.
     */
    @Override
    public Observable<Long> getScanTimer() {
        return Observable.interval(0L, 250L, TimeUnit.MILLISECONDS).onBackpressureDrop();
    }

    /**
     * Only stored and returned; nothing here counts or advances the days.
     */
    @Override
    public int getProtectAppDays() {
        return this.prefs.getInt("protect_app_days", 0);
    }

    @Override
    public void setProtectAppDays(int days) {
        this.prefs.put("protect_app_days", days);
    }

    @Override
    public long getLowMemoryBoostTime() {
        return this.prefs.getLong("LOW_MEMORY_BOOST_TIME", 0L);
    }

    @Override
    public void setLowMemoryBoostTime(long time) {
        this.prefs.put("LOW_MEMORY_BOOST_TIME", time);
    }

    @Override
    public long getVirusUpdateTime() {
        return this.prefs.getLong("VIRUS_UPDATE_TIME", 0L);
    }

    @Override
    public void setVirusUpdateTime(long time) {
        this.prefs.put("VIRUS_UPDATE_TIME", time);
    }

    /**
     * Defaults to true, so the device page counts as to be shown until set false.
     */
    @Override
    public boolean isShowDevicePage() {
        return prefs.getBoolean("IS_SHOW_DEVICE_PAGE", true);
    }

    @Override
    public void setShowDevicePage(boolean isShowDevicePage) {
        prefs.put("IS_SHOW_DEVICE_PAGE", isShowDevicePage);
    }

    @Override
    public boolean isFirstMainBack() {
        return prefs.getBoolean("IS_FIRST_MAIN_BACK", true);
    }

    @Override
    public void setFirstMainBack(boolean isFirstMainBack) {
        prefs.put("IS_FIRST_MAIN_BACK", isFirstMainBack);
    }

    @Override
    public boolean isFirstMainDrawMenu() {
        return prefs.getBoolean("IS_FIRST_MAIN_DRAW_MENU", true);
    }

    @Override
    public void setFirstMainDrawMenu(boolean isFirstMainDrawMenu) {
        prefs.put("IS_FIRST_MAIN_DRAW_MENU", isFirstMainDrawMenu);
    }

    /**
     * Both this and the safe message flag default to true until set false.
     */
    @Override
    public boolean isNewPrivatePhoto() {
        return prefs.getBoolean("IS_NEW_PRIVATE_PHOTO", true);
    }

    @Override
    public void setNewPrivatePhoto(boolean isNewPrivatePhoto) {
        prefs.put("IS_NEW_PRIVATE_PHOTO", isNewPrivatePhoto);
    }

    @Override
    public boolean isNewSafeMessage() {
        return prefs.getBoolean("IS_NEW_SAFE_MESSAGE", true);
    }

    @Override
    public void setNewSafeMessage(boolean isNewSafeMessage) {
        prefs.put("IS_NEW_SAFE_MESSAGE", isNewSafeMessage);
    }

    @Override
    public long getTransparentShowTime() {
        return prefs.getLong("TRANSPARENT_SHOW_TIME", 0L);
    }

    @Override
    public void setTransparentShowTime(long time) {
        prefs.put("TRANSPARENT_SHOW_TIME", time);
    }

    /**
     * Delegates to the end-page flag, so setting false here, in setAltEndPagePending or in
     * setFirstShowOneKeyScanEndPage makes all three getters return false.
     */
    @Override
    public boolean isFirstTime() {
        return isFirstShowOneKeyScanEndPage();
    }

    @Override
    public void setFirstTime(boolean firstTime) {
        setFirstShowOneKeyScanEndPage(firstTime);
    }

    @Override
    public boolean isAltEndPagePending() {
        return isFirstShowOneKeyScanEndPage();
    }

    @Override
    public void setAltEndPagePending(boolean pending) {
        setFirstShowOneKeyScanEndPage(pending);
    }
}
