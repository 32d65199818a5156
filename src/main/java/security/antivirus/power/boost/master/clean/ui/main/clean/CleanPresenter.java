/*
 * Connects the junk scanner in CleanSource to the clean screen. startClean either replays groups
 * already held by JunkTypeHolder through the same result callbacks a live scan uses, or starts a
 * scan with this app's package whitelisted and this presenter as every listener. Each scan
 * callback reaches the view only when the view is set and CleanSource's cleaning flag is off, so
 * once stop sets that flag the view hears nothing more. loadApps fetches the app list on a
 * computation thread and delivers it on the main thread; most other methods delegate straight to
 * CleanSource.
 */
package security.antivirus.power.boost.master.clean.ui.main.clean;

import com.fast.android.boostlibrary.model.AppInfo;
import com.superx.android.cleanlibrary.clean.CleanService;
import com.superx.android.cleanlibrary.clean.JunkCleaner;
import com.superx.android.cleanlibrary.clean.JunkScanner;
import com.superx.android.cleanlibrary.model.BaseJunk;

import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.data.cleansource.CleanSource;
import security.antivirus.power.boost.master.clean.data.cleansource.model.JunkType;
import security.antivirus.power.boost.master.clean.data.memory.MemoryBoostRepository;
import security.antivirus.power.boost.master.clean.ui.main.clean.junk.JunkTypeHolder;
import security.antivirus.power.boost.master.clean.util.scheduling.AppSchedulers;

public class CleanPresenter implements JunkCleaner.CleanListener, JunkScanner.ScanListener,
        JunkScanner.ProgressListener, JunkScanner.ResultListener, CleanContract.Presenter {

    private MemoryBoostRepository memoryBoostRepository;
    private CleanContract.View2 view;
    /**
     * Holds the loadApps subscription so stop can cancel it before a late result reaches the view.
     */
    private rx.subscriptions.CompositeSubscription compositeSubscription;
    private CleanSource cleanSource;

    public CleanPresenter(MemoryBoostRepository repository, CleanSource cleanSource, CleanContract.View2 view) {
        this.view = view;
        memoryBoostRepository = repository;
        this.cleanSource = cleanSource;
        // Registers this presenter with the view, which then calls back through the Presenter
        // interface.
        view.setPresenter(this);
        compositeSubscription = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void startClean(CleanService cleanSource) {
        // A null result means no groups are held, so a fresh scan runs instead of a replay.
        ArrayList<JunkType> types = JunkTypeHolder.getInstance().getTypes(true);

        // While cleaning, every result callback would return early anyway, so nothing is started.
        if (isCleaning()) {
            return;
        }
        if (types != null) {
            // Replays held results by list position: 4 is the cache group, 5 the APK group, and 0
            // and 1 the two other groups, matching the indices the progress callbacks send.
            onCacheFound(types.get(4).getJunkList(), types.get(4).getSize());
            onApkFound(types.get(5).getJunkList(), types.get(5).getSize());
            onEmptyGroupFound(types.get(0).getJunkList(), types.get(0).getSize());
            onSecondGroupFound(types.get(1).getJunkList(), types.get(1).getSize());
        } else {
            // The app's own package is whitelisted so the scan leaves it out.
            List<String> whiteList = new ArrayList<>();
            whiteList.add(DroidApplication.getAppContext().getPackageName());

            // The same presenter is passed as scan, progress and result listener, so every
            // callback below comes back here.
            cleanSource.startScan(whiteList, this, this, this);
        }
    }

    @Override
    public void loadApps() {
        compositeSubscription.add(memoryBoostRepository.getAllBoostList(true)
                .subscribeOn(AppSchedulers.getInstance().computation())
                .observeOn(AppSchedulers.getInstance().mainThread())
                .subscribe(new Subscriber<List<AppInfo>>() {
                    @Override
                    public void onCompleted() {
                        // do nothing
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // do nothing
                    }

                    @Override
                    public void onNext(List<AppInfo> list) {
                        // Delivered on the main thread, so the view can be touched directly.
                        if (view != null) {
                            view.onAppsScanned(list);
                        }
                    }
                }));
    }

    @Override
    public void recordCleanTime() {
        cleanSource.recordCleanTime();
    }

    @Override
    public boolean isCleanDue() {
        return cleanSource.isCleanDue();
    }

    @Override
    public long calculateTypeSize(List<JunkType> types) {
        return cleanSource.calculateTypeSize(types);
    }

    @Override
    public void runJunkCleaner() {
        cleanSource.runJunkCleaner();
    }

    @Override
    public boolean isCleaning() {
        return cleanSource.isCleaning();
    }

    public void setCleaning(boolean cleaning) {
        cleanSource.setCleaning(cleaning);
    }

    public void requestJunkSize() {
        cleanSource.requestJunkSize();
    }

    @Override
    public void start() {
        // do nothing
    }

    /**
     * CompositeSubscription.clear unsubscribes what it holds but still accepts new subscriptions,
     * so loadApps can run again later; setting the cleaning flag makes each scan callback below
     * return without reaching the view.
     */
    @Override
    public void stop() {
        compositeSubscription.clear();
        setCleaning(true);
    }

    @Override
    public void onEmptyGroupFound(List<BaseJunk> junkList, long size) {
        // Results arriving after cleaning starts or after stop are dropped.
        if (isCleaning()) {
            return;
        }
        if (view != null) {
            view.onEmptyGroupScanned(junkList, size);
        }
    }

    @Override
    public void onEmptyGroupProgress(long size) {
        if (isCleaning()) {
            return;
        }
        if (view != null) {
            // Index 0 is this group's position in the junk type list.
            view.onItemScanned(0, size);
        }
    }

    @Override
    public void onEmptyGroupNotFound() {
        if (isCleaning()) {
            return;
        }
        if (view != null) {
            // A group with nothing found is still reported, as an empty list of size 0, so the
            // view can finish that group.
            view.onEmptyGroupScanned(new ArrayList<>(), 0);
        }
    }

    @Override
    public void onSecondGroupFound(List<BaseJunk> junkList, long size) {
        if (isCleaning()) {
            return;
        }
        if (view != null) {
            view.onSecondGroupScanned(junkList, size);
        }
    }

    @Override
    public void onSecondGroupNotFound() {
        if (isCleaning()) {
            return;
        }
        if (view != null) {
            view.onSecondGroupScanned(new ArrayList<>(), 0);
        }
    }

    @Override
    public void onSecondGroupProgress(long size) {
        if (isCleaning()) {
            return;
        }
        if (view != null) {
            view.onItemScanned(1, size);
        }
    }

    @Override
    public void onCacheFound(List<BaseJunk> collection, long size) {
        if (isCleaning()) {
            return;
        }
        if (view != null) {
            view.onCacheScanned(collection, size);
        }
    }

    @Override
    public void onApkFound(List<BaseJunk> collection, long size) {
        if (isCleaning()) {
            return;
        }
        if (view != null) {
            // The size shown for APKs is recomputed from the list by CleanSource rather than taken
            // from the scanner's size argument.
            view.onApkScanned(collection, cleanSource.calculateJunkSize(collection));
        }
    }

    @Override
    public void onScanPath(String s) {
        if (isCleaning()) {
            return;
        }
        if (view != null) {
            view.onScanPathChanged(s);
        }
    }

    @Override
    public void onCacheProgress(long size) {
        if (isCleaning()) {
            return;
        }
        if (view != null) {
            view.onItemScanned(4, size);
        }
    }

    @Override
    public void onApkProgress(long size) {
        if (isCleaning()) {
            return;
        }
        if (view != null) {
            view.onItemScanned(5, size);
        }
    }

    /**
     * Overall progress is ignored; the view is updated per group instead.
     */
    @Override
    public void onProgress(long size) {
        // do nothing
    }

    @Override
    public void onStarted() {
        // do nothing
    }

    @Override
    public void onCacheAndApkNotFound() {
        if (isCleaning()) {
            return;
        }
        if (view != null) {
            // One callback covers both groups, so both are reported empty with size 0.
            view.onCacheScanned(new ArrayList(), 0L);
            view.onApkScanned(new ArrayList(), 0L);
        }
    }

    @Override
    public void onFinished() {
        // On completion only the junk size is requested from CleanSource; the view gets no call
        // here.
        requestJunkSize();
    }
}
