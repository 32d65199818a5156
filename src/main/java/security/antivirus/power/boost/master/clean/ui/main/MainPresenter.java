/*
 * Drives the main screen by reading flags and counters from several stores and config sources and
 * pushing the results into the View2 it was built with. start runs a fixed sequence: it shows the
 * update welcome, chooses between a delayed scan report and the nothing-to-clean state, and fills
 * badges and counts. Every RxJava pipeline here is added to one shared CompositeSubscription,
 * which stop clears after removing the polling timer. Background pipelines run on the computation
 * scheduler and deliver to the view on the main thread. Billing calls go through BillingGateway,
 * and the presenter itself is the listener that turns setup and purchase results into view calls.
 */
package security.antivirus.power.boost.master.clean.ui.main;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.fast.android.boostlibrary.model.AppInfo;
import com.quick.android.notifylibrary.core.NotifyHelper;
import com.screenlocklibrary.lock.settings.ScreenLockSettings;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.data.applock.AppLockSettings;
import security.antivirus.power.boost.master.clean.data.billing.BillingGateway;
import security.antivirus.power.boost.master.clean.data.cleansource.CleanSource;
import security.antivirus.power.boost.master.clean.data.configsource.ConfigSource;
import security.antivirus.power.boost.master.clean.data.memory.MemoryBoostRepository;
import security.antivirus.power.boost.master.clean.data.prefs.SettingsStore;
import security.antivirus.power.boost.master.clean.data.scan.CleanDataSource;
import security.antivirus.power.boost.master.clean.data.settings.FeatureSettings;
import security.antivirus.power.boost.master.clean.data.status.MainStatus;
import security.antivirus.power.boost.master.clean.data.wifisource.WifiBoostContract;
import security.antivirus.power.boost.master.clean.util.AppIconLoader;
import security.antivirus.power.boost.master.clean.util.DateUtil;
import security.antivirus.power.boost.master.clean.util.TimeUtils;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;
import security.antivirus.power.boost.master.clean.util.billing.BillingClient;
import security.antivirus.power.boost.master.clean.util.billing.BillingItem;
import security.antivirus.power.boost.master.clean.util.billing.BillingQuery;
import security.antivirus.power.boost.master.clean.util.billing.BillingResult;
import security.antivirus.power.boost.master.clean.util.billing.Purchase;
import security.antivirus.power.boost.master.clean.util.scheduling.AppSchedulers;

public class MainPresenter implements BillingGateway.PurchaseCallback, MainContract.Presenter,
        BillingClient.BillingListener {

    private final MainContract.View2 view;
    private CleanDataSource settings;
    private SettingsStore stateStore;
    private AppLockSettings cleanRecordStore;
    private CleanSource cleanStore;
    private MemoryBoostRepository scanSource;
    private ConfigSource configStore;
    private FeatureSettings usageChecker;
    private NotifyHelper secondaryNotifier;
    private WifiBoostContract wifiSource;
    private NotifyHelper notifyHelper;
    private BillingGateway billingSource;
    /**
     * Starts true and is only read, through isResumed, by stop; while it is true, stop clears
     * every subscription.
     */
    private boolean resumed = true;
    /**
     * Holds every subscription started here, so a single clear in stop cancels scans, icon loads
     * and the timer together.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;
    /**
     * Latest subscription from startTimer; it stays null until startTimer first runs, which
     * cancelTimer checks for.
     */
    private Subscription scanTimer;
    private MainStatus prefStore;
    /**
     * True only during the first start, so showBaseState sets the notice icon's visibility once
     * and later starts leave it untouched.
     */
    private boolean firstLoad = true;

    public MainPresenter(CleanDataSource settings,
            MemoryBoostRepository scanSource, FeatureSettings usageChecker,
                         ConfigSource configStore, SettingsStore stateStore, WifiBoostContract wifiSource,
                         AppLockSettings cleanRecordStore, CleanSource cleanStore, NotifyHelper notifyHelper,
                         NotifyHelper secondaryNotifier, BillingGateway billingSource,
                         MainStatus prefStore, MainContract.View2 view) {
        // view, settings, stateStore and cleanRecordStore are null-checked and throw
        // NullPointerException here; the other sources are stored unchecked and only fail when a
        // method reaches them.
        this.view = com.google.common.base.Preconditions.checkNotNull(view);
        this.settings = com.google.common.base.Preconditions.checkNotNull(settings);
        this.stateStore = com.google.common.base.Preconditions.checkNotNull(stateStore);
        this.cleanRecordStore = com.google.common.base.Preconditions.checkNotNull(cleanRecordStore);
        this.cleanStore = cleanStore;
        this.wifiSource = wifiSource;
        this.notifyHelper = notifyHelper;
        this.secondaryNotifier = secondaryNotifier;
        this.scanSource = scanSource;
        this.usageChecker = usageChecker;
        this.configStore = configStore;
        this.billingSource = billingSource;
        this.prefStore = prefStore;
        subscriptions = new rx.subscriptions.CompositeSubscription();
        // The presenter registers with the view only after every field is set, so the view can
        // call back into a fully built presenter.
        this.view.accept(this);
    }

    @Override
    public void start() {
        // Order matters: startScan reads and then resets the success-scan flag, and firstLoad must
        // still be true while showBaseState runs.
        applyViewState();
        startScan();
        showCleanRecord();
        showBaseState();
        this.firstLoad = false;
    }

    @Override
    public void stop() {
        // The timer is removed first, so it is unsubscribed even when clear is skipped.
        subscriptions.remove(scanTimer);
        if (isResumed()) subscriptions.clear();
    }

    private void showCleanRecord() {
        // The intruder photo count from the app-lock store is what the view receives as its
        // duration value.
        int dur = cleanRecordStore.getIntruderNewPhotoCount();
        view.showDuration(dur);
    }

    private void showBaseState() {
        boolean loading = stateStore.isNewSafeMessage();
        int count = notifyHelper.getCount();
        view.setLoading(loading);
        view.showCount(count);
        // Example: on the first start, with the draw-menu flag false and a notify count of 2, the
        // icon is shown; with the flag false and a count of 0, it is hidden.
        if (firstLoad)
            view.setNoticeIconVisible(stateStore.isFirstMainDrawMenu() || count > 0);
        view.setBoostVisible(stateStore.isNewPrivatePhoto());
        view.setPromoVisible(configStore.isNewCountryEnabled());
    }

    private void startScan() {
        // The report path needs three things: a successful scan flagged, a safe-scan count above
        // zero, and the device page enabled in either local state or the config.
        if (stateStore.getSuccessScan() && getCachedCount() > 0 && (stateStore.isShowDevicePage() || configStore.isShowDevicePage())) {
            // When the delayed emission from settings arrives, the view shows the scan result on
            // the main thread and two analytics events are logged; keeping the subscription in
            // subscriptions lets stop cancel it before it fires.
            subscriptions.add(settings.emptyStringAfterDelay(700).subscribeOn(AppSchedulers.getInstance()
                    .computation())
                    .observeOn(AppSchedulers.getInstance().mainThread())
                    .subscribe((rx.functions.Action1) k -> {
                        view.showScanResult();

                        AnalyticsTracker.getUmeng().trackEvent("scan_return_report");
                        AnalyticsTracker.getAppsFlyer().trackEvent("\u4e00\u952e\u626b\u63cf\u8fd4\u56de\u5230\u62a5\u544a\u9875");
                    }));
            // Cleared at once rather than when the report appears, so the next start does not
            // reopen the report.
            stateStore.setShowDevicePage(false);
        } else {
            view.showNothingToClean();
        }
        // Reset on every call, so one successful scan leads to at most one report.
        stateStore.setSuccessScan(false);
    }

    @Override
    public int getCachedCount() {
        return settings.getSafeScanTimes();
    }

    @Override
    public void refreshStatus() {
        // The header changes only when the config reports a minor update; otherwise the view is
        // left as it is.
        if (isCleanRunning()) {
            view.showHeader(configStore.getUpdateConfig()
                    .getTitle());
        }
    }

    @Override
    public void loadSummary() {
        // Each unused package name is emitted on its own, its icon is loaded on the main thread
        // after observeOn, and it goes to showBanner one at a time; errors are only printed.
        Subscription subscription = scanSource.getUnusedPackages()
                .flatMap(Observable::from)
                .subscribeOn(AppSchedulers.getInstance().computation())
                .observeOn(AppSchedulers.getInstance()
                        .mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(String s) {
                        view.showBanner(AppIconLoader.loadIcon(s));
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public boolean isSpeedMode() {
        return stateStore.isFirstShowMainActivity();
    }

    @Override
    public void setAutoBoostFlag(boolean flag) {
        stateStore.setFirstShowMainActivity(flag);
    }

    @Override
    public boolean isCleanRunning() {
        return configStore.hasMinorUpdate();
    }

    @Override
    public void loadBanner() {
        // Unlike loadSummary, icons are loaded on the computation scheduler by the wrapObserver
        // operator, and only the finished Drawables move to the main thread for showIcon.
        Subscription subscription = scanSource.getBoostList(false)
                .flatMap(Observable::from)
                .subscribeOn(AppSchedulers.getInstance().computation())
                .observeOn(AppSchedulers.getInstance()
                        .computation())
                .lift((Observable.Operator<Drawable, AppInfo>) f -> wrapObserver(f))
                .observeOn(AppSchedulers.getInstance().mainThread())
                .subscribe(new Subscriber<Drawable>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Drawable drawable) {
                        view.showIcon(drawable);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void recordScanTime() {
        // Only a major update without a minor one records the current time and shows the update
        // title; refreshStatus handles the minor-update case.
        if (configStore.hasMajorUpdate() && !configStore.hasMinorUpdate()) {
            this.stateStore.setAppUpdateTime(System.currentTimeMillis());
            this.view.showStatus(this.configStore.getUpdateConfig().getTitle());
        }
    }

    @Override
    public String getUpdateContent() {
        return configStore.getUpdateConfig().getContent();
    }

    @Override
    public String getStatusText() {
        return configStore.getUpdateConfig().getDownloadUrl();
    }

    @Override
    public boolean isFirstLaunch() {
        return settings.isAppLockClickFirst();
    }

    @Override
    public boolean isOverlayEnabled() {
        return usageChecker.isFloatBallShown();
    }

    @Override
    public void setOverlayEnabled(boolean enabled) {
        usageChecker.setFloatBallShown(enabled);
    }

    @Override
    public void setNotifyVisible(boolean visible) {
        stateStore.setFirstMainBack(visible);
    }

    @Override
    public boolean isNotifyEnabled() {
        return stateStore.isFirstMainBack();
    }

    @Override
    public void setPermissionGranted(boolean granted) {
        settings.setMainExitJunkCleanDialogShowed(granted);
    }

    @Override
    public void addExitTime() {
        // Read-modify-write of the exit counter; shouldShowAd returns false while this counter is
        // 0.
        settings.setMainExitTimes(settings.getMainExitTimes() + 1);
    }

    @Override
    public void setScanFlag(boolean flag) {
        stateStore.setFirstMainDrawMenu(flag);
    }

    @Override
    public void setRefreshed(boolean refreshed) {
        stateStore.setNewSafeMessage(refreshed);
    }

    @Override
    public void setNotifyEnabled(boolean granted) {
        notifyHelper.setEnabled(granted);
    }

    @Override
    public void setBannerShown(boolean deviceShown) {
        stateStore.setNewPrivatePhoto(deviceShown);
    }

    @Override
    public boolean isTrashFound() {
        return cleanRecordStore.isPrivatePhotoLocked();
    }

    @Override
    public boolean isCacheFound() {
        return cleanRecordStore.isPrivatePhotoLockedScreenOff();
    }

    @Override
    public boolean isLogFound() {
        return cleanRecordStore.isPrivatePhotoUnlocked();
    }

    @Override
    public boolean isScanOnStart() {
        return stateStore.isNewPrivatePhoto();
    }

    @Override
    public boolean isResidualFound() {
        return cleanRecordStore.isSafeMessageLocked();
    }

    @Override
    public boolean isTempFound() {
        return cleanRecordStore.isSafeMessageLockedScreenOff();
    }

    @Override
    public boolean isMemoryFound() {
        return cleanRecordStore.isSafeMessageUnlocked();
    }

    @Override
    public boolean hasNewSafeMessage() {
        return stateStore.isNewSafeMessage();
    }

    // Hands each app's icon, instead of the app itself, to the downstream subscriber.
    private Subscriber wrapObserver(Subscriber downstream) {
        // Completion and errors pass straight through, and each AppInfo is mapped to the icon for
        // its package name, so the downstream gets exactly one Drawable per app.
        return new Subscriber<AppInfo>() {
            @Override
            public void onCompleted() {
                downstream.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                downstream.onError(e);
            }

            @Override
            public void onNext(AppInfo f) {
                String packageName = f.getPackageName();
                downstream.onNext(AppIconLoader.loadIcon(packageName));
            }
        };
    }

    @Override
    public void cancelTimer() {
        // Does nothing before startTimer has run; the unsubscribed timer stays in subscriptions
        // until stop removes it or the set is cleared.
        if (scanTimer != null) scanTimer.unsubscribe();
    }

    @Override
    public void markOnboardingShown() {
        // The flag is written only when it is not already set, so repeated calls write it once.
        if (!settings.isClickRate()) {
            settings.setClickRate(true);
        }
    }

    @Override
    public void setNotifyPrompted(boolean isShown) {
        settings.setBrowseClickFirst(isShown);
    }

    @Override
    public void setRatingShown(boolean isShown) {
        settings.setFirstFeedbackDialogShow(isShown);
    }

    @Override
    public void setWifiScanEnabled(boolean check) {
        wifiSource.setLoading(check);
    }

    @Override
    public void startTimer() {
        // Ticks every 2000 ms on the computation scheduler; onBackpressureDrop discards ticks the
        // main thread cannot take yet, and the tick value is never passed to the view.
        scanTimer = Observable.interval(2000L, TimeUnit.MILLISECONDS)
                .onBackpressureDrop().subscribeOn(AppSchedulers.getInstance().computation())
                .observeOn(AppSchedulers.getInstance().mainThread()).subscribe((rx.functions.Action1<Long>) k -> {
                    onTimerTick(k);
                });
        subscriptions.add(scanTimer);
    }

    private void onTimerTick(Long k) {
        view.onTimerTick();
    }

    @Override
    public void refreshAds() {
        scanSource.saveRandomPackages();
    }

    @Override
    public void setAdsShown(boolean isShown) {
        settings.setAppLockClickFirst(isShown);
    }

    @Override
    public void setScreenLockEnabled(boolean b) {
        ScreenLockSettings.setEnabled(DroidApplication.getContext(), b);
    }

    @Override
    public boolean isRated() {
        return settings.isBrowseClickFirst();
    }

    @Override
    public boolean isSettingsShown() {
        return settings.isFirstFeedbackDialogShow();
    }

    @Override
    public boolean needsSync() {
        return !settings.isFirstClean();
    }

    @Override
    public void clearCache() {
        cleanStore.runJunkCleaner();
    }

    @Override
    public boolean isCacheEmpty() {
        // A null or empty memo answer counts as empty through TextUtils.isEmpty.
        return TextUtils.isEmpty(cleanRecordStore.getMemoAnswer());
    }

    @Override
    public int getLaunchCount() {
        return settings.getVirusNum();
    }

    @Override
    public int getSessionCount() {
        return settings.getPrivacyNum();
    }

    @Override
    public boolean isUsageGranted() {
        return usageChecker.isRealTime();
    }

    @Override
    public long getElapsedTime() {
        long curTime = System.currentTimeMillis();
        // The day difference between now and the stored one-key scan time, as DateUtil.daysBetween
        // computes it.
        return DateUtil.daysBetween(curTime, stateStore.getOneKeyScanFragmentTime());
    }

    @Override
    public long getJunkSize() {
        // Sum of the last junk size and the last memory size; shouldShowAd compares this sum
        // against its threshold.
        return cleanStore.getLastJunkSize() + scanSource.getLastMemorySize();
    }

    @Override
    public boolean shouldShowAd() {
        // Each check below returns false at the first failure, so the remaining reads are skipped.
        int n = settings.getMainExitTimes();
        if (n == 0) {
            return false;
        }
        int freq = configStore.getGarbageExitFrequency();
        if (freq == 0) {
            return false;
        }
        // The exit count plus one must be a multiple of the configured frequency. For example, n =
        // 4 and freq = 5 gives 5 % 5 == 0 and passes, while n = 5 gives 6 % 5 == 1 and fails. A
        // frequency of 0 is rejected above, so the modulo never divides by zero.
        boolean accepted = (n + 1) % freq == 0;
        if (!accepted) {
            return false;
        }
        // Once the exit junk-clean dialog flag is set through setPermissionGranted, this check
        // blocks the ad.
        boolean c2 = isAdCooldown();
        if (c2) {
            return false;
        }
        long lastClean = cleanStore.getLastCleanTime();
        // The last clean must be more than 900000 ms, that is 15 minutes, in the past.
        boolean c3 = System.currentTimeMillis() - lastClean > 900000;
        if (!c3) {
            return false;
        }
        long sz = getJunkSize() ;
        // The threshold is 524288000, which is 500 × 1024 × 1024; a size equal to it does not
        // qualify.
        return sz > 524288000;
    }

    public boolean isAdCooldown() {
        return settings.isMainExitJunkCleanDialogShowed();
    }

    public void applyViewState() {
        boolean majorUpdate = configStore.hasMajorUpdate();
        // Only the major-update flag shows the welcome, and nothing here hides it again.
        if (majorUpdate) view.showWelcome();
    }

    public boolean isResumed() {
        return resumed;
    }

    @Override
    public void updateDaysCount() {
        // Nothing changes unless the real-time flag from usageChecker is set.
        if (this.usageChecker.isRealTime()) {
            // Example: an install 3 days ago with 2 stored gives days 3, which is saved and shown
            // as "3". A result of 0, or one not above the stored value, changes nothing, so the
            // stored count only grows.
            int days = TimeUtils.toDays(System.currentTimeMillis() - stateStore.getFirstInstallTime());
            int shownDays = stateStore.getProtectAppDays();
            if (days > 0 && days > shownDays) {
                stateStore.setProtectAppDays(days);
                view.showTime(String.valueOf(days));
            }
        }
    }

    @Override
    public void saveCount(int data) {
        prefStore.setStatus(data);
    }

    @Override
    public void launchPurchase(Activity activity, String productId, List<String> oldProductIds) {
        // Starts a purchase of productId with type "subs", passing the old ids along and this
        // presenter as the purchase callback.
        billingSource.launchPurchaseFlow(activity, productId, "subs", oldProductIds, 0, this, "");
    }

    @Override
    public boolean isPurchased(String productId) {
        return billingSource.isPurchased(productId);
    }

    @Override
    public boolean isNotifyHelperEnabled() {
        return notifyHelper.isEnabled();
    }

    @Override
    public int getNotifyCount() {
        return notifyHelper.getCount();
    }

    @Override
    public boolean isNewCountryEnabled() {
        return configStore.isNewCountryEnabled();
    }

    @Override
    public boolean isSecondaryConfigOn() {
        return configStore.isSecondaryEnabled();
    }

    @Override
    public boolean isBillingConnected() {
        return billingSource.isReady();
    }

    @Override
    public void connectBilling() {
        // This presenter is passed to startSetup as the listener.
        billingSource.startSetup(this);
    }

    @Override
    public boolean isBillingSetupDone() {
        return billingSource.isSetupDone();
    }

    @Override
    public void queryProducts() {
        // The two product ids queried here are fixed.
        List<String> list = new ArrayList<>();
        list.add("remove_ads_month");
        list.add("remove_ads_annually");
        billingSource.queryInventory(null, list, new BillingGateway.InventoryListener() {
            @Override
            public void onInventoryLoaded(BillingResult result, BillingQuery query) {
                // A null or failed result, or a null query, leads to showNotPurchased. On success,
                // item details are shown only when non-empty, the purchase list is always passed
                // on, and purchases are processed only while billing is ready.
                if (result != null && result.isSuccess() && query != null) {
                    if (view == null) {
                        return;
                    }
                    List<BillingItem> items = billingSource.getSkuDetailsList(query);
                    if (items != null && !items.isEmpty()) {
                        view.showApps(items);
                    }
                    view.showProducts(billingSource.getPurchaseList(query));
                    if (billingSource.isReady()) {
                        billingSource.processPurchases(query, null);
                    }
                } else if (view != null) {
                    view.showNotPurchased();
                }
            }

            @Override
            public void onCancelled() {
            }
        });
    }

    @Override
    public void disconnectBilling() {
        billingSource.dispose();
    }

    @Override
    public void onBillingResult(BillingResult result) {
        // A null result counts as a failure and leads to showPurchaseFailed.
        if (result != null && result.isSuccess()) {
            if (view != null) {
                view.showPurchaseSuccess();
            }
        } else if (view != null) {
            view.showPurchaseFailed();
        }
    }

    @Override
    public void onBillingError() {
        if (view != null) {
            view.showBillingError();
        }
    }

    @Override
    public void onPurchaseFinished(BillingResult result, Purchase purchase) {
        // Any null or unsuccessful result goes through onBillingError, so the view gets
        // showBillingError rather than a purchase-specific failure.
        if (result != null && result.isSuccess()) {
            if (view != null) {
                view.showProductDetails(purchase);
            }
        } else {
            onBillingError();
        }
    }
}
