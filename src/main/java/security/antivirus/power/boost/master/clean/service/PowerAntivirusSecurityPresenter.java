/*
 * Drives the background service's view from many data sources. It polls scan timers to open
 * permission guides, sends notifications at fixed hours on minutes drawn each day, refreshes
 * remote configuration on timers and at start, and runs a three-step Wi-Fi check. start() resets
 * per-run state and launches an hourly and a daily config timer; stop() cancels each subscription
 * kept in a field and clears the Wi-Fi composite. runScheduledTasks is reached through
 * postScheduledTasks and restarts both timers on every pass. Several notices are guarded by a
 * per-id flag read through isNotified and set through markNotified, and others by times stored in
 * SettingsStore.
 */
package security.antivirus.power.boost.master.clean.service;

import android.text.TextUtils;

import com.fast.android.boostlibrary.model.AppInfo;
import com.fast.android.boostlibrary.util.ListUtils;
import com.fast.android.boostlibrary.util.TaskRunner;
import com.quick.android.notifylibrary.NotifyLibrary;
import com.quick.android.notifylibrary.guide.NotifyGuide;
import com.screenlocklibrary.ad.config.AdConfig;
import com.screenlocklibrary.ads.loader.InterstitialAdLoader;
import com.superx.android.cleanlibrary.clean.BaseCleaner;
import com.superx.android.cleanlibrary.clean.JunkCleaner;

import retrofit2.Response;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;
import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import platform.utils.app.ChannelChecker;

import security.antivirus.power.boost.master.clean.AppConfig;
import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.applock.AppLockSettings;
import security.antivirus.power.boost.master.clean.data.billing.BillingGateway;
import security.antivirus.power.boost.master.clean.data.cache.BatterySaverRepository;
import security.antivirus.power.boost.master.clean.data.chargesource.ChargeSource;
import security.antivirus.power.boost.master.clean.data.chargesource.model.ChargeHolder;
import security.antivirus.power.boost.master.clean.data.cleansource.CleanSource;
import security.antivirus.power.boost.master.clean.data.cleansource.model.JunkResult;
import security.antivirus.power.boost.master.clean.data.configsource.ConfigSource;
import security.antivirus.power.boost.master.clean.data.configsource.model.ServiceConfig;
import security.antivirus.power.boost.master.clean.data.configsource.model.UpdateConfig;
import security.antivirus.power.boost.master.clean.data.cpu.CpuDataSource;
import security.antivirus.power.boost.master.clean.data.memory.MemoryBoostRepository;
import security.antivirus.power.boost.master.clean.data.prefs.SettingsStore;
import security.antivirus.power.boost.master.clean.data.scan.CleanDataSource;
import security.antivirus.power.boost.master.clean.data.search2.ApiService;
import security.antivirus.power.boost.master.clean.data.search2.model.HotWordResponse;
import security.antivirus.power.boost.master.clean.data.search2.model.SearchConfig;
import security.antivirus.power.boost.master.clean.data.settings.FeatureSettings;
import security.antivirus.power.boost.master.clean.data.settings.ScanSettings;
import security.antivirus.power.boost.master.clean.data.unlock.UnlockCounter;
import security.antivirus.power.boost.master.clean.data.wifisource.WifiBoostContract;
import security.antivirus.power.boost.master.clean.data.wifisource.WifiBoostSource;
import security.antivirus.power.boost.master.clean.data.wifisource.model.WifiBoostReport;
import security.antivirus.power.boost.master.clean.data.wifisource.model.WifiCheckResult;
import security.antivirus.power.boost.master.clean.util.AppIconLoader;
import security.antivirus.power.boost.master.clean.util.DateUtil;
import security.antivirus.power.boost.master.clean.util.Logger;
import security.antivirus.power.boost.master.clean.util.TimeUtils;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;
import security.antivirus.power.boost.master.clean.util.notification.NotifyHelper;
import security.antivirus.power.boost.master.clean.util.notification.NotifyShortCutManager;
import security.antivirus.power.boost.master.clean.util.notification.style.StyleSelector;
import security.antivirus.power.boost.master.clean.util.scheduling.AppSchedulers;
import security.antivirus.power.boost.master.clean.util.scheduling.SchedulerProvider;

/**
 * The service's MainContract.MainPresenter. It polls guide timers, fires scheduled notifications
 * by time of day, refreshes remote config, and runs the three-step Wi-Fi check chain. Each async
 * handle lives in its own field, so it can be cancelled alone through cancelSubscription, which
 * ignores null fields.
 */
public class PowerAntivirusSecurityPresenter implements MainContract.MainPresenter {

    private static final String TAG = "b";
    /**
     * Used only by clearCache, which start() calls on every start.
     */
    private final CleanDataSource cacheSource;

    private final MainContract.MainView view;
    /**
     * Guide state for the notice-settings guide. resetNotifyFlags initialises it during first
     * start, onAntivirusTick consumes it, and its isEnabled gates the 20:00 reminder in
     * runScheduledTasks.
     */
    private final NotifyGuide scanNotifyState;
    /**
     * Guide state for the CPU guide. It is initialised alongside scanNotifyState and consumed only
     * by onCpuTick.
     */
    private final NotifyGuide cpuNotifyState;
    /**
     * Supplies the memory percent, the boost lists that showNotification and checkJunkSize
     * measure, and the junk-size and junk-scan-time calls.
     */
    private final MemoryBoostRepository memorySource;
    /**
     * Backs the Wi-Fi check chain. Each step takes an item from it and observes one of its
     * streams, and it also holds the reminded-Wi-Fi report and the no-click state.
     */
    private final WifiBoostContract wifiSource;
    /**
     * Holds usage-access state, the memo answer, and the private-photo and safe-message unlock
     * flags, which start() resets to false.
     */
    private final AppLockSettings batterySource;
    /**
     * Source of remote config requests and their saved results, plus the transparent-page switch
     * and the service limit used by recordUnlock.
     */
    private final ConfigSource configSource;
    /**
     * Persistent flags and times: first start, guide and reminder counters, scan and reminder
     * times, and the timer observable behind the three guide polls.
     */
    private final SettingsStore preferences;
    /**
     * Search-related endpoints: hot words, search config and report upload. Its stored times gate
     * refreshHotWords and refreshRemoteConfigs.
     */
    private final ApiService appInfoSource;
    private final FeatureSettings settings;
    private final SchedulerProvider schedulers;
    /**
     * Temperature, overheating and cooling state for checkCpuUsage and the notification shortcut.
     */
    private final CpuDataSource cpuSource;
    /**
     * Battery percent, the daily-saved flag and the low-battery notify timing.
     */
    private final BatterySaverRepository batteryInfo;
    private final WifiBoostSource wifiScanner;
    /**
     * Feature switches and thresholds for the timed checks: CPU high temperature, low memory and
     * low battery percents, and the regular scanning interval in days.
     */
    private final ScanSettings configPolicy;
    /**
     * This field and the next three are stored without the null check the fields above get.
     */
    private final CleanSource junkSource;
    private final BillingGateway storageSource;
    private final ChargeSource chargeSource;
    private final UnlockCounter autoScanSource;
    /**
     * Holds only the Wi-Fi chain's subscriptions. clear() unsubscribes them but leaves the
     * composite usable, so a later scan can add to it again.
     */
    private CompositeSubscription subscriptions;
    /**
     * Per-id flags behind isNotified, markNotified and resetNotifyCount, created once in the
     * constructor.
     */
    private StyleSelector notificationIds;
    /**
     * Holds the service-config request started by loadConfig; cancelConfigLoad nulls it after
     * cancelling.
     */
    private Subscription transparentSubscription;
    private Subscription displayConfigSubscription;
    private Subscription feedConfigSubscription;
    private Subscription appInfoSubscription;
    private Subscription unusedSubscription;
    private Subscription screenLockSubscription;
    private Subscription screenLockRefreshSubscription;
    private Subscription settingSubscription;
    private Subscription settingSyncSubscription;
    private Subscription statusSubscription;
    private Subscription statusSyncSubscription;
    private Subscription unusedSubscription2;
    private Subscription uploadSubscription;
    private Subscription uploadTaskSubscription;
    private Subscription delayedCheckSubscription;
    /**
     * Both timers are cancelled and re-created by startTimers, and neither is nulled when
     * cancelled.
     */
    private Subscription minuteTimer;
    private Subscription dailyTimer;
    /**
     * The single pending boost-list lookup of showNotification. A new call cancels the previous
     * one, so only the latest id is handled.
     */
    private Subscription notifySubscription;
    /**
     * Shared by the three guide polls, so starting any one of them stops whichever poll was
     * running.
     */
    private Subscription pollSubscription;

    /**
     * Read by isEnabled and written only by setEnabled.
     */
    private boolean enabled = true;
    /**
     * Stays true until the end of start(), so refreshHotWords and refreshRemoteConfigs fetch
     * unconditionally on the first start.
     */
    private boolean firstRun = true;
    /**
     * Time of the last check counted by isRecentlyChecked.
     */
    private long lastCheckTime = 0;
    /**
     * Width of the isRecentlyChecked window in milliseconds: 5 s.
     */
    private long minCheckInterval = 5 * 1000L;

    /**
     * Wires every source and the view, then creates the Wi-Fi composite and the notification flags
     * and registers with the view.
     */
    public PowerAntivirusSecurityPresenter(
        FeatureSettings featureSettings,
        CleanDataSource cleanDataSource,
        NotifyGuide scanNotifier,
        NotifyGuide cpuNotifier,
        MemoryBoostRepository memoryBoostRepository,
        WifiBoostContract wifiBoostContract,
        AppLockSettings appLockSettings,
        ConfigSource configData,
        SettingsStore settingsStore,
        ApiService apiService,
        CpuDataSource cpuDataSource,
        BatterySaverRepository batterySaverRepository,
        WifiBoostSource wifiBoostSource,
        ScanSettings scanSettings,
        CleanSource cleanSource,
        BillingGateway billingGateway,
        ChargeSource chargeDataSource,
        UnlockCounter unlockCounter,
        MainContract.MainView view,
        SchedulerProvider schedulerProvider
    ) {
        // Guava's checkNotNull throws NullPointerException on a null argument, so construction
        // fails at once for each of these sixteen references.
        this.settings = com.google.common.base.Preconditions.checkNotNull(featureSettings);
        this.cacheSource = com.google.common.base.Preconditions.checkNotNull(cleanDataSource);
        this.scanNotifyState = com.google.common.base.Preconditions.checkNotNull(scanNotifier);
        this.cpuNotifyState = com.google.common.base.Preconditions.checkNotNull(cpuNotifier);
        this.memorySource = com.google.common.base.Preconditions.checkNotNull(memoryBoostRepository);
        this.wifiSource = com.google.common.base.Preconditions.checkNotNull(wifiBoostContract);
        this.batterySource = com.google.common.base.Preconditions.checkNotNull(appLockSettings);
        this.configSource = com.google.common.base.Preconditions.checkNotNull(configData);
        this.preferences = com.google.common.base.Preconditions.checkNotNull(settingsStore);
        this.appInfoSource = com.google.common.base.Preconditions.checkNotNull(apiService);
        this.view = com.google.common.base.Preconditions.checkNotNull(view);
        this.schedulers = com.google.common.base.Preconditions.checkNotNull(schedulerProvider);
        this.cpuSource = com.google.common.base.Preconditions.checkNotNull(cpuDataSource);
        this.batteryInfo = com.google.common.base.Preconditions.checkNotNull(batterySaverRepository);
        this.wifiScanner = com.google.common.base.Preconditions.checkNotNull(wifiBoostSource);
        this.configPolicy = com.google.common.base.Preconditions.checkNotNull(scanSettings);
        this.junkSource = cleanSource;
        this.storageSource = billingGateway;
        this.chargeSource = chargeDataSource;
        this.autoScanSource = unlockCounter;

        // Lives as long as the presenter; stop() and the Wi-Fi steps only clear it, never replace
        // it.
        this.subscriptions = new CompositeSubscription();
        // The view receives this presenter during construction, so no separate registration call
        // is needed.
        this.view.setPresenter(this);
        this.notificationIds = new StyleSelector();
    }

    /**
     * Brings the service up. It restarts both config timers, each of which fires at once,
     * reinitialises the cloud scanner, and sets guide state and the first-start timeout only while
     * first start is set. It shows the search bar on the API source's first run and then fetches
     * hot words and remote configs.
     */
    @Override
    public void start() {
        // firstRun is cleared only after refreshHotWords and refreshRemoteConfigs have run, so both
        // see it as true on the first call.
        startTimers();
        clearCache();
        resetNotifyFlags();
        scheduleDelayedCheck();
        showPendingAlert();
        refreshHotWords();
        refreshRemoteConfigs();
        // Both unlock flags are reset on every start, so the protected sections need unlocking
        // again after the service restarts.
        batterySource.setPrivatePhotoUnlocked(false);
        batterySource.setSafeMessageUnlocked(false);
        firstRun = false;
        // Starts the isRecentlyChecked window, so a checkWifiEncryption result within 5 s of
        // start() goes to view.hideScanWindow instead of view.showSafeWindow.
        lastCheckTime = System.currentTimeMillis();
    }

    /**
     * Cancels each subscription held in a field and clears the Wi-Fi composite. The observables
     * started by checkJunkSize and cleanJunk keep no handle, so stop() does not reach them.
     */
    @Override
    public void stop() {
        // clear() rather than unsubscribe(), so Wi-Fi scans can still add to the composite after a
        // later start().
        subscriptions.clear();
        cancelAppInfoLoad();
        cancelUnused();
        cancelScreenLockLoad();
        cancelScreenLockRefresh();
        cancelSettingLoad();
        cancelSettingSync();
        cancelStatusLoad();
        cancelStatusSync();
        cancelUnused2();
        cancelUploadLoad();
        stopPoll();
        cancelNotifySubscription();
        // The config, display and feed cancels also null their fields, which their loaders check
        // before subscribing again.
        cancelConfigLoad();
        cancelDisplayConfig();
        cancelFeedConfig();
        cancelUpload();
        cancelDelayedCheck();
        cancelMinuteTimer();
        cancelDailyTimer();
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public WifiBoostReport getScannedWifi() {
        return wifiSource.getSummary();
    }

    @Override
    public boolean isWifiAutoScanOn() {
        return settings.isWifiAutoScan();
    }

    /**
     * Time of the last one-key scan. A value of 0 is read by checkVirusDbUpdate and
     * checkRealtimeScanReminder as no scan yet.
     */
    public long getLastScanTime() {
        return preferences.getOneKeyScanFragmentTime();
    }

    /**
     * Subscribes to the scan timer on the computation scheduler and handles each value on the main
     * thread in onAntivirusTick. stopPoll runs first, so only one poll is active.
     */
    @Override
    public void startNotifyGuidePoll() {
        stopPoll();
        final PowerAntivirusSecurityPresenter presenter = this;
        pollSubscription = preferences.getScanTimer()
            .subscribeOn(AppSchedulers.getInstance().computation())
            .observeOn(schedulers.mainThread())
            .subscribe(new Action1<Long>() {
                    public void call(Long value) {
                        presenter.onAntivirusTick(value);
                    }
                });
    }

    /**
     * Cancels polling once the value passes 200. Below that, shows the scan guide once:
     * setGuideShown(true) runs before view.openNoticeSettings() so a later tick finds it no
     * longer pending.
     */
    private void onAntivirusTick(Long value) {
        if (value > 200) {
            stopPoll();
        } else if (scanNotifyState.isGuidePending()) {
            scanNotifyState.setGuideShown(true);
            view.openNoticeSettings();
        }
    }

    /**
     * Same wiring as startNotifyGuidePoll, but ticks go to onBatteryTick and the poll ends above
     * 250.
     */
    @Override
    public void startUsageAccessPoll() {
        stopPoll();
        final PowerAntivirusSecurityPresenter presenter = this;
        pollSubscription = preferences.getScanTimer()
            .subscribeOn(AppSchedulers.getInstance().computation())
            .observeOn(schedulers.mainThread())
            .subscribe(new Action1<Long>() {
                    public void call(Long value) {
                        presenter.onBatteryTick(value);
                    }
                });
    }

    /**
     * Same pattern as onAntivirusTick with a limit of 250. view.openAppLockManager() is repeated
     * on every tick at or below 250 while hasUsageAccess is true.
     */
    private void onBatteryTick(Long value) {
        if (value > 250) {
            stopPoll();
        } else {
            if (batterySource.hasUsageAccess()) {
                view.openAppLockManager();
            }
        }
    }

    /**
     * Same wiring again, with ticks going to onCpuTick.
     */
    @Override
    public void startCpuGuidePoll() {
        stopPoll();
        final PowerAntivirusSecurityPresenter presenter = this;
        pollSubscription = preferences.getScanTimer()
            .subscribeOn(AppSchedulers.getInstance().computation())
            .observeOn(schedulers.mainThread())
            .subscribe(new Action1<Long>() {
                    public void call(Long value) {
                        presenter.onCpuTick(value);
                    }
                });
    }

    /**
     * Same pattern with a limit of 250, for the CPU guide, ending in view.openCpuCooler().
     */
    private void onCpuTick(Long value) {
        if (value > 250) {
            stopPoll();
        } else if (cpuNotifyState.isGuidePending()) {
            cpuNotifyState.setGuideShown(true);
            view.openCpuCooler();
        }
    }

    /**
     * cancelSubscription leaves pollSubscription set, so a repeated stopPoll finds it already
     * unsubscribed and does nothing.
     */
    @Override
    public void stopPoll() {
        cancelSubscription(pollSubscription);
    }

    /**
     * Start-up reinitialisation of the cloud scanner, run on every start().
     */
    public void clearCache() {
        cacheSource.initCloudScanner();
    }

    /**
     * Shows the transparent page at most once per configured interval. When the feature is enabled
     * and the last show time is older than getServiceLevel() minutes, it shows the saved
     * transparent config and stores now. Every other case closes the page, so with a level of 30 a
     * call made 10 minutes after a show closes it.
     */
    @Override
    public void updateTransparentPage() {
        Logger.debug("PowerAntivirusSecurityPresenter", "updateTransparent:");
        if (configSource.isTransparentEnabled()) {
            if (TimeUtils.isOlderThanMinutes(
                    preferences.getTransparentShowTime(),
                    configSource.getServiceLevel())) {
                Logger.debug("PowerAntivirusSecurityPresenter", "showTransparent:");
                view.showTransparentPage(configSource.getTransparentConfig());
                // The show time is stored after the view call, so the next interval counts from
                // this show.
                preferences.setTransparentShowTime(System.currentTimeMillis());
            } else {
                Logger.debug("PowerAntivirusSecurityPresenter", "closeTransparent 1:");
                view.closeTransparentPage();
            }
        } else {
            Logger.debug("PowerAntivirusSecurityPresenter", "closeTransparent 2:");
            view.closeTransparentPage();
        }
    }

    /**
     * Defers runScheduledTasks to TaskRunner.executeSerial; the caller gets no result or
     * completion signal.
     */
    @Override
    public void postScheduledTasks() {
        TaskRunner.executeSerial(new Runnable() {
                @Override
                public void run() {
                    runScheduledTasks();
                }
            });
    }

    /**
     * Matches the current hour and minute against fixed hours and the day's minutes in
     * NotifyHelper.randomNumbers, indexes 0 to 9. The else-if chain runs at most one timed check
     * per call, in order. If indexes 2 and 3 hold the same minute, only the 20:00 permission
     * branch runs. The checks after the chain run on every call, whatever the time.
     */
    private void runScheduledTasks() {
        // Nothing runs during the first-start period, which scheduleDelayedCheck ends after its
        // delay.
        if (preferences.isFirstStart()) {
            return;
        }
        java.util.Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // Times are read once and passed to both reminder checks, so both judge the same instant.
        long now = System.currentTimeMillis();
        long lastScanTime = getLastScanTime();
        long lastCleanTime = getLastCleanTime();
        long lastChargeTime = getLastChargeTime();
        int intervalDays = getIntervalDays();
        Logger.debug("PowerAntivirusSecurityPresenter", "hour " + hour + " minute " + minute);
        // At 00:00 fillRandomNumbers refills NotifyHelper.randomNumbers, which picks the minutes
        // used for the rest of the day.
        if (hour == 0 && minute == 0) {
            fillRandomNumbers();
        }
        // Sends the usage-permission reminder at most twice in total, counted in preferences. A
        // stored count of 1 sends and stores 2, after which the branch stays silent even without
        // permission.
        if (hour == 9 && minute == NotifyHelper.randomNumbers[0]) {
            int applockTimes = preferences.getApplockOpenPermissionTimes();
            if (!settings.hasUsagePermission() && applockTimes < 2) {
                preferences.setApplockOpenPermissionTimes(applockTimes + 1);
                view.sendNotification(200001, null);
            }
        } else if (hour == 14 && minute == NotifyHelper.randomNumbers[1]) {
            // For this id, showNotification sends the app count only when the boost list has at
            // least 8 apps.
            if (configPolicy.isCpuOptimization()) {
                showNotification(900002);
            }
        } else if (hour == 20 && minute == NotifyHelper.randomNumbers[2]) {
            // Same two-time limit as the 09:00 reminder. It needs scan notifications to be off and
            // the notify library to report support.
            int notifyRemindTimes = preferences.getNotifyRemindTimes();
            if (!scanNotifyState.isEnabled() && notifyRemindTimes < 2
                && NotifyLibrary.isSupported()) {
                preferences.setNotifyRemindTimes(notifyRemindTimes + 1);
                view.sendNotification(100001, null);
            }
        } else if (hour == 20 && minute == NotifyHelper.randomNumbers[3]) {
            // showNotification sends this id with the app list itself when the list holds at least
            // 8 entries. Both trackers are called here whether or not it sends.
            showNotification(400002);
            AnalyticsTracker.getUmeng().trackEvent("memory_too_many_apps_show");
            AnalyticsTracker.getAppsFlyer().trackEvent("后台应用太多通知展示");
        } else if ((hour == 12 && minute == NotifyHelper.randomNumbers[4])
            || (hour == 21 && minute == NotifyHelper.randomNumbers[5])) {
            // Two slots a day, at 12 and 21, run the battery check. It stays silent if savings
            // were already made today.
            checkBatteryIssues();
        } else if ((hour == 11 && minute == NotifyHelper.randomNumbers[6])
            || (hour == 19 && minute == NotifyHelper.randomNumbers[7])) {
            // Two slots a day, at 11 and 19, run the Wi-Fi boost check.
            checkWifiBoost();
        } else if ((hour == 13 && minute == NotifyHelper.randomNumbers[8])
            || (hour == 21 && minute == NotifyHelper.randomNumbers[9])) {
            // The request time is saved before asking for the size, so isJunkScanDue sees the new
            // time on the next slot. The size itself is handled later through checkJunkSize.
            if (junkSource.isJunkScanDue()) {
                junkSource.saveJunkRequestNotifyTime(System.currentTimeMillis());
                requestJunkSize();
            }
        }
        // Memory is not checked until the stored low-memory time is over a day old.
        // checkMemoryUsage stores a time only when it sends, so below the limit this check repeats
        // on every call.
        if (TimeUtils.isOlderThanDays(preferences.getLowMemoryBoostTime(), 1)) {
            checkMemoryUsage();
        }
        checkCpuUsage();
        // Restarting cancels and re-creates both timers, and each emits at once on subscribe.
        // Every call therefore also starts a service-config and an update-config fetch.
        startTimers();
        checkVirusDbUpdate(lastScanTime, lastCleanTime, now);
        checkRealtimeScanReminder(lastScanTime, lastCleanTime, lastChargeTime, intervalDays, now);
        // Does anything only in test mode.
        handleMinuteTick(minute);
    }

    /**
     * In test mode, minutes 10 to 13 of every hour run, in turn, the CPU-apps notice, the 400002
     * notice, the battery check and the Wi-Fi boost check. These use the same ids and checks as
     * the daily slots and can run alongside a timed branch in the same call.
     */
    private void handleMinuteTick(int minute) {
        if (AppConfig.isTestMode) {
            if (minute == 10 && configPolicy.isCpuOptimization()) {
                showNotification(900002);
            }
            if (minute == 11) {
                showNotification(400002);
            }
            if (minute == 12) {
                checkBatteryIssues();
            }
            if (minute == 13) {
                checkWifiBoost();
            }
        }
    }

    /**
     * The shortcut is refreshed only when notifications are enabled and first start has ended.
     */
    @Override
    public void refreshNotificationToolbar() {
        if (settings.isNotificationEnabled() && !preferences.isFirstStart()) {
            updateShortcut();
        }
    }

    /**
     * Reads temperature, memory percent and battery percent inside a TaskRunner task and passes
     * them to the shortcut manager. The temperature unit from settings travels with them.
     */
    private void updateShortcut() {
        TaskRunner.execute(new Runnable() {
                @Override
                public void run() {
                    double temperature = cpuSource.getTemperature();
                    NotifyShortCutManager.getInstance().showShortcut(
                        memorySource.getMemoryPercent(),
                        temperature, settings.getTempUnit(),
                        batteryInfo.getBatteryPercent());
                }
            });
    }

    /**
     * Runs only when the CPU source reports overheated and running and id 900001 is not flagged.
     * Cooling is started, then a task rereads the temperature. Only above getCpuHighTemp does it
     * flag the id, stop cooling and send the formatted temperature. At or below the limit nothing
     * is flagged, so the next call starts cooling and checks again.
     */
    private void checkCpuUsage() {
        if (cpuSource.isOverheated() && cpuSource.isRunning()) {
            if (isNotified(900001)) {
                return;
            }
            cpuSource.startCooling();
            TaskRunner.execute(new Runnable() {
                    @Override
                    public void run() {
                        double temperature = cpuSource.getTemperature();
                        // A strict comparison: with a limit of 45, a reading of exactly 45 sends
                        // nothing.
                        if (temperature > configPolicy.getCpuHighTemp()) {
                            markNotified(900001);
                            cpuSource.stopCooling();
                            String unit = settings.getTempUnit();
                            view.sendNotification(
                                900001,
                                cpuSource.formatValue(unit, temperature));
                            AnalyticsTracker.getUmeng().trackEvent("cpu_notification_show");
                            AnalyticsTracker.getAppsFlyer().trackEvent("cpu通知展示");
                        }
                    }
                });
        }
    }

    /**
     * Needs the feature switch, no boost today and no flag on 900005. The flag itself is set
     * inside showNotification, and only once at least 10 apps are found.
     */
    private void checkWifiBoost() {
        if (!configPolicy.isWifiBoost()) {
            return;
        }
        if (!wifiScanner.wasBoostedToday() && !isNotified(900005)) {
            showNotification(900005);
        }
    }

    /**
     * Has no per-id flag, so both daily slots can send while wasSavedToday stays false.
     * showNotification still needs 8 apps in the boost list.
     */
    private void checkBatteryIssues() {
        if (!configPolicy.isBatteryOptimizer()) {
            return;
        }
        if (!batteryInfo.wasSavedToday()) {
            AnalyticsTracker.getUmeng().trackEvent("battery_notification_issues_show");
            showNotification(900004);
        }
    }

    /**
     * Runs at most once a day, by the stored virus-update time. With a scan on record it notifies
     * when the whole days since that scan are a positive multiple of 5, so 10 days sends and 7
     * does not. With no scan it notifies once a full day has passed since install, because
     * lastCleanTime holds the first install time.
     */
    private void checkVirusDbUpdate(long lastScanTime, long lastCleanTime, long now) {
        if (!configPolicy.isDatabaseUpdate()) {
            return;
        }
        boolean shouldNotify = false;
        if (TimeUtils.isOlderThanDays(preferences.getVirusUpdateTime(), 1)) {
            if (lastScanTime != 0) {
                // Days are measured from the stored one-key scan time, the same value passed in as
                // lastScanTime.
                long daysSince = DateUtil.daysBetween(now, preferences.getOneKeyScanFragmentTime());
                if (daysSince >= 5 && daysSince % 5 == 0) {
                    shouldNotify = true;
                }
            } else if (now - lastCleanTime >= 24 * 60 * 60 * 1000L) {
                shouldNotify = true;
            }
            if (shouldNotify) {
                AnalyticsTracker.getUmeng().trackEvent("database_notification_show");
                AnalyticsTracker.getAppsFlyer().trackEvent("病毒更新通知展示");
                view.sendNotification(600002, null);
                // Storing now only after sending lets a non-matching day be checked again on the
                // next call.
                preferences.setVirusUpdateTime(now);
            }
        }
    }

    /**
     * Works out remindTime as milliseconds since the last scan, or since install when there is no
     * scan, with -1 meaning skip. An interval of -1 turns reminders off. With no earlier reminder
     * (lastChargeTime 0), the elapsed time itself must exceed the interval. After a reminder, more
     * than intervalDays must pass since that reminder. Example: interval 3 days, scan 4.5 days
     * ago, no reminder yet gives day 4, sends it and stores now; later calls skip until 3 more
     * days have passed.
     */
    private void checkRealtimeScanReminder(
        long lastScanTime,
        long lastCleanTime,
        long lastChargeTime,
        long intervalDays,
        long now
    ) {
        // intervalDays is a long, so the product is computed in long and cannot overflow int.
        long intervalMillis = intervalDays * 24 * 60 * 60 * 1000L;
        long remindTime = lastScanTime;
        if (intervalDays == -1) {
            remindTime = -1;
        } else if (lastScanTime != 0) {
            if (lastChargeTime == 0) {
                remindTime = now - remindTime;
                if (remindTime <= intervalMillis) {
                    remindTime = -1;
                }
            } else if ((now - lastChargeTime) > intervalMillis) {
                remindTime = now - remindTime;
            } else {
                remindTime = -1;
            }
        } else if (lastChargeTime == 0) {
            remindTime = lastCleanTime;
            // With neither scan nor install time stored there is no reference point, so nothing is
            // sent.
            if (remindTime == 0) {
                remindTime = -1;
            } else {
                remindTime = now - remindTime;
                if (remindTime <= intervalMillis) {
                    remindTime = -1;
                }
            }
        } else if ((now - lastChargeTime) > intervalMillis) {
            remindTime = now - lastCleanTime;
        } else {
            remindTime = -1;
        }
        if (remindTime > -1) {
            // Integer division floors, so 4.5 days of milliseconds gives 4.
            int day = (int)(remindTime / (24 * 60 * 60 * 1000L));
            // The reminder time is stored whenever remindTime is not -1, even when day rounds down
            // to 0 and nothing is sent, which restarts the wait.
            setLastDateTime(System.currentTimeMillis());
            Logger.info("messi", "date changed day : " + day);
            if (day > 0) {
                AnalyticsTracker.getUmeng().trackEvent("real_time_scan_notification_show");
                AnalyticsTracker.getAppsFlyer().trackEvent("展示定是扫描提醒提示");
                view.sendNotification(300001, day);
            }
        }
        Logger.info("messi", "date changed remindTime：" + remindTime);
    }

    /**
     * Returns the first install time, the fallback start point when no scan exists.
     */
    public long getLastCleanTime() {
        return preferences.getFirstInstallTime();
    }

    public int getIntervalDays() {
        return configPolicy.getRegularScanningDays();
    }

    /**
     * Returns the time the last regular-scan reminder was stored, or 0 if none.
     */
    public long getLastChargeTime() {
        return preferences.getSendRegularScanNotificationTime();
    }

    public void setLastDateTime(long lastDateTime) {
        preferences.setSendRegularScanNotificationTime(lastDateTime);
    }

    /**
     * Sends when memory use reaches the configured percent and passes the limit itself as the
     * notification value. With a limit of 80 and usage of 85, it sends 80 and stores the time.
     */
    private void checkMemoryUsage() {
        int limit = configPolicy.getLowMemoryPercent();
        if (memorySource.getMemoryPercent() >= limit) {
            view.sendNotification(400001, limit);
            preferences.setLowMemoryBoostTime(System.currentTimeMillis());
            AnalyticsTracker.getUmeng().trackEvent("memory_over_eighty_notification_show");
            AnalyticsTracker.getAppsFlyer().trackEvent("推送消息“应用内存超过80%”");
        }
    }

    /**
     * Loads the non-full boost list on the computation scheduler and decides on the main thread.
     * Id 900002 sends the app count at 8 or more. Id 900005 needs 10 or more, flags the id first
     * and sends the count from filterInternetApps. Every other id sends the list itself at 8 or
     * more. Errors are ignored, and below these thresholds nothing is sent.
     */
    private void showNotification(final int notificationId) {
        // Cancelling first means a second call made before the first list arrives drops the first
        // id's notice.
        cancelNotifySubscription();
        notifySubscription = memorySource.getBoostList(false)
            .subscribeOn(AppSchedulers.getInstance().computation())
            .observeOn(AppSchedulers.getInstance().mainThread())
            .subscribe(new Subscriber<List<AppInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<AppInfo> apps) {
                        if (notificationId == 900002) {
                            if (apps.size() >= 8) {
                                AnalyticsTracker.getUmeng().trackEvent("cpu_apps_notification_show");
                                AnalyticsTracker.getAppsFlyer().trackEvent("CPU定时检测通知展示");
                                view.sendNotification(
                                    notificationId, apps.size());
                            }
                        } else if (notificationId == 900005) {
                            if (apps.size() >= 10) {
                                markNotified(900005);
                                view.sendNotification(notificationId,
                                    wifiScanner.filterInternetApps(apps).size());
                                AnalyticsTracker.getUmeng().trackEvent("wifiboost_notification_show");
                                AnalyticsTracker.getAppsFlyer().trackEvent("WiFi加速通知展示");
                            }
                        } else if (apps.size() >= 8) {
                            view.sendNotification(notificationId, apps);
                        }
                        // Cancels after the first list, so only one emission is handled per call.
                        cancelNotifySubscription();
                    }
                });
    }

    private void cancelNotifySubscription() {
        cancelSubscription(notifySubscription);
    }

    /**
     * Called from start() and from every scheduled pass; each call replaces both running timers.
     */
    public void startTimers() {
        startMinuteTimer();
        startDailyTimer();
    }

    /**
     * Emits at once and then every 60 minutes. Each tick, delivered on the main thread, calls
     * loadConfig.
     */
    private void startMinuteTimer() {
        cancelMinuteTimer();
        minuteTimer = Observable.interval(0L, 60L, TimeUnit.MINUTES)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.computation())
            .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        cancelMinuteTimer();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        cancelMinuteTimer();
                    }

                    @Override
                    public void onNext(Long unused) {
                         loadConfig();
                    }
                });
    }

    /**
     * Leaves the field set; cancelSubscription skips handles that are already unsubscribed.
     */
    private void cancelMinuteTimer() {
        cancelSubscription(minuteTimer);
    }

    /**
     * Emits at once and then every 1,440 minutes, that is 24 hours. Each tick refreshes the update
     * config.
     */
    private void startDailyTimer() {
        cancelDailyTimer();
        dailyTimer = Observable.interval(0L, 24 * 60L, TimeUnit.MINUTES)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.computation())
            .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        cancelDailyTimer();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        cancelDailyTimer();
                    }

                    @Override
                    public void onNext(Long unused) {
                        loadDisplayConfig();
                    }
                });
    }

    private void cancelDailyTimer() {
        cancelSubscription(dailyTimer);
    }

    /**
     * cancelConfigLoad nulls the field, so the null check always passes and any load still pending
     * is replaced by a new one. The request time is stored before the request, so it marks an
     * attempt even if the request fails. Results arrive on the computation scheduler.
     */
    private void loadConfig() {
        cancelConfigLoad();
        if (transparentSubscription == null) {
            preferences.setServiceConfigTime(System.currentTimeMillis());
            transparentSubscription = configSource.getServiceConfigRemote()
                .subscribeOn(AppSchedulers.getInstance().computation())
                .observeOn(AppSchedulers.getInstance().computation())
                .subscribe(new Subscriber<ServiceConfig>() {
                        @Override
                        public void onCompleted() {
                            cancelConfigLoad();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            cancelConfigLoad();
                        }

                        @Override
                        public void onNext(ServiceConfig config) {
                            boolean flag;
                            // The app's channel chooses which of the config's two safe-lock flags
                            // applies.
                            if (ChannelChecker.isPrimaryChannel(DroidApplication.getAppContext())) {
                                flag = config.isSafeLockPrimary();
                            } else {
                                flag = config.isSafeLockSecondary();
                            }
                            // The flag is written to settings and config only when
                            // isNewStateDifferent reports a change. The other values are saved on
                            // every result.
                            if (configSource.isNewStateDifferent(flag)) {
                                settings.setSafeLock(flag);
                                configSource.setSafeLockEnabled(flag);
                            }
                            configSource.setShowDevicePage(config.getShowDevicePage());
                            configSource.setGarbageExitFrequency(config.getGarbageExitFrequency());
                            configSource.saveServiceConfig(config);
                            // The update config carried inside the service config is saved here
                            // too, so this and loadDisplayConfig both write it and the later
                            // result wins.
                            configSource.saveUpdateConfig(config.getUpdateConfig());
                        }
                    });
        }
    }

    private void cancelConfigLoad() {
        cancelSubscription(transparentSubscription);
        transparentSubscription = null;
    }

    /**
     * Same cancel-then-load pattern as loadConfig, saving only the update config.
     */
    private void loadDisplayConfig() {
        cancelDisplayConfig();
        if (displayConfigSubscription == null) {
            displayConfigSubscription = configSource.getUpdateConfigRemote()
                .subscribeOn(AppSchedulers.getInstance().computation())
                .observeOn(AppSchedulers.getInstance().computation())
                .subscribe(new Subscriber<UpdateConfig>() {
                        @Override
                        public void onCompleted() {
                            cancelDisplayConfig();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            cancelDisplayConfig();
                        }

                        @Override
                        public void onNext(UpdateConfig updateConfig) {
                            configSource.saveUpdateConfig(updateConfig);
                        }
                    });
        }
    }

    private void cancelDisplayConfig() {
        cancelSubscription(displayConfigSubscription);
        displayConfigSubscription = null;
    }

    /**
     * Same pattern for the search config from the API service; only refreshRemoteConfigs calls it.
     */
    private void loadFeedConfig() {
        cancelFeedConfig();
        if (feedConfigSubscription == null) {
            feedConfigSubscription = appInfoSource.fetchConfig()
                .subscribeOn(AppSchedulers.getInstance().computation())
                .observeOn(AppSchedulers.getInstance().computation())
                .subscribe(new Subscriber<SearchConfig>() {
                        @Override
                        public void onCompleted() {
                            cancelFeedConfig();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            cancelFeedConfig();
                        }

                        @Override
                        public void onNext(SearchConfig config) {
                            appInfoSource.saveConfig(config);
                        }
                    });
        }
    }

    private void cancelFeedConfig() {
        cancelSubscription(feedConfigSubscription);
        feedConfigSubscription = null;
    }

    /**
     * Fetches hot words when the time read through getCacheSize is over an hour old, or on the
     * first start. On success it saves them and stores now through setLastUpdate.
     */
    @Override
    public void refreshHotWords() {
        if (TimeUtils.isOlderThanHours(appInfoSource.getCacheSize(), 1) || firstRun) {
            cancelAppInfoLoad();
            appInfoSubscription = appInfoSource.fetchStatus()
                .subscribeOn(AppSchedulers.getInstance().computation())
                .observeOn(AppSchedulers.getInstance().computation())
                .subscribe(new Subscriber<HotWordResponse>() {
                        @Override
                        public void onCompleted() {
                            cancelAppInfoLoad();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            cancelAppInfoLoad();
                        }

                        @Override
                        public void onNext(HotWordResponse status) {
                            appInfoSource.saveStatus(status);
                            appInfoSource.setLastUpdate(System.currentTimeMillis());
                        }
                    });
        }
    }

    /**
     * Under the same one-hour-or-first-start rule, read from getLastScanTime, it starts the feed
     * config load and six ad-config loads. Each load has its own field and its own save call. They
     * run side by side, and an error cancels only that load. No time is stored here, so the age
     * check depends on whatever updates getLastScanTime.
     */
    @Override
    public void refreshRemoteConfigs() {
        if (TimeUtils.isOlderThanHours(appInfoSource.getLastScanTime(), 1) || firstRun) {
            loadFeedConfig();
            cancelScreenLockLoad();
            screenLockSubscription = configSource.getBannerEndPageConfigRemote()
                .subscribeOn(AppSchedulers.getInstance().computation())
                .observeOn(AppSchedulers.getInstance().computation())
                .subscribe(new Subscriber<AdConfig>() {
                        @Override
                        public void onCompleted() {
                            cancelScreenLockLoad();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            cancelScreenLockLoad();
                        }

                        @Override
                        public void onNext(AdConfig screenConfig) {
                            configSource.saveBannerEndPageConfig(screenConfig);
                        }
                    });
            cancelScreenLockRefresh();
            screenLockRefreshSubscription = configSource.getMemoryEndPageConfigRemote()
                .subscribeOn(AppSchedulers.getInstance().computation())
                .observeOn(AppSchedulers.getInstance().computation())
                .subscribe(new Subscriber<AdConfig>() {
                        @Override
                        public void onCompleted() {
                            cancelScreenLockRefresh();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            cancelScreenLockRefresh();
                        }

                        @Override
                        public void onNext(AdConfig screenConfig) {
                            configSource.saveMemoryEndPageConfig(screenConfig);
                        }
                    });
            cancelSettingLoad();
            settingSubscription = configSource.getOtherEndPageConfigRemote()
                .subscribeOn(AppSchedulers.getInstance().computation())
                .observeOn(AppSchedulers.getInstance().computation())
                .subscribe(new Subscriber<AdConfig>() {
                        @Override
                        public void onCompleted() {
                            cancelSettingLoad();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            cancelSettingLoad();
                        }

                        @Override
                        public void onNext(AdConfig screenConfig) {
                            configSource.saveOtherEndPageConfig(screenConfig);
                        }
                    });
            cancelSettingSync();
            settingSyncSubscription = configSource.getChargeDialogConfigRemote()
                .subscribeOn(AppSchedulers.getInstance().computation())
                .observeOn(AppSchedulers.getInstance().computation())
                .subscribe(new Subscriber<AdConfig>() {
                        @Override
                        public void onCompleted() {
                            cancelSettingSync();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            cancelSettingSync();
                        }

                        @Override
                        public void onNext(AdConfig screenConfig) {
                            configSource.saveChargeDialogConfig(screenConfig);
                        }
                    });
            cancelStatusLoad();
            statusSubscription = configSource.getBoostDialogConfigRemote()
                .subscribeOn(AppSchedulers.getInstance().computation())
                .observeOn(AppSchedulers.getInstance().computation())
                .subscribe(new Subscriber<AdConfig>() {
                        @Override
                        public void onCompleted() {
                            cancelStatusLoad();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            cancelStatusLoad();
                        }

                        @Override
                        public void onNext(AdConfig screenConfig) {
                            configSource.saveBoostDialogConfig(screenConfig);
                        }
                    });
            cancelStatusSync();
            statusSyncSubscription = configSource.getLockScreenConfigRemote()
                .subscribeOn(AppSchedulers.getInstance().computation())
                .observeOn(AppSchedulers.getInstance().computation())
                .subscribe(new Subscriber<AdConfig>() {
                        @Override
                        public void onCompleted() {
                            cancelStatusSync();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            cancelStatusSync();
                        }

                        @Override
                        public void onNext(AdConfig screenConfig) {
                            configSource.saveLockScreenConfig(screenConfig);
                        }
                    });
            cancelUploadLoad();
            uploadSubscription = configSource.getTransparentConfigRemote()
                .subscribeOn(AppSchedulers.getInstance().computation())
                .observeOn(AppSchedulers.getInstance().computation())
                .subscribe(new Subscriber<AdConfig>() {
                        @Override
                        public void onCompleted() {
                            cancelUploadLoad();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            cancelUploadLoad();
                        }

                        @Override
                        public void onNext(AdConfig screenConfig) {
                            configSource.saveTransparentConfig(screenConfig);
                        }
                    });
        }
    }

    /**
     * Unlike the config cancels, these leave their fields set. Each runs before its field is
     * reassigned, on completion or error, and from stop().
     */
    private void cancelAppInfoLoad() {
        cancelSubscription(appInfoSubscription);
    }

    private void cancelUnused() {
        cancelSubscription(unusedSubscription);
    }

    private void cancelScreenLockLoad() {
        cancelSubscription(screenLockSubscription);
    }

    private void cancelScreenLockRefresh() {
        cancelSubscription(screenLockRefreshSubscription);
    }

    private void cancelSettingLoad() {
        cancelSubscription(settingSubscription);
    }

    private void cancelSettingSync() {
        cancelSubscription(settingSyncSubscription);
    }

    private void cancelStatusLoad() {
        cancelSubscription(statusSubscription);
    }

    private void cancelStatusSync() {
        cancelSubscription(statusSyncSubscription);
    }

    private void cancelUnused2() {
        cancelSubscription(unusedSubscription2);
    }

    private void cancelUploadLoad() {
        cancelSubscription(uploadSubscription);
    }

    /**
     * Uploads one report and ignores the response body. A new report cancels an upload still
     * pending, so with rapid calls only the last may go out.
     */
    @Override
    public void reportSearchClick(
        String eventType,
        String residualSize,
        String reportTimes,
        String timeInterval,
        boolean success
    ) {
        cancelUpload();
        uploadTaskSubscription = appInfoSource.uploadReport(eventType, residualSize, reportTimes,
                                                            timeInterval, success)
            .subscribeOn(AppSchedulers.getInstance().computation())
            .observeOn(AppSchedulers.getInstance().mainThread())
            .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        cancelUpload();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        cancelUpload();
                    }

                    @Override
                    public void onNext(ResponseBody response) {
                    }
                });
    }

    private void cancelUpload() {
        cancelSubscription(uploadTaskSubscription);
    }

    /**
     * Delegates to the clean source. runScheduledTasks and the cleaner callback in cleanJunk both
     * call it.
     */
    @Override
    public void requestJunkSize() {
        junkSource.requestJunkSize();
    }

    /**
     * Runs only when the clean source allows a junk notice. The given size is added to the sizes
     * of every app in the full boost list, and the notice is sent when the sum reaches 500 MiB.
     * For example, 300 MiB plus apps totalling 250 MiB gives 550 MiB, so id 900006 is sent with
     * that byte total and the notify time is stored.
     */
    @Override
    public void checkJunkSize(final long size) {
        if (junkSource.shouldNotifyJunk()) {
            memorySource.getAllBoostList(true)
                .subscribeOn(AppSchedulers.getInstance().computation())
                .observeOn(AppSchedulers.getInstance().mainThread())
                .subscribe(new Action1<List<AppInfo>>() {
                        @Override
                        public void call(List<AppInfo> apps) {
                            long junkSum = 0;
                            for (AppInfo appInfo : ListUtils.safeList(apps)) {
                                junkSum += appInfo.getSize();
                            }
                            long total = size + junkSum;
                            // 500 * 1024 * 1024L is 524,288,000 bytes, computed in long because of
                            // the final L.
                            if (total >= 500 * 1024 * 1024L) {
                                junkSource.saveCleanNotifyTime(System.currentTimeMillis());
                                AnalyticsTracker.getUmeng().trackEvent("junk_notify_show");
                                view.sendNotification(900006, total);
                            }
                        }
                    });
        }
    }

    @Override
    public void saveJunkSize(long totalSize) {
        junkSource.saveJunkSize(totalSize);
    }

    @Override
    public void refreshJunkSize() {
        memorySource.refreshJunkSize();
    }

    /**
     * Waits 2 s on the computation scheduler, then in onCompleted cleans the result's items. Only
     * completion is used, and onNext and onError are empty. The cleaner's onComplete asks for a
     * fresh junk size.
     */
    @Override
    public void cleanJunk(final JunkResult result) {
        Observable.just("").observeOn(AppSchedulers.getInstance().computation()).delay(2000L, TimeUnit.MILLISECONDS)
            .subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {
                    new JunkCleaner(DroidApplication.getAppContext())
                          .clean(result.getItems(), new BaseCleaner.Callback() {
                            @Override
                            public void onComplete() {
                                requestJunkSize();
                            }

                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onProgress(long size) {
                            }
                        });
                    // Stores the result's scan time right after clean() is called.
                    memorySource.setMemoryJunkScanTime(result.getScanTime());
                }

                @Override
                public void onError(Throwable throwable) {
                }

                @Override
                public void onNext(String s) {
                }
            });
    }

    /**
     * Only on first start: after 10 minutes (10 s in test mode) the first-start flag is cleared
     * and view.onFirstStartOver runs. The flag is checked again inside, so this happens once even
     * if scheduled twice. Until then runScheduledTasks, refreshNotificationToolbar and
     * checkLowBattery do nothing.
     */
    private void scheduleDelayedCheck() {
        // Returns at once when the first-start period has already ended.
        if (!preferences.isFirstStart()) {
            return;
        }
        // 10 s in test mode, otherwise 600,000 ms, which is 10 minutes.
        long delayMillis = AppConfig.isTestMode ? 10 * 1000L : 10 * 60 * 1000L;
        cancelDelayedCheck();
        // Delivered on the main thread. stop() cancels it through cancelDelayedCheck, and the next
        // start() schedules the full delay again while first start is still set.
        delayedCheckSubscription = Observable.just("").delay(delayMillis, TimeUnit.MILLISECONDS)
            .subscribeOn(AppSchedulers.getInstance().computation())
            .observeOn(AppSchedulers.getInstance().mainThread())
            .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        if (preferences.isFirstStart()) {
                            preferences.setFirstStart(false);
                            view.onFirstStartOver();
                        }
                    }
                });
    }

    private void cancelDelayedCheck() {
        cancelSubscription(delayedCheckSubscription);
    }

    /**
     * During first start only, both guide states are initialised with the app icon.
     */
    private void resetNotifyFlags() {
        if (preferences.isFirstStart()) {
            scanNotifyState.init(AppIconLoader.getIcon());
            cpuNotifyState.init(AppIconLoader.getIcon());
        }
    }

    /**
     * The search bar is shown only on the API source's first run.
     */
    private void showPendingAlert() {
        if (appInfoSource.isFirstRun()) {
            view.showSearchBar();
        }
    }

    /**
     * Returns true if the last counted check was under 5 s ago and leaves the time unchanged.
     * Otherwise it stores now and returns false. With start() at t=0, a result at 3 s gives true,
     * while one at 7 s gives false and moves the window to 7 s. It is synchronized because it both
     * reads and writes lastCheckTime.
     */
    private synchronized boolean isRecentlyChecked() {
        long now = System.currentTimeMillis();
        if (now - lastCheckTime < minCheckInterval) {
            return true;
        }
        lastCheckTime = now;
        return false;
    }

    /**
     * First step of the chain. It shows the selected item as it stands, marks it checked from the
     * labels response, and 600 ms after the stream completes starts startWifiSpeedCheck. On error
     * it shows the disconnected message and the error window, then clears the composite.
     */
    public void startWifiScan() {
        final WifiCheckResult result = wifiSource.getSelectedItem();
        view.showScanResult(result);
        Subscription subscription = wifiSource.observeLabels()
            .subscribeOn(schedulers.computation())
            .observeOn(schedulers.mainThread())
            .subscribe(new Subscriber<Response<String>>() {
                    public void onNext(Response<String> response) {
                        // The result is marked safe only when response.code() equals 204.
                        boolean connected = response.code() != 204;

                        result.setSafe(!connected);
                        result.setChecked(true);

                        view.showScanResult(result);
                    }

                    // If the stream completes without emitting, the result stays unchecked on
                    // screen while the chain moves on.
                    public void onCompleted() {
                        scheduleWifiCheck(600, false);
                    }

                    public void onError(Throwable e) {
                        view.showScanError(
                            wifiSource.formatStringRes(R.string.wifi_result_disconnected_sub,
                                                            wifiSource.getPath())
                        );
                        view.showErrorWindow();
                        // Clearing drops every Wi-Fi subscription, this one included, so no later
                        // step runs.
                        subscriptions.clear();
                    }
                });
        // Added after subscribing, so a composite cleared before this point still accepts it.
        subscriptions.add(subscription);
    }

    /**
     * Second step. Once the title emits, it waits 2 s, marks the first item safe and checked, and
     * on completion schedules checkWifiEncryption after 600 ms.
     */
    public void startWifiSpeedCheck() {
        final WifiCheckResult result = wifiSource.getFirstItem();
        view.showScanResult(result);
        Subscription subscription = wifiSource.observeTitle()
            .subscribeOn(schedulers.computation())
            .delay(2000L, TimeUnit.MILLISECONDS)
            .observeOn(schedulers.mainThread())
            .subscribe(new Subscriber<String>() {
                    // Any emitted title marks the result safe; the text itself is not read.
                    public void onNext(String s) {
                        result.setSafe(true);
                        result.setChecked(true);
                        view.showScanResult(result);
                    }

                    public void onCompleted() {
                        scheduleWifiCheck(600, true);
                    }

                    public void onError(Throwable e) {
                        view.showScanError(
                            wifiSource.formatStringRes(R.string.wifi_result_disconnected_sub,
                                                            wifiSource.getPath()));
                        view.showErrorWindow();
                        subscriptions.clear();
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Last step of the chain. An unchecked result shows the no-encryption message. Otherwise
     * view.showSafeWindow or view.hideScanWindow is called, depending on the 5 s isRecentlyChecked
     * window.
     */
    public void checkWifiEncryption() {
        final WifiCheckResult result = wifiSource.getLastItem();
        view.showScanResult(result);
        Subscription subscription = wifiSource.observeRemove(result)
            .subscribeOn(schedulers.computation())
            .observeOn(schedulers.mainThread())
            .subscribe(new Action1<WifiCheckResult>() {
                    public void call(WifiCheckResult checkResult) {
                        if (!checkResult.isChecked()) {
                            view.showScanError(
                                wifiSource.formatStringRes(R.string.wifi_result_no_encryption_sub,
                                    wifiSource.getPath())
                            );
                            view.showErrorWindow();
                        } else if (!isRecentlyChecked()) {
                            view.showSafeWindow();
                        } else {
                            view.hideScanWindow();
                        }
                        // Clearing here ends the chain whatever the outcome, unsubscribing this
                        // step too.
                        subscriptions.clear();
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * The flag picks the next step: false runs startWifiSpeedCheck, true runs checkWifiEncryption.
     * The delay is in milliseconds, so callers' 600 means 0.6 s. The subscription joins the
     * composite so that a clear also cancels a pending step.
     */
    private void scheduleWifiCheck(int delayMillis, boolean wifi) {
        final boolean isSpeed = wifi;
        Subscription subscription = Observable.just("").delay(delayMillis, TimeUnit.MILLISECONDS)
            .subscribeOn(schedulers.computation())
            .observeOn(schedulers.mainThread())
            .subscribe(new Action1<String>() {
                    public void call(String s) {
                        if (isSpeed) {
                            checkWifiEncryption();
                        } else {
                            startWifiSpeedCheck();
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void setWifiAutoScan(boolean enabled) {
        wifiSource.setLoading(enabled);
    }

    public void resetWifiState() {
        wifiSource.clearItems();
    }

    @Override
    public void addRemindedWifi(String wifiName) {
        wifiSource.setTitle(wifiName);
    }

    @Override
    public WifiBoostReport getRemindedWifi() {
        return wifiSource.getReport();
    }

    @Override
    public boolean isWifiNotifyIgnored() {
        return wifiSource.isBusy();
    }

    @Override
    public void countWifiNotifyNoClick() {
        wifiSource.cancel();
    }

    @Override
    public void resetWifiNotifyNoClick() {
        wifiSource.reset();
    }

    /**
     * Read before sending ids 900001, 900005 and 900003 in this class, so a flagged id is skipped.
     */
    public boolean isNotified(int notificationId) {
        return notificationIds.isEnabled(notificationId);
    }

    /**
     * Called just before or at the moment of sending, so a second check in the same pass already
     * sees the flag.
     */
    public void markNotified(int notificationId) {
        notificationIds.dismiss(notificationId);
    }

    @Override
    public void resetNotifyCount(int notificationId) {
        notificationIds.execute(notificationId);
    }

    /**
     * Refills the day's minutes. runScheduledTasks calls it at 00:00, and the interface exposes it
     * too.
     */
    @Override
    public void fillRandomNumbers() {
        NotifyHelper.fillRandomNumbers();
    }

    /**
     * Works only while charge dialogs are enabled. A charging holder starts a session with the
     * current time and its count if none is tracked, then updates the count on every call, and a
     * non-charging holder ends a tracked session. For example, counts 40 and then 45 while
     * charging give startCharging(now, 40), updateBatteryLevel(40), then updateBatteryLevel(45).
     */
    @Override
    public void trackCharging(ChargeHolder holder) {
        if (!settings.isChargeDialogShown()) {
            return;
        }
        boolean charging = holder.isEnabled();
        int count = holder.getCount();
        if (charging) {
            if (!chargeSource.isTracking()) {
                chargeSource.startCharging(System.currentTimeMillis(), count);
            }
            chargeSource.updateBatteryLevel(count);
        } else {
            if (chargeSource.isTracking()) {
                chargeSource.endCharging(System.currentTimeMillis(), count);
            }
        }
    }

    /**
     * Needs both the source's dialog request and the settings switch. After showing, a source that
     * is not tracking a session is stopped.
     */
    @Override
    public void showChargeDialog() {
        if (chargeSource.isDialogNeeded()) {
            if (settings.isChargeDialogShown()) {
                chargeSource.showDialog();
                if (!chargeSource.isTracking()) {
                    chargeSource.stop();
                }
            }
        }
    }

    /**
     * Counts one unlock, then asks the counter whether this is the nth, with n taken from
     * configSource.getServiceLimit().
     */
    @Override
    public void recordUnlock() {
        autoScanSource.recordUnlock();
        if (autoScanSource.isNthUnlock(configSource.getServiceLimit())) {
            showInterstitialAd(true);
        }
    }

    private void showInterstitialAd(boolean hideAds) {
        Logger.debug("noodles_6_22", "if true 不显示 ---> " + hideAds);
        if (hideAds) {
            return;
        }
        final InterstitialAdLoader adLoader = InterstitialAdLoader.create(
            DroidApplication.getAppContext(),
            DroidApplication.getAppContext().getResources().getStringArray(
                R.array.select_autoscan_interstitial_ad_ids));
        adLoader.setListener(new InterstitialAdLoader.AdListener() {
                @Override
                public void onAdsRequest() {
                }

                @Override
                public void onAdsLoaded() {
                    Logger.debug("noodles_6_22", "-------> onAdsLoaded");
                    adLoader.show();
                }

                @Override
                public void onAdsError(String errorMessage) {
                }

                @Override
                public void onAdsClicked() {
                }

                @Override
                public void onAdsClosed() {
                }
            });
    }

    /**
     * Has three guards: the battery repository's notify timing, the first-start period and the
     * 900003 flag. The threshold is 90 in test mode, otherwise the configured percent. With a
     * threshold of 30 and a battery of 25 it flags the id, records the time and sends 30.
     */
    @Override
    public void checkLowBattery(int batteryPercent) {
        if (!batteryInfo.isNotifyDue()) {
            return;
        }
        if (preferences.isFirstStart()) {
            return;
        }
        if (isNotified(900003)) {
            return;
        }
        int threshold;
        if (AppConfig.isTestMode) {
            threshold = 90;
        } else {
            threshold = configPolicy.getLowBatteryPercent();
        }
        // Inclusive: a battery exactly at the threshold also sends.
        if (batteryPercent <= threshold) {
            markNotified(900003);
            batteryInfo.recordNotifyTime();
            view.sendNotification(900003, threshold);
            AnalyticsTracker.getUmeng().trackEvent("battery_notification_30_show");
            AnalyticsTracker.getAppsFlyer().trackEvent("电池电量低于30%展示");
        }
    }

    @Override
    public void setBatteryPercent(int percent) {
        batteryInfo.setBatteryPercent(percent);
    }

    /**
     * Opens the scan window for the current network path and starts the chain. resetWifiState runs
     * after startWifiScan has already read its selected item.
     */
    @Override
    public void startWifiAutoScan() {
        view.showScanWindow(wifiSource.getPath());
        startWifiScan();
        resetWifiState();
    }

    /**
     * TextUtils.isEmpty counts both null and a zero-length answer as empty.
     */
    @Override
    public boolean isMemoAnswerEmpty() {
        return TextUtils.isEmpty(batterySource.getMemoAnswer());
    }

    @Override
    public boolean isStrangeWifiOn() {
        return configPolicy.isStrangeWifi();
    }

    @Override
    public void setPrivatePhotoUnlocked(boolean unlocked) {
        batterySource.setPrivatePhotoUnlocked(unlocked);
    }

    @Override
    public void setSafeMessageUnlocked(boolean unlocked) {
        batterySource.setSafeMessageUnlocked(unlocked);
    }

    /**
     * Skips null and already-unsubscribed handles, so repeated cancels are harmless. It never
     * clears the field, so callers that test for null must set it themselves, as the config
     * cancels do.
     */
    private void cancelSubscription(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
