/*
 * Runs the post-scan cleanup as a chain of steps over one ScanResult, each step handling one
 * category (risk-alert setting, battery lock, internet history, search history, clipboard, then
 * cache and memory junk) and then calling the next. A step starts an Rx job on a background
 * scheduler and tells the view it began with onCleanStart(code). Back on the main thread it
 * updates the stored counters, empties the matching ScanResult list, and calls onCleanDone with
 * the same code and then refreshList. A step whose list is empty calls the next step at once;
 * after real work the chain goes on only while the visible flag set by setScanning is true, and
 * onCloudScanStart turns that flag off at the end. Every job goes into one CompositeSubscription,
 * which stop() clears only when not scanning, and complete() separately bumps the clean counter
 * after a long delay.
 */
package security.antivirus.power.boost.master.clean.ui.main.scancomplete;

import rx.Subscriber;

import java.util.List;
import java.util.concurrent.TimeUnit;

import security.antivirus.power.boost.master.clean.data.Security;
import security.antivirus.power.boost.master.clean.data.configsource.ConfigSource;
import security.antivirus.power.boost.master.clean.data.memory.MemoryBoostRepository;
import security.antivirus.power.boost.master.clean.data.scan.CleanDataSource;
import security.antivirus.power.boost.master.clean.data.scan.result.ScanResult;
import security.antivirus.power.boost.master.clean.data.settings.FeatureSettings;
import security.antivirus.power.boost.master.clean.data.trustlist.TrustListStore;
import security.antivirus.power.boost.master.clean.util.bus.EventBus;
import security.antivirus.power.boost.master.clean.util.scheduling.AppSchedulers;
import security.antivirus.power.boost.master.clean.util.scheduling.SchedulerProvider;

public class ScanCompletePresenter implements ScanCompleteContract.Presenter {

    // contract views
    private final ScanCompleteContract.View2 view;

    private final CleanDataSource settings;
    private final MemoryBoostRepository memoryStore;
    private final FeatureSettings preferences;
    private final ConfigSource configSource;
    private TrustListStore trustListStore;

    private final SchedulerProvider schedulers;

    /**
     * The steps below empty its lists through its getters and reset its battery-lock and real-time
     * flags as they finish.
     */
    private ScanResult scanResults;

    /**
     * Holds every job the chain starts; clear() in stop() unsubscribes them but leaves the
     * composite usable for later add calls.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;

    /**
     * Set by complete() and never reset in this class, so complete() schedules its work at most
     * once per presenter.
     */
    private boolean loading;

    public ScanCompletePresenter(CleanDataSource settings,
                                 MemoryBoostRepository memoryStore,
                                 FeatureSettings preferences, ConfigSource configSource,
                                 TrustListStore trustListStore,
                                 ScanResult scanResults,
                                 ScanCompleteContract.View2 view, SchedulerProvider schedulers) {
        this.settings = com.google.common.base.Preconditions.checkNotNull(settings);
        this.memoryStore = com.google.common.base.Preconditions.checkNotNull(memoryStore);
        this.preferences = com.google.common.base.Preconditions.checkNotNull(preferences);
        this.configSource = com.google.common.base.Preconditions.checkNotNull(configSource);
        this.trustListStore = com.google.common.base.Preconditions.checkNotNull(trustListStore);
        this.view = com.google.common.base.Preconditions.checkNotNull(view);
        this.schedulers = com.google.common.base.Preconditions.checkNotNull(schedulers);
        this.scanResults = com.google.common.base.Preconditions.checkNotNull(scanResults);
        this.subscriptions = new rx.subscriptions.CompositeSubscription();

        // Registers with the view only after every field is set; each argument has already passed
        // the null checks above, which throw NullPointerException otherwise.
        view.setPresenter(this);
    }

    @Override
    public void complete() {
        if (loading) return;
        loading = true;
        // Waits for the data source's long-delay signal on the computation scheduler and handles
        // it on the main thread, because it calls the view.
        subscriptions.add(settings.emptyStringAfterLongDelay()
                .subscribeOn(AppSchedulers.getInstance().computation())
                .observeOn(AppSchedulers.getInstance().mainThread())
                .subscribe(new rx.functions.Action1<String>() {
                    @Override
                    public void call(String s) {
                        // Counts this clean before the check below: a stored value of 4 becomes 5
                        // and is saved.
                        int cleanTimes = settings.getCleanTimes() + 1;
                        settings.setCleanTimes(cleanTimes);
                        boolean isNewCountry = configSource.isNewCountryEnabled();
                        // The rate dialog appears only when the count is exactly 5, the
                        // new-country config is on and rate has not been clicked; once the count
                        // reaches 6 it never appears again.
                        if (isNewCountry && !settings.isClickRate() && cleanTimes == 5) {
                            view.showRateDialog();
                        }
                        // Clears the first-clean flag on every completed run, after the rate
                        // check, and only then tells the view that the counter changed.
                        settings.setFirstClean(false);
                        view.onCleanTimesUpdated();
                    }
                }));
    }


    @Override
    public void start() {

    }


    @Override
    public boolean isScanning() {
        // Returns the visible field, which is the same flag each cleanup step reads before calling
        // the next one.
        return visible;
    }

    /**
     * 设置当前是否在扫描
     */
    @Override
    public void setScanning(boolean scanning) {
        this.visible = scanning;
    }


    @Override
    public void stop() {
        /**
         * 不在扫描时,取消事件
         */
        if (!visible) {
            // While scanning nothing is cleared, so a running chain keeps going after stop();
            // otherwise clear() unsubscribes every pending step.
            subscriptions.clear();
        }
    }

    @Override
    public ScanResult getScanResult() {
        return scanResults;
    }

    @Override
    public int getVirusCount() {
        return settings.getVirusNum();
    }

    @Override
    public void setVirusCount(int count) {
        settings.setVirusNum(count);
    }

    @Override
    public void addToTrustList(String path) {
        trustListStore.addEntry(path);
    }

    public boolean isRiskAlertOn() {
        return preferences.isRealTime();
    }

    public void setRiskAlertOn(boolean riskAlertOn) {
        preferences.setRealTime(riskAlertOn);
    }

    public int getCount() {
        return settings.getPrivacyTypeNum();
    }

    public void setCount(int count) {
        settings.setPrivacyTypeNum(count);
    }

    /**
     * Scanning flag shared by the whole chain: each step checks it before continuing, and
     * onCloudScanStart sets it back to false when the last step ends.
     */
    private boolean visible;


    @Override
    public void ignoreItem(Security security) {
        // A null item starts the full cleanup chain; any other item is handled on its own, and the
        // chain is not entered.
        if (security == null) {
            startCleanup();
        } else {
            // Each emitted Security goes to notifySecurityDeleted on the main thread.
            // onCleanStart(3) runs on the calling thread, because doOnSubscribe sits below
            // subscribeOn.
            subscriptions.add(settings.emitSecurity(security)
                    .subscribeOn(AppSchedulers.getInstance().computation())
                    .doOnSubscribe(new rx.functions.Action0() {
                        @Override
                        public void call() {
                            view.onCleanStart(3);
                        }
                    })
                    .observeOn(AppSchedulers.getInstance().mainThread())
                    .subscribe(deleted -> notifySecurityDeleted(deleted)));
        }
    }

    /**
     * Forwards just the package name of the emitted item to the view's removal callback.
     */
    private void notifySecurityDeleted(Security security) {
        String packageName = security.getPackageName();
        view.onItemRemoved(packageName);
    }

    /**
     * 开始清理
     */
    public void startCleanup() {
        // With risk alert already on, step 1 has nothing to do, and the chain jumps to the
        // battery-lock step at once without checking the scanning flag.
        if (isRiskAlertOn()) {
            cleanHistory();
        } else {
            // Otherwise it shows step 1 starting, waits for the short-delay signal plus 200 ms,
            // then turns risk alert on through cleanAll on the main thread.
            subscriptions.add(settings.emptyStringAfterShortDelay()
                    // UI
                    .subscribeOn(AppSchedulers.getInstance().computation())
                    .doOnSubscribe(new rx.functions.Action0() {
                        @Override
                        public void call() {

                            view.onCleanStart(1);
                        }
                    })
                    .delay(200L, TimeUnit.MILLISECONDS)
                    // Computing
                    .observeOn(AppSchedulers.getInstance().mainThread())
                    .subscribe(new rx.functions.Action1<String>() {
                        @Override
                        public void call(String s) {
                            cleanAll();
                        }
                    }));
        }
    }

    @Override
    public void cleanAll() {
        // Acts only while risk alert is off, so repeated calls report step 1 done once; the new
        // value is written both to the preferences and to scanResults.
        if (!isRiskAlertOn()) {
            view.onCleanDone(1);
            view.refreshList();
            setRiskAlertOn(true);

            this.scanResults.setRealTime(true);
        }

        // Continues to the battery-lock step only while scanning.
        if (visible) {
            cleanHistory();
        }
    }

    public void cleanHistory() {
        // If the result has no battery-lock flag the step is skipped and trash cleaning starts
        // immediately.
        if (!scanResults.isBatteryLock()) {
            cleanTrash();
        } else {
            // With the flag set, step 9 is shown starting, and after the short-delay signal plus
            // 200 ms setCloudDone(true) resolves it.
            subscriptions.add(settings.emptyStringAfterShortDelayAlt()
                    .subscribeOn(AppSchedulers.getInstance().computation())
                    .doOnSubscribe(new rx.functions.Action0() {
                        @Override
                        public void call() {
                            view.onCleanStart(9);
                        }
                    })
                    .delay(200L, TimeUnit.MILLISECONDS)
                    .observeOn(AppSchedulers.getInstance().mainThread())
                    .subscribe(new rx.functions.Action1<String>() {
                        @Override
                        public void call(String s) {
                            setCloudDone(true);
                        }
                    }));
        }
    }

    @Override
    public void setCloudDone(boolean ignore) {
        // True, as cleanHistory passes, calls preferences.setSafeLock(true); false only records in
        // the data source that the battery lock was ignored. Both ways mark step 9 done and clear
        // the flag in scanResults, so a later cleanHistory call skips this step.
        if (ignore) {
            preferences.setSafeLock(true);
        } else {
            settings.setBatteryLockIgnore(true);
        }
        view.onCleanDone(9);
        scanResults.setBatteryLock(false);
        view.refreshList();
        if (visible) {
            cleanTrash();
        }
    }

    public void cleanTrash() {
        // An empty internet-history list skips straight to search-history cleaning, and the
        // privacy type count is not decremented then.
        if (scanResults.getInternetHistories().isEmpty()) {
            cleanPrivacyTraces();
        } else {
            // clearBookmarks runs on the computation scheduler with step code 5; its emitted items
            // are ignored, and only completion or an error moves the chain on.
            subscriptions.add(settings.clearBookmarks()
                    .subscribeOn(AppSchedulers.getInstance().computation())
                    .doOnSubscribe(new rx.functions.Action0() {
                        @Override
                        public void call() {
                            view.onCleanStart(5);
                        }
                    })
                    .delay(200L, TimeUnit.MILLISECONDS)
                    .observeOn(AppSchedulers.getInstance().mainThread())
                    .subscribe(new Subscriber<Security>() {
                        // Completion goes to loadData; an error leaves the counts and the list
                        // as they are and only lets the chain go on.
                        @Override
                        public void onCompleted() {
                            loadData();
                        }

                        @Override
                        public void onError(Throwable e) {

                            if (visible) {
                                cleanPrivacyTraces();
                            }
                        }

                        @Override
                        public void onNext(Security history) {

                        }
                    }));
        }
    }

    @Override
    public void loadData() {
        // Decrements the privacy type count once per completed step, even if an earlier call has
        // already emptied the list.
        setCount(getCount() - 1);
        if (!scanResults.getInternetHistories().isEmpty()) {

            // Subtracts the number of cleared entries from the total privacy count: a total of 10
            // with 3 internet histories becomes 7.
            settings.setKeyPrivacyAllNum(settings.getKeyPrivacyAllNum() -
                    scanResults.getInternetHistories().size());
            view.onCleanDone(5);
            view.refreshList();
            // Clearing must come after the subtraction above, which reads the list size; a
            // repeated call then subtracts nothing more.
            scanResults.getInternetHistories().clear();
        }
        if (visible) {
            cleanPrivacyTraces();
        }
    }

    public void cleanPrivacyTraces() {
        // An empty search-history list skips straight to clipboard cleaning.
        if (scanResults.getSearchHistories().isEmpty()) {
            onRetry();
        } else {
            // Same pattern as cleanTrash with step code 4: clearSearchHistory runs in the
            // background, the start is shown on the calling thread, a 200 ms delay follows, and
            // the outcome arrives on the main thread.
            subscriptions.add(settings.clearSearchHistory()
                    .subscribeOn(AppSchedulers.getInstance().computation())
                    .doOnSubscribe(new rx.functions.Action0() {
                        @Override
                        public void call() {
                            view.onCleanStart(4);
                        }
                    })
                    .delay(200L, TimeUnit.MILLISECONDS)
                    .observeOn(AppSchedulers.getInstance().mainThread())
                    .subscribe(new Subscriber<Security>() {
                        // As in cleanTrash, completion continues the chain through startScan and
                        // an error only continues the chain.
                        @Override
                        public void onCompleted() {
                            startScan();
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (visible) {
                                onRetry();
                            }
                        }

                        @Override
                        public void onNext(Security history) {

                        }
                    }));

        }
    }

    @Override
    public void startScan() {
        // Mirrors loadData for search histories: one privacy type fewer, and the total is cut by
        // the list size (7 with 2 searches gives 5) before the list is cleared.
        setCount(getCount() - 1);
        if (!scanResults.getSearchHistories().isEmpty()) {

            settings.setKeyPrivacyAllNum(settings.getKeyPrivacyAllNum() -
                    scanResults.getSearchHistories().size());
            view.onCleanDone(4);
            view.refreshList();
            scanResults.getSearchHistories().clear();
        }
        if (visible) {
            onRetry();
        }
    }


    @Override
    public void onRetry() {
        // An empty clipboard list goes straight to the junk step.
        if (scanResults.getClipContents().isEmpty()) {
            onCloudScanEnd();
        } else {
            // Clears the clipboard in the background under step code 6. Completion goes to
            // stopScan, while an error skips the counting and continues to the junk step only if
            // scanning.
            subscriptions.add(settings.clearClipboard()
                    .subscribeOn(AppSchedulers.getInstance().computation())
                    .doOnSubscribe(new rx.functions.Action0() {
                        @Override
                        public void call() {
                            view.onCleanStart(6);
                        }
                    })
                    .delay(200L, TimeUnit.MILLISECONDS)
                    .observeOn(AppSchedulers.getInstance().mainThread())
                    .subscribe(new Subscriber<Security>() {
                        @Override
                        public void onCompleted() {
                            stopScan();
                        }

                        @Override
                        public void onError(Throwable e) {

                            if (visible) {
                                onCloudScanEnd();
                            }
                        }

                        @Override
                        public void onNext(Security history) {

                        }
                    }));
        }
    }


    @Override
    public void stopScan() {
        // Same bookkeeping as loadData and startScan, applied to clipboard contents, before
        // handing over to the final junk step while scanning.
        setCount(getCount() - 1);
        if (!scanResults.getClipContents().isEmpty()) {

            settings.setKeyPrivacyAllNum(settings.getKeyPrivacyAllNum() -
                    scanResults.getClipContents().size());
            view.onCleanDone(6);
            view.refreshList();
            scanResults.getClipContents().clear();
        }
        if (visible) {
            onCloudScanEnd();
        }
    }

    @Override
    public void onCloudScanEnd() {
        // Records the junk-clean time before the work starts, so it is stored even if the clean
        // fails.
        memoryStore.setMemoryJunkScanTime(System.currentTimeMillis());

        // Frees cache junk and kills memory-junk apps as one merged job on the io scheduler; both
        // lists are only read here and are emptied later in onCloudScanStart. beforeClean and
        // onCleanStart(7) run on the calling thread when the job is subscribed.
        subscriptions.add(settings.mergeSecurityLists(settings.freeStorageSpace(scanResults.getCacheJunks()),
                memoryStore.killSecurityApps(scanResults.getMemoryJunks()))
                // IO
                .subscribeOn(AppSchedulers.getInstance().io())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        view.beforeClean();
                        view.onCleanStart(7);
                    }
                })
                .observeOn(AppSchedulers.getInstance().mainThread())
                .subscribe(new Subscriber<List<Security>>() {
                    @Override
                    public void onCompleted() {

                        // Success ends the chain and posts refresh_memory_notice on the event bus;
                        // an error also ends the chain but posts nothing.
                        onCloudScanStart();
                        EventBus.getInstance().post("refresh_memory_notice");
                    }

                    @Override
                    public void onError(Throwable e) {
                        onCloudScanStart();
                    }

                    @Override
                    public void onNext(List<Security> list) {

                    }
                }));
    }

    @Override
    public void onCloudScanStart() {
        // Reports step 7 done only if either junk list still has entries, then empties both.
        if (!scanResults.getMemoryJunks().isEmpty() ||
                !scanResults.getCacheJunks().isEmpty()) {
            view.onCleanDone(7);
            view.refreshList();
            scanResults.getMemoryJunks().clear();
            scanResults.getCacheJunks().clear();
        }

        // Last link of the chain: turning the scanning flag off here stops any further
        // continuation, and onAllCleaned is sent only if scanning was still on.
        if (visible) {
            visible = false;
            view.onAllCleaned();
        }
    }

    @Override
    public int getItemCount() {
        return settings.getSolveProblemNum();
    }

    @Override
    public void setJunkCount(int count) {
        settings.setSolveProblemNum(count);
    }

    @Override
    public void removeVirus(String count) {
        settings.setJunkSize(count);
    }

    @Override
    public void onResumeScan() {

        // Frees only cache junk, with the same start callbacks as the full junk step. Success and
        // error both end in onSearchCleared, and neither path touches the scanning flag.
        subscriptions.add(settings.freeStorageSpace(scanResults.getCacheJunks())
                .subscribeOn(AppSchedulers.getInstance().computation())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        view.beforeClean();
                        view.onCleanStart(7);
                    }
                })
                .observeOn(AppSchedulers.getInstance().mainThread())
                .subscribe(new Subscriber<List<Security>>() {
                    @Override
                    public void onCompleted() {

                        onSearchCleared();
                    }

                    @Override
                    public void onError(Throwable e) {

                        onSearchCleared();
                    }

                    @Override
                    public void onNext(List<Security> list) {

                    }
                }));
    }

    @Override
    public void onSearchCleared() {
        // The check looks at both junk lists but only the cache list is emptied, so memory junk
        // stays for onCleanFinish.
        if (!scanResults.getMemoryJunks().isEmpty() ||
                !scanResults.getCacheJunks().isEmpty()) {
            view.onCleanDone(7);
            view.refreshList();

            scanResults.getCacheJunks().clear();
        }
    }

    @Override
    public void onCleanFinish() {
        // Works like the memory half of onCloudScanEnd: the scan time is stored first, apps are
        // killed on the computation scheduler, and the memory notice is posted only on success.
        memoryStore.setMemoryJunkScanTime(System.currentTimeMillis());

        subscriptions.add(memoryStore.killSecurityApps(scanResults.getMemoryJunks())
                .subscribeOn(AppSchedulers.getInstance().computation())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        view.beforeClean();
                        view.onCleanStart(7);
                    }
                })
                .observeOn(AppSchedulers.getInstance().mainThread())
                .subscribe(new Subscriber<List<Security>>() {
                    @Override
                    public void onCompleted() {

                        onMemoryCleaned();
                        EventBus.getInstance().post("refresh_memory_notice");
                    }

                    @Override
                    public void onError(Throwable e) {

                        onMemoryCleaned();
                    }

                    @Override
                    public void onNext(List<Security> list) {

                    }
                }));
    }

    @Override
    public void onMemoryCleaned() {
        // Mirrors onSearchCleared: reports step 7 if either list has entries, but empties only the
        // memory list.
        if (!scanResults.getMemoryJunks().isEmpty() || !scanResults.getCacheJunks().isEmpty()) {
            view.onCleanDone(7);
            view.refreshList();

            scanResults.getMemoryJunks().clear();
        }
    }

    @Override
    public void reportEvent(String junkString) {
        settings.setScanJunkSize(junkString);
    }

}
