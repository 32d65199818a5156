/*
 * Drives a one-tap device scan for the view. On start it runs up to three stages, each filling its
 * own Security lists: a cloud virus scan when the network is available, a chained browser-history,
 * search-history and clipboard scan, and a memory and cache junk load. A tick, delivered as
 * handler message 256 or through onTimerTick, moves progress from 0 to 100 and lengthens the delay
 * between ticks while a stage is unfinished, so the bar waits for slow stages. At ticks 80, 90 and
 * 100 the view gets the virus, privacy and junk results. After tick 100, finishScan updates
 * counters and shows either an all-safe screen or a ScanResult built from the lists.
 */
package security.antivirus.power.boost.master.clean.ui.oneKeyScan;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.common.base.Preconditions;
import com.trustlook.sdk.cloudscan.CloudScanListener;
import com.trustlook.sdk.data.AppInfo;
import com.trustlook.sdk.data.PkgInfo;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.Security;
import security.antivirus.power.boost.master.clean.data.cleansource.CleanSource;
import security.antivirus.power.boost.master.clean.data.configsource.ConfigSource;
import security.antivirus.power.boost.master.clean.data.memory.MemoryBoostRepository;
import security.antivirus.power.boost.master.clean.data.prefs.SettingsStore;
import security.antivirus.power.boost.master.clean.data.scan.CleanDataSource;
import security.antivirus.power.boost.master.clean.data.scan.result.ScanResult;
import security.antivirus.power.boost.master.clean.data.settings.FeatureSettings;
import security.antivirus.power.boost.master.clean.data.status.MainStatus;
import security.antivirus.power.boost.master.clean.data.trustlist.TrustListStore;
import security.antivirus.power.boost.master.clean.util.AppIconLoader;
import security.antivirus.power.boost.master.clean.util.DateUtil;
import security.antivirus.power.boost.master.clean.util.Logger;
import security.antivirus.power.boost.master.clean.util.MessageHandlers;
import security.antivirus.power.boost.master.clean.util.NetworkUtil;
import security.antivirus.power.boost.master.clean.util.bus.EventBus;
import security.antivirus.power.boost.master.clean.util.scheduling.AppSchedulers;

/**
 * Listens to user actions from the UI, retrieves the data and updates the
 * UI as required.
 */
public class OneKeyScanPresenter implements OneKeyContract.Presenter, MessageHandlers.MessageCallback {
    private final OneKeyContract.View2 view;
    /**
     * Set once the scan flow has been launched and never cleared by stop() or reset(), so the flow
     * runs at most once per presenter.
     */
    private boolean started;

    /**
     * cacheList holds running-app memory junk, cacheDataList cache junk read from the database,
     * threats the flagged apps and scannedApps every app the cloud scanner reported.
     */
    private List<Security> cacheList, cacheDataList, threats, scannedApps;
    /**
     * Privacy results from the three chained scans: bookmarks and browser history, search history,
     * and clipboard contents.
     */
    private List<Security> history, searchHistory, clipboardItems;

    private CleanDataSource scanRepository;
    private SettingsStore settingsRepository;
    private CleanSource cleanSourceRepository;
    private TrustListStore ignoreRepository;
    private MainStatus securityRepository;
    private ConfigSource configSource;
    private MemoryBoostRepository historyRepository;
    private FeatureSettings appCache;

    private CompositeSubscription subscriptions;

    /**
     * Delay in milliseconds before the next progress tick; advanceProgress lengthens it while a
     * stage is pending and resetProgress puts it back to 100.
     */
    private int progressStep = 100;
    /**
     * Stage flags set by onVirusScanDone, onHistoryScanDone and onCacheLoaded; advanceProgress
     * reads them to decide how fast to move.
     */
    private boolean cacheScanDone, virusScanDone, historyScanDone;
    private MessageHandlers.MessageHandler handler;
    /**
     * Tick count from 0 to 100; only reset() sets it back to 0.
     */
    private int progress;

    /**
     * True when the network was available at scan start; only then is the cloud virus scan
     * launched and the virus result shown at tick 80.
     */
    private boolean fastMode;
    /**
     * True from start() until stop() or reset(); ticks and the junk-loading callbacks check it so
     * work arriving after a stop is dropped.
     */
    private boolean scanning;

    /**
     * Package names shown as the scanning name; computeProgressRatio maps ticks onto indexes in
     * this list.
     */
    private List<String> messages;

    /**
     * Creates a presenter for the one key scan UI.
     */
    public OneKeyScanPresenter(CleanDataSource scanRepo, MemoryBoostRepository historyRepository, FeatureSettings appCache, TrustListStore ignoreRepo,
                        SettingsStore settingsRepository, CleanSource cleanSource,
                        ConfigSource configSource, MainStatus mainStatus, OneKeyContract.View2 view) {
        this.view = Preconditions.checkNotNull(view);

        this.threats = new ArrayList<Security>();
        this.scannedApps = new ArrayList<Security>();
        this.history = new ArrayList<Security>();
        this.searchHistory = new ArrayList<>();
        this.clipboardItems = new ArrayList<>();
        this.cacheList = new ArrayList<Security>();
        this.cacheDataList = new ArrayList<Security>();
        messages = new ArrayList<>();

        this.scanRepository = Preconditions.checkNotNull(scanRepo);
        this.historyRepository = Preconditions.checkNotNull(historyRepository);
        this.ignoreRepository = Preconditions.checkNotNull(ignoreRepo);
        this.settingsRepository = Preconditions.checkNotNull(settingsRepository);
        this.cleanSourceRepository = cleanSource;
        this.appCache = appCache;
        this.securityRepository = Preconditions.checkNotNull(mainStatus);
        this.configSource = Preconditions.checkNotNull(configSource);

        this.subscriptions = new CompositeSubscription();

        // The view receives this presenter as its controller so it can call back into the
        // OneKeyContract.Presenter methods.
        this.view.setController(this);
        // Ticks posted as message 256 come back through handleMessage on this object.
        handler = new MessageHandlers.MessageHandler(this);
        // The package names seed the scanning-name list once. computeProgressRatio and
        // showMessage both index into it.
        messages.addAll(scanRepo.getPackageNames());

    }


    @Override
    public void start() {
        // Both flags guard the launch; because started is never cleared, calling start() again
        // after stop() does nothing.
        if (!scanning && !started) {
            scanning = true;
            startScanFlow();
            started = true;
        }
    }

    @Override
    public void stop() {
        if (scanning) {
            scanning = false;
            // Cancels the cloud scan, unsubscribes every pending Rx stage and drops a queued tick;
            // CompositeSubscription.clear keeps the container usable.
            scanRepository.stopCloudScanner();
            subscriptions.clear();
            handler.removeMessages(256);
        }
    }


    /**
     * 执行扫描流程
     */
    private void startScanFlow() {
        // Only the stage flags and the two virus lists are cleared here.
        virusScanDone = false;
        cacheScanDone = false;
        historyScanDone = false;
        // Network presence is read once and fixes the mode for the whole run.
        fastMode = NetworkUtil.isNetworkAvailable();
        threats.clear();
        scannedApps.clear();

        // Without network no virus scan runs, so virusScanDone stays false until advanceProgress
        // passes tick 90 and ends that stage itself.
        if (fastMode) {// 快速扫描
            startVirusScan();
        } else {//慢速扫描
            resetProgress();
        }
        view.setFastMode(fastMode);
        // The privacy chain and the junk load start in both modes and run alongside the virus
        // scan.
        scanInternetHistory();
        loadCache();
    }


    public void startVirusScan() {

        // Each progress callback turns the reported AppInfo into a Security and records it once in
        // scannedApps. It also records it once in threats if it scores as a threat and its package
        // is not trusted; duplicates are judged by Security.equals.
        scanRepository.startQuickScan(new CloudScanListener() {
            @Override
            public void onScanProgress(int progress, int total, AppInfo appInfo) {
                Security virusItem = new Security();
                String pkgName = appInfo.getPackageName();
                virusItem.setPackageName(pkgName);
                virusItem.setAppName(AppIconLoader.getAppName(pkgName));
                virusItem.setScore(appInfo.getScore());
                // Each summary item is formatted through the virus_content string and appended;
                // the last character of the joined text is then dropped.
                StringBuilder sb = new StringBuilder();
                String[] summary = appInfo.getSummary();
                for (String item : summary) {
                    Logger.debug("TL", "appInfo.getSummary():" + item);
                    sb.append(DroidApplication.getAppContext().getString(R.string.virus_content, item));
                }
                String summaryString = sb.toString();
                // The empty check keeps substring from running on an empty summary, where length()
                // - 1 would be -1.
                if (!TextUtils.isEmpty(summaryString)) {
                    summaryString = summaryString.substring(0,
                            summaryString.length() - 1);
                }
                virusItem.setSummary(summaryString);
                virusItem.setVirusName(appInfo.getVirusNameInCloud());
                if (!scannedApps.contains(virusItem)) {
                    scannedApps.add(virusItem);
                }
                // A score of 6 or 7 counts as a threat only when the cloud virus name contains
                // EICAR, while 8 or more counts whatever the name; a score of 7 with no virus name
                // is scanned but not flagged.
                boolean isEicar = false;
                // 判断是否为病毒
                if (virusItem.getScore() >= 6 && !TextUtils.isEmpty(virusItem.getVirusName()) && virusItem.getVirusName()
                        .contains("EICAR")) {
                    isEicar = true;
                }
                // 判断是否为病毒
                if ((virusItem.getScore() >= 8 || isEicar)) {
                    // Trusted packages never enter threats, whatever their score.
                    if (!ignoreRepository.isTrusted(virusItem.getPackageName())
                            && !threats.contains(virusItem)) {
                        threats.add(virusItem);
                    }
                }
            }

            @Override
            public void onScanError(int errorCode) {
                // An error still ends the virus stage, so progress speeds up instead of waiting
                // for tick 90.
                onVirusScanDone(threats, scannedApps);
            }

            // Interrupt and cancel do nothing here, so in those cases the virus stage ends only
            // when advanceProgress passes tick 90.
            @Override
            public void onScanInterrupt(int count, List<PkgInfo> pkgInfos) {

            }

            @Override
            public void onScanFinished(List<AppInfo> malwareList) {
                onVirusScanDone(threats, scannedApps);
            }


            @Override
            public void onScanCanceled() {

            }

            @Override
            public void onScanStarted() {

            }
        });
    }

    /**
     * Marks the virus stage done, restores the 100 ms delay and writes the threat count through
     * setCacheCount as the repository's virus number. It is called from the scanner callbacks or,
     * on timeout, from advanceProgress.
     */
    private void onVirusScanDone(List<Security> result, List<Security> allAppInfos) {
        virusScanDone = true;
        resetProgress();
        setCacheCount(result.size());
    }

    /**
     * 扫描浏览器历史记录
     */
    public void scanInternetHistory() {
        // First link of the privacy chain: bookmarks, then scanSearchHistory, then scanClipboard.
        // Each link starts from the previous one's onCompleted or onError, so one failing source
        // does not stop the rest, and items are delivered on the main thread.
        subscriptions.add(scanRepository.scanBookmarks()
                .subscribeOn(AppSchedulers.getInstance().computation())
                .observeOn(AppSchedulers.getInstance().mainThread())
                .subscribe(new Subscriber<Security>() {

                    @Override
                    public void onCompleted() {
                        Logger.info("messi", "scanInternetHistory onCompleted=" + history.size());
                        scanSearchHistory();

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.info("messi", "scanInternetHistory error : " + e.getMessage());
                        scanSearchHistory();

                    }

                    @Override
                    public void onNext(Security result) {
                        Logger.debug("messi", "internet history title : " + result.getTitle() + " url : " + result.getUrl());
                        history.add(result);
                    }

                })
        );
    }

    public void scanSearchHistory() {
        // Second link of the chain; its items go to searchHistory, and either outcome moves on to
        // the clipboard scan.
        subscriptions.add(scanRepository.scanSearchHistory()
                .subscribeOn(AppSchedulers.getInstance().computation())
                .observeOn(AppSchedulers.getInstance().mainThread())
                .subscribe(new Subscriber<Security>() {
                    @Override
                    public void onCompleted() {
                        Logger.info("messi", "scanSearchHistory onCompleted=" + clipboardItems.size());
                        scanClipboard();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.info("messi", "scanSearchHistory error : " + e.getMessage());
                        scanClipboard();
                    }

                    @Override
                    public void onNext(Security result) {

                        Logger.debug("messi", "search history title : " + result.getTitle() + " url : " + result.getUrl());
                        searchHistory.add(result);
                    }
                })
        );
    }

    /**
     * 扫描剪贴板数据
     */
    public void scanClipboard() {

        // Last link of the chain; either outcome ends the history stage with all three lists.
        subscriptions.add(scanRepository.scanClipboard()
                .subscribeOn(AppSchedulers.getInstance().computation())
                .observeOn(AppSchedulers.getInstance().mainThread())
                .subscribe(new Subscriber<Security>() {
                    @Override
                    public void onCompleted() {
                        Logger.info("messi", "scanClipBoard onCompleted=" + clipboardItems.size());
                        onHistoryScanDone(history, searchHistory, clipboardItems);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.info("messi", "scanClipBoard error : " + e.getMessage());
                        onHistoryScanDone(history, searchHistory, clipboardItems);

                    }

                    @Override
                    public void onNext(Security result) {
                        Logger.debug("messi", "clip board count : " + result.getCount());

                        clipboardItems.add(result);
                    }
                })
        );
    }

    /**
     * Marks the history stage done and stores how many of the three lists are non-empty (0 to 3)
     * as the privacy number through setVirusCount. For example, bookmarks found, no search history
     * and one clipboard item gives 2.
     */
    private void onHistoryScanDone(List<Security> virusInfos, List<Security> history, List<Security> clipboard) {
        historyScanDone = true;
        resetProgress();
        int nVirus = virusInfos.isEmpty() ? 0 : 1;
        nVirus += history.isEmpty() ? 0 : 1;
        nVirus += clipboard.isEmpty() ? 0 : 1;
        setVirusCount(nVirus);
    }

    public void loadCacheFromDb() {
        // getCacheData emits lists; flatMap with Observable::from flattens them so onNext receives
        // single items.
        Subscription subscription = scanRepository.getCacheData()
                .flatMap(Observable::from)
                .subscribeOn(AppSchedulers.getInstance().computation())
                .observeOn(AppSchedulers.getInstance().mainThread())
                .subscribe(new Observer<Security>() {
                    @Override
                    public void onCompleted() {
                        Logger.info("messi", "getCacheData onCompleted");
                        onCacheLoaded(cacheList, cacheDataList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed database read still marks the junk stage done, keeping whatever
                        // items arrived before the error.
                        onCacheLoaded(cacheList, cacheDataList);
                    }

                    @Override
                    public void onNext(Security waste) {
                        cacheDataList.add(waste);
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Marks the junk stage done and restores the 100 ms delay; the junk lists are read later at
     * tick 100 and in finishScan.
     */
    private void onCacheLoaded(List<Security> cacheApps, List<Security> cacheData) {
        cacheScanDone = true;
        resetProgress();
    }


    @Override
    public boolean isScanning() {
        return scanning;
    }

    @Override
    public void setVirusScanDone(boolean virusScanDone) {
        // Lets a caller mark the virus stage done, which stops advanceProgress from stretching the
        // delay for it.
        this.virusScanDone = virusScanDone;
    }

    public void resetProgress() {
        // Resets only the tick delay, not the tick count; reset() clears the count.
        progressStep = 100;
    }


    public void loadCache() {
        // Epoch milliseconds of the last memory junk scan, compared with currentTimeMillis below.
        long lastScanTime = historyRepository.getMemoryJunkScanTime();
        // a cache scan from the last two minutes is still valid
        if (System.currentTimeMillis() - lastScanTime < 120000L) {
            onCacheLoaded(cacheList, cacheDataList);
            return;
        }
        loadCacheAsync();
    }

    /**
     * Loads originally cached apps and cache data.
     */
    private void loadCacheAsync() {
        // getRunningSecurities(true) emits lists of running-app junk. When it completes or fails,
        // the database cache load follows, but only while scanning, so a stopped scan never starts
        // it.
        subscriptions.add(historyRepository.getRunningSecurities(true)
                .subscribeOn(AppSchedulers.getInstance().computation())
                .observeOn(AppSchedulers.getInstance().mainThread())
                .subscribe(new Subscriber<List<Security>>() {
                    @Override
                    public void onCompleted() {
                        Logger.debug("messi", "onCompleted " );

                        if (scanning) {
                            loadCacheFromDb();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.debug("messi", "error : " + e.getMessage());

                        if (scanning) {
                            loadCacheFromDb();
                        }
                    }

                    @Override
                    public void onNext(List<Security> result) {
                        // Lists emitted after a stop are discarded.
                        if (scanning) {
                            cacheList.addAll(result);
                        }
                    }
                }));
    }


    @Override
    public boolean hasNoThreats() {
        // True when no threats were found and hasCachedData is true; finishScan combines this with
        // empty privacy and junk lists to choose the all-safe screen.
        return threats.isEmpty() && hasCachedData();
    }

    @Override
    public boolean hasNoHistory() {
        return (history.isEmpty() && searchHistory.isEmpty() && clipboardItems.isEmpty());
    }

    public void saveLastScanTime(long scanTime) {
        // daysSinceInstall measures against the time stored here.
        settingsRepository.setOneKeyScanFragmentTime(scanTime);
    }


    @Override
    public int getScanCount() {
        // Returns the virus number last written by setCacheCount, which onVirusScanDone fills with
        // the threat count.
        return scanRepository.getVirusNum();
    }


    /**
     * Writes the value as the repository's virus number.
     */
    public void setCacheCount(int cacheCount) {
        scanRepository.setVirusNum(cacheCount);
    }

    /**
     * Writes the value as the repository's privacy number; onHistoryScanDone passes the count of
     * non-empty privacy lists.
     */
    public void setVirusCount(int historyCount) {
        scanRepository.setPrivacyNum(historyCount);
    }

    public int getLaunchCount() {
        // Number of completed one-key scans; finishScan adds one each time its delayed signal
        // arrives.
        return scanRepository.getSafeScanTimes();
    }

    public void setLaunchCount(int launchCount) {
        scanRepository.setSafeScanTimes(launchCount);
    }

    @Override
    public boolean hasCachedData() {
        // Reads appCache.isRealTime(); the result feeds hasNoThreats, the tick-80 virus result and
        // the ScanResult real-time flag.
        return appCache.isRealTime();
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 256 is the tick posted by advanceProgress and is ignored once scanning is false.
        if (msg.what == 256) {
            if (scanning) {
                advanceProgress();
            }
        }
    }

    /**
     * Each tick moves progress one step from 0 to 100. progressStep is the delay in ms before the
     * next tick, so raising it slows the bar while a stage is still pending. For example, with the
     * virus scan unfinished, ticks 71, 72 and 73 push the delay to 150, 200 and 250, and past 90
     * the virus stage is ended without waiting. resetProgress puts it back to 100 when a stage
     * completes.
     */
    private void advanceProgress() {
        if (scanning) {
            progress++;
            // Ticks after 100 do nothing, so a late message or onTimerTick call after the end
            // cannot run finishScan a second time.
            if (progress > 100) {
                return;
            }
            float current = computeProgressRatio();
            if (!virusScanDone) {
                if (progress > 90) {
                    onVirusScanDone(threats, scannedApps);
                    progressStep = 50;
                } else if (progress > 70) {
                    progressStep += 50;
                }
            } else {
                // With the virus stage done, the delay grows by 50 per tick past 80 while history
                // is pending, or past 90 while junk is pending, and otherwise stays at 50. For
                // example, if history finishes by tick 86 and junk is still pending, ticks 91, 92
                // and 93 set 100, 150 and 200 ms.
                if (!historyScanDone && progress > 80) {
                    progressStep += 50;
                } else if (!cacheScanDone && progress > 90) {
                    progressStep += 50;
                } else {
                    progressStep = 50;
                }
            }

            float nextProgress = computeProgressRatio();

            // updateProgress gets the tick and the delay; animateProgress moves between two
            // scanning-name positions over that delay.
            view.updateProgress(progress, progressStep);//步进速度
            view.animateProgress(current, nextProgress, progressStep);//当前位置,目标位置,步进速度
            // At tick 80, in fast mode only, the stored virus number is copied to the
            // privacy-virus number and shown. When threats is empty and hasCachedData is false,
            // one is added to the shown count; for example 0 threats shows 1 with the no-threat
            // flag set.
            if (progress == 80) {
                //病毒扫描结果
                if (fastMode) {
                    int result = scanRepository.getVirusNum();
                    scanRepository.setScanPrivacyVirusNum(result);
                    boolean hasNoThreats = threats.isEmpty() && !hasCachedData();
                    if (hasNoThreats) {
                        result += 1;
                    }
                    view.showVirusResult(hasNoThreats, result);
                    view.finishVirusStage();
                }
            }
            // At tick 90 the view gets the total item count of the three privacy lists, not the 0
            // to 3 value stored by onHistoryScanDone.
            if (progress == 90) {
                int result = history.size() + searchHistory.size() + clipboardItems.size();
                view.showPrivacyCount(result);
            }
            // At tick 100 memory junk and cache junk are merged into a new list for the view.
            if (progress == 100) {
                List<Security> list = new ArrayList<Security>();
                list.addAll(cacheList);
                list.addAll(cacheDataList);
                view.showCacheResult(list);

            }
            // Only ticks below 100 schedule the next one, so the loop ends at tick 100, which runs
            // finishScan.
            if (progress < 100) {
                handler.sendEmptyMessageDelayed(256, progressStep);
            }
            if (progress >= 100) {
                finishScan();
            }
        }
    }


    @Override
    public void showMessage(int index) {
        // An index past the end shows the last name; with 10 names, index 15 shows index 9.
        if (messages.size() <= index) {
            index = messages.size() - 1;
        }
        view.showScanningName(messages.get(index));
    }

    @Override
    public void onTimerTick() {
        // An outside timer can drive the same step as message 256; both paths share the progress
        // counter and its tick-100 guard.
        if (scanning) {
            advanceProgress();
        }
    }

    public void reset() {
        // Unsubscribes every stage, stops the tick loop and zeroes progress; the stage flags, the
        // result lists and started keep their values.
        subscriptions.clear();
        scanning = false;
        resetProgress();
        progress = 0;
        handler.removeMessages(256);
    }

    /**
     * 结束安全扫描，跳转到扫描完成的UI
     */
    private void finishScan() {
        // Marks a successful scan and updates the daily streak right away; the result screen waits
        // for the delayed signal below.
        settingsRepository.setSuccessScan(true);

        updateDayCount();
        // getBatteryLockIgnoreDelay(1000) supplies the signal: onNext counts the launch and shows
        // the outcome, and onCompleted calls reset().
        subscriptions.add(scanRepository.getBatteryLockIgnoreDelay(1000)
                .subscribeOn(AppSchedulers.getInstance().computation())
                .observeOn(AppSchedulers.getInstance().mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        Log.e("onekeyScan", "startSuccess---completed");
                        reset();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(String value) {
                        Log.e("onekeyScan", "startSuccess---onnext");
                        int count = getLaunchCount();
                        setLaunchCount(count + 1);
                        view.onScanComplete();

                        // The all-safe screen needs hasNoThreats and hasNoHistory to be true and
                        // both junk lists to be empty; anything else goes to the result screen.
                        if (hasNoThreats() && hasNoHistory() && cacheList.isEmpty() && cacheDataList.isEmpty()) {
                            view.showAllSafe();
                            //如果没有安全风险
                            EventBus.getInstance().post("refresh_memory_notice");
                            EventBus.getInstance().post("MAIN_STATUS_OPTIMIZED");
                        } else {
                            // The battery-lock flag is true only when the memory tip is enabled,
                            // appCache reports the tip not shown and the repository reports it not
                            // shown today.
                            ScanResult result =
                                    new ScanResult.ScanResultBuilder().
                                            withVirusApps(threats).
                                            withAllApps(scannedApps).
                                            withInternetHistories(history).
                                            withSearchHistories(searchHistory).
                                            withClipContents(clipboardItems).
                                            withMemoryJunks(cacheList).withCacheJunks(cacheDataList)
                                            .withRealTime(hasCachedData())
                                            .withNetWork(fastMode)
                                            .withBatteryLock(!configSource.isMemoryTipEnabled() || appCache.isTipShown() || scanRepository.hasShownToday()
                                                    ? false : true)
                                            .build();
                            view.showScanResult(result);
                        }
                    }
                }));
    }

    public int getLaunchTotal() {
        // Length of the daily scan streak kept by updateDayCount.
        return scanRepository.getContinueDay();
    }

    public void setDayCount(int total) {
        scanRepository.setContinueDay(total);
    }

    /**
     * @return days since last full security scan.
     */
    public long daysSinceInstall() {
        // Days between now and the last one-key scan time, as DateUtil.daysBetween computes them.
        return DateUtil.daysBetween(System.currentTimeMillis(),
                settingsRepository.getOneKeyScanFragmentTime());
    }

    private void updateDayCount() {
        long days = daysSinceInstall();
        // A gap of more than one day, or a negative one, restarts the streak at 1, and exactly one
        // day extends it, so 3 becomes 4. On the same day it is unchanged. The time is saved
        // afterwards so the next run measures from this one.
        if (days < 0 || days > 1) {
            setDayCount(1);
        } else if (days == 1) {
            setDayCount(getLaunchTotal() + 1);
        }
        saveLastScanTime(System.currentTimeMillis());
    }

    private float computeProgressRatio() {
        // Maps tick progress onto the scanning-name list: with 51 names, tick 50 gives 50 / 100 ×
        // 50 = 25.0 and tick 100 gives 50.0, the last index.
        return (messages.size() - 1) / 100f * progress;
    }


    @Override
    public void setLastKey(String key) {
        // Forwards the key to the repository's junk-size setting.
        scanRepository.setJunkSize(key);
    }

    @Override
    public void setStoredCount(int count) {
        // The count is written as the repository's key-privacy-all number.
        scanRepository.setKeyPrivacyAllNum(count);
    }


    @Override
    public void setStoredName(String name) {
        // The name is written as the repository's scan-junk-size value.
        scanRepository.setScanJunkSize(name);
    }


    @Override
    public void setStoredIndex(int index) {
        // The index is written as the repository's scan-privacy-all number.
        scanRepository.setScanPrivacyAllNum(index);
    }


    @Override
    public int getStoredCount() {
        // Reads the main status from securityRepository, not the value written by setStoredCount.
        return securityRepository.getStatus();
    }
}
