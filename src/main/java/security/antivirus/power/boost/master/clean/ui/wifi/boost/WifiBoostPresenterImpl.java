/*
 * Connects the Wi-Fi boost view to WifiBoostSource and MemoryBoostRepository, and also acts as the
 * icon cache listener. loadAppList reads the boost list on the computation scheduler and delivers
 * it on the main thread to showApps. That subscription is held in a CompositeSubscription, which
 * stop clears. Icon scans pass through to the source with this presenter as the listener, and
 * their success, failure and finish callbacks map to onIconsLoaded, rescanApps and
 * onIconsFinished.
 */
package security.antivirus.power.boost.master.clean.ui.wifi.boost;

import rx.Subscriber;

import com.fast.android.boostlibrary.model.AppInfo;

import java.util.List;

import security.antivirus.power.boost.master.clean.data.memory.MemoryBoostRepository;
import security.antivirus.power.boost.master.clean.data.wifisource.WifiBoostSource;
import security.antivirus.power.boost.master.clean.util.appicon.AppIconCache;
import security.antivirus.power.boost.master.clean.util.scheduling.AppSchedulers;

public class WifiBoostPresenterImpl implements WifiBoostContract.WifiBoostPresenter, AppIconCache.IconCacheListener {
    private WifiBoostContract.WifiBoostView view;
    private WifiBoostSource source;
    private MemoryBoostRepository memoryRepository;
    private rx.subscriptions.CompositeSubscription subscriptions;

    public WifiBoostPresenterImpl(WifiBoostContract.WifiBoostView view, WifiBoostSource source, MemoryBoostRepository memoryRepository) {
        this.view = view;
        this.source = source;
        this.memoryRepository = memoryRepository;
        // The view gets the presenter before subscriptions exists, so loadAppList can only be used
        // once the constructor has returned.
        view.setPresenter(this);
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void markBoosted() {
        source.markBoosted();
    }

    @Override
    public boolean isBoostDue() {
        return source.isBoostDue();
    }

    @Override
    public void loadAppList() {
        // Only onNext reaches the view; completion and errors are not passed on.
        subscriptions.add(memoryRepository.getAllBoostList(false)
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
                    public void onNext(List<AppInfo> appInfos) {
                        if (view != null) {
                            view.showApps(appInfos);
                        }
                    }
                }));
    }

    @Override
    public void scanPackageNames(List<String> packageNames, AppIconCache iconCache) {
        source.scanPackageNames(packageNames, this, iconCache);
    }

    @Override
    public void scanAppInfos(List<AppInfo> apps, AppIconCache iconCache) {
        source.scanAppInfos(apps, this, iconCache);
    }

    @Override
    public void killProcesses(List<AppInfo> apps) {
        // The list is passed as given; selection is done by the fragment.
        memoryRepository.killProcesses(apps);
    }

    @Override
    public List<AppInfo> filterInternetApps(List<AppInfo> appInfos) {
        return source.filterInternetApps(appInfos);
    }

    @Override
    public void stop() {
        // clear unsubscribes the held subscriptions but leaves the composite open, so later
        // loadAppList calls can still add to it.
        subscriptions.clear();
    }

    @Override
    public void onSuccess() {
        if (view != null) {
            view.onIconsLoaded();
        }
    }

    @Override
    public void onFailure() {
        if (view != null) {
            // rescanApps leads back to scanAppInfos with the fragment's list, so a failed scan by
            // package name is retried by AppInfo.
            view.rescanApps();
        }
    }

    @Override
    public void onFinish() {
        if (view != null) {
            view.onIconsFinished();
        }
    }

    @Override
    public void start() {

    }
}
