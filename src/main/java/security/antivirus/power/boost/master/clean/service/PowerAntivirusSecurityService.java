package security.antivirus.power.boost.master.clean.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.quick.android.notifylibrary.guide.NotifyGuide;
import com.screenlocklibrary.core.model.LockType;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.Subscribe;

import security.antivirus.power.boost.master.clean.data.applock.AppLockPrefs;
import security.antivirus.power.boost.master.clean.data.billing.BillingGatewayImpl;
import security.antivirus.power.boost.master.clean.data.cache.BatterySaverRepositoryImpl;
import security.antivirus.power.boost.master.clean.data.chargesource.ChargeSourceImpl;
import security.antivirus.power.boost.master.clean.data.chargesource.model.ChargeHolder;
import security.antivirus.power.boost.master.clean.data.cleansource.CleanSourceImpl;
import security.antivirus.power.boost.master.clean.data.cleansource.model.JunkResult;
import security.antivirus.power.boost.master.clean.data.configsource.ConfigSourceImpl;
import security.antivirus.power.boost.master.clean.data.cpu.CpuDataSourceImpl;
import security.antivirus.power.boost.master.clean.data.event.IndexModel;
import security.antivirus.power.boost.master.clean.data.event.SearchItemModel;
import security.antivirus.power.boost.master.clean.data.memory.MemoryBoostRepositoryImpl;
import security.antivirus.power.boost.master.clean.data.model.ConnectableItem;
import security.antivirus.power.boost.master.clean.data.prefs.SettingsStoreImpl;
import security.antivirus.power.boost.master.clean.data.scan.CleanDataSourceImpl;
import security.antivirus.power.boost.master.clean.data.search2.ApiService;
import security.antivirus.power.boost.master.clean.data.search2.SearchRepositoryImpl;
import security.antivirus.power.boost.master.clean.data.search2.model.HotWord;
import security.antivirus.power.boost.master.clean.data.search2.model.suggestion.SearchSuggestion;
import security.antivirus.power.boost.master.clean.data.settings.FeatureSettingsImpl;
import security.antivirus.power.boost.master.clean.data.settings.ScanSettingsImpl;
import security.antivirus.power.boost.master.clean.data.unlock.UnlockCounterImpl;
import security.antivirus.power.boost.master.clean.data.wifisource.WifiBoostSourceImpl;
import security.antivirus.power.boost.master.clean.data.wifisource.WifiScanRepositoryImpl;
import security.antivirus.power.boost.master.clean.data.wifisource.model.WifiCheckResult;
import security.antivirus.power.boost.master.clean.notify.setting.NoticeSettingActivity;
import security.antivirus.power.boost.master.clean.receiver.ScreenStateNotifier;
import security.antivirus.power.boost.master.clean.receiver.UserPresentNotifier;
import security.antivirus.power.boost.master.clean.receiver.WifiStateReceiver;
import security.antivirus.power.boost.master.clean.ui.applocker.manager.ApplockManagerActivity;
import security.antivirus.power.boost.master.clean.ui.battery.receiver.BatteryObservable;
import security.antivirus.power.boost.master.clean.ui.browser.search.BrowseSearchActivity;
import security.antivirus.power.boost.master.clean.ui.main.clean.notify.CleanObservable;
import security.antivirus.power.boost.master.clean.ui.main.cpu.CpuActivity;
import security.antivirus.power.boost.master.clean.ui.splash.DismissActivity;
import security.antivirus.power.boost.master.clean.ui.wifi.autoscan.WifiAutoScanListeners;
import security.antivirus.power.boost.master.clean.ui.wifi.autoscan.WifiAutoScanPresenter;
import security.antivirus.power.boost.master.clean.util.OverlayUtils;
import security.antivirus.power.boost.master.clean.util.bus.EventBus;
import security.antivirus.power.boost.master.clean.util.notification.NotifyFactory;
import security.antivirus.power.boost.master.clean.util.notification.NotifyStub;
import security.antivirus.power.boost.master.clean.util.scheduling.AppSchedulers;

/**
 * The app's long-running service. It hosts PowerAntivirusSecurityPresenter (remote config refresh,
 * time-of-day reminders, the Wi-Fi auto scan, the charge dialog, the notification toolbar) and
 * hands it the events it reacts to: the minute tick, battery changes, the unlock, Wi-Fi changes,
 * the clean library's junk-size reply and the junk list CleanUpActivity posts. The presenter's
 * requests come back through MainContract.MainView. In the foreground it shows the search
 * bar notification (SearchBarManager, id 413).
 */
public class PowerAntivirusSecurityService extends Service implements MainContract.MainView,
        Observer {

    private static final String EXTRA_FOREGROUND = "EXTRA_FOREGROUND";

    /** DismissActivity closes on this broadcast. */
    private static final String ACTION_FINISH =
            "security.antivirus.power.boost.master.cleanACTION_FINISH";

    /**
     * Message id (the id each notification template returns from getId) to the NotifyFactory key
     * that builds that template. Ids missing here are their own key.
     */
    private static final int[][] NOTIFY_KEYS = {
            {200001, 900007}, {300001, 900005}, {500001, 600002}, {600001, 300001},
            {600002, 600001}, {800001, 200001}, {900004, 800001}, {900005, 500001},
            {900007, 900004}};

    private MainContract.MainPresenter presenter;
    private SearchBarManager searchBar;
    private ApiService searchSource;
    private WifiAutoScanPresenter autoScanWindows;

    /** The reminders match one minute of the day each, so the presenter runs every minute. */
    private final BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                presenter.postScheduledTasks();
                presenter.refreshNotificationToolbar();
            }
        }
    };

    /**
     * Android 8 and later refuse a start from the background; the service is then started in the
     * foreground, and shows its notification as soon as it starts.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PowerAntivirusSecurityService.class);
        try {
            context.startService(intent);
        } catch (IllegalStateException e) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent.putExtra(EXTRA_FOREGROUND, true));
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        searchSource = new SearchRepositoryImpl(this);
        searchBar = new SearchBarManager(this);
        FeatureSettingsImpl settings = new FeatureSettingsImpl(this);
        // The presenter hands itself back through setPresenter from its constructor.
        new PowerAntivirusSecurityPresenter(
                settings,
                new CleanDataSourceImpl(this),
                new NotifyGuide(this, "notify_manager_guide"),
                new NotifyGuide(this, "cpu_guide"),
                new MemoryBoostRepositoryImpl(this),
                new WifiScanRepositoryImpl(this),
                new AppLockPrefs(this),
                new ConfigSourceImpl(this),
                new SettingsStoreImpl(this),
                searchSource,
                new CpuDataSourceImpl(this),
                new BatterySaverRepositoryImpl(this),
                new WifiBoostSourceImpl(this),
                new ScanSettingsImpl(this),
                new CleanSourceImpl(this),
                new BillingGatewayImpl(this),
                new ChargeSourceImpl(this),
                new UnlockCounterImpl(this),
                this,
                AppSchedulers.getInstance());
        registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
        BatteryObservable.getInstance(this).addObserver(this);
        ScreenStateNotifier.getInstance(this).addObserver(this);
        UserPresentNotifier.getInstance(this).addObserver(this);
        WifiStateReceiver.getInstance(this).addObserver(this);
        CleanObservable.getInstance(this).addObserver(this);
        EventBus.getInstance().register(this);
        presenter.start();
        presenter.refreshNotificationToolbar();
        // The stored real-time switch holds across restarts of the app's process.
        if (settings.isRealTime()) {
            RealTimeScanService.start(this);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A foreground start must show its notification even when the search bar is off.
        if (intent != null && intent.getBooleanExtra(EXTRA_FOREGROUND, false)) {
            searchBar.refresh();
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(timeTickReceiver);
        BatteryObservable.getInstance(this).deleteObserver(this);
        ScreenStateNotifier.getInstance(this).deleteObserver(this);
        UserPresentNotifier.getInstance(this).deleteObserver(this);
        WifiStateReceiver.getInstance(this).deleteObserver(this);
        CleanObservable.getInstance(this).deleteObserver(this);
        EventBus.getInstance().unregister(this);
        presenter.stop();
        if (autoScanWindows != null) {
            autoScanWindows.hideAll();
        }
        searchBar.hideNotification();
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof BatteryObservable) {
            ChargeHolder charge = (ChargeHolder) arg;
            presenter.setBatteryPercent(charge.getCount());
            presenter.trackCharging(charge);
            presenter.checkLowBattery(charge.getCount());
        } else if (o instanceof ScreenStateNotifier && !(Boolean) arg) {
            // Screen off locks the vault and safe messages again (relock after screen off).
            presenter.setPrivatePhotoUnlocked(false);
            presenter.setSafeMessageUnlocked(false);
        } else if (o instanceof UserPresentNotifier) {
            presenter.recordUnlock();
            presenter.showChargeDialog();
            presenter.updateTransparentPage();
        } else if (o instanceof CleanObservable) {
            long total = (Long) arg;
            presenter.saveJunkSize(total);
            presenter.checkJunkSize(total);
        } else if (o instanceof WifiStateReceiver) {
            onWifiChanged((ConnectableItem) arg);
        }
    }

    /**
     * A network joined for the first time is auto-scanned when the auto scan is on and the overlay
     * windows are allowed (startWifiAutoScan adds it to the scanned list); otherwise, with the
     * strange Wi-Fi reminder on, it is notified once (addRemindedWifi adds it to the
     * reminded list).
     */
    private void onWifiChanged(ConnectableItem item) {
        String name = item.getName();
        if (!item.isConnect() || TextUtils.isEmpty(name)) {
            return;
        }
        if (presenter.isWifiAutoScanOn() && OverlayUtils.hasOverlayPermission(this)) {
            if (!presenter.getScannedWifi().getNames().contains(name)) {
                presenter.startWifiAutoScan();
            }
        } else if (presenter.isStrangeWifiOn() && !presenter.getRemindedWifi().getNames().contains(name)) {
            presenter.addRemindedWifi(name);
            sendNotification(800001, name);
        }
    }

    /** CleanUpActivity posts the junk the user chose; the presenter deletes it. */
    @Subscribe
    public void onEvent(JunkResult result) {
        presenter.cleanJunk(result);
    }

    /**
     * The browser and the end pages post the search or hot word tapped: its click is reported and
     * its page opens.
     */
    @Subscribe
    public void onEvent(SearchItemModel item) {
        presenter.reportSearchClick(item.getTitle(), item.getCoverImageUrl(), item.getKeyword(),
                item.getSource(), false);
        SearchSuggestion suggestion = new SearchSuggestion();
        suggestion.setTitle(item.getTitle());
        suggestion.setUrl(item.getSearchUrl());
        suggestion.setHotWord(item.isHotWord());
        BrowseSearchActivity.start(this, suggestion, false, item.isVerifyPassword());
    }

    /** Settings' toolbar switch, the splash and a boost post this: the toolbar refreshes at once. */
    @Subscribe
    public void onEvent(NotifyStub stub) {
        presenter.refreshNotificationToolbar();
    }

    /** The browser's notification-bar switch posts 6 (on) or 7 (off); other indices are not ours. */
    @Subscribe
    public void onEvent(IndexModel model) {
        if (model.getIndex() == 6) {
            searchBar.refresh();
        } else if (model.getIndex() == 7) {
            searchBar.hideNotification();
        }
    }

    private WifiAutoScanPresenter autoScanWindows() {
        if (autoScanWindows == null) {
            autoScanWindows = WifiAutoScanPresenter.getInstance();
            // The safe window's switch turns the Wi-Fi auto scan on or off.
            autoScanWindows.setToggleListener(new WifiAutoScanListeners.OnToggleListener() {
                @Override
                public void onToggle(boolean enabled) {
                    presenter.setWifiAutoScan(enabled);
                }
            });
        }
        return autoScanWindows;
    }

    /** Label of the search bar notification: the first hot word, or none. */
    public String getLabel() {
        List<List<HotWord>> pages = searchSource.getSettings().getHotWords();
        if (pages != null && !pages.isEmpty() && !pages.get(0).isEmpty()) {
            return pages.get(0).get(0).getKeyword();
        }
        return null;
    }

    @Override
    public void setPresenter(MainContract.MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showScanWindow(String wifiName) {
        autoScanWindows().startScan(wifiName);
    }

    @Override
    public void showScanResult(WifiCheckResult wifiCheckResult) {
        autoScanWindows().showScanResult(wifiCheckResult);
    }

    @Override
    public void showScanError(String cause) {
        autoScanWindows().showError(cause);
    }

    @Override
    public void showErrorWindow() {
        autoScanWindows().showErrorView();
    }

    @Override
    public void showSafeWindow() {
        autoScanWindows().showSafeView();
    }

    /** Within 5 s of the presenter's start the safe window is not shown; the scan window closes. */
    @Override
    public void hideScanWindow() {
        autoScanWindows().hideScanView();
    }

    /** The search bar setting is on: show the bar (and go to the foreground with it). */
    @Override
    public void showSearchBar() {
        searchBar.refresh();
    }

    /** The first-start period is over: the notification toolbar may show now. */
    @Override
    public void onFirstStartOver() {
        presenter.refreshNotificationToolbar();
    }

    /** The transparent page is due. */
    @Override
    public void showTransparentPage(LockType lockType) {
        Intent intent = new Intent(this, DismissActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /** The transparent page is not due: close it if it is open. */
    @Override
    public void closeTransparentPage() {
        sendBroadcast(new Intent(ACTION_FINISH).setPackage(getPackageName()));
    }

    @Override
    public void sendNotification(int what, Object extra) {
        int key = what;
        for (int[] pair : NOTIFY_KEYS) {
            if (pair[0] == what) {
                key = pair[1];
            }
        }
        NotifyFactory.create(key).withData(extra).notifyCurrent();
    }

    /** The notification-manager guide is pending: open the notification manager setting. */
    @Override
    public void openNoticeSettings() {
        NoticeSettingActivity.start(this, true);
    }

    /** Usage access was granted while polling: back to the app lock. */
    @Override
    public void openAppLockManager() {
        ApplockManagerActivity.start(this, 0);
    }

    /** The CPU guide is pending: open the CPU cooler. */
    @Override
    public void openCpuCooler() {
        CpuActivity.start(this);
    }
}
