/*
 * Connects the battery saver screen to its repositories and settings. startScan loads the boost
 * list off the main thread and hands it to the view. The view's selection then goes to cleanApps
 * with this presenter as the icon-cache listener, whose onSuccess, onFailure and onFinish forward
 * to the view. stop resets the app cache and cancels the scan subscription, after which any later
 * startScan is cancelled at once.
 */
package security.antivirus.power.boost.master.clean.ui.battery;

import rx.Subscriber;

import java.util.List;

import com.fast.android.boostlibrary.model.AppInfo;

import security.antivirus.power.boost.master.clean.data.cache.BatterySaverRepository;
import security.antivirus.power.boost.master.clean.data.configsource.ConfigSource;
import security.antivirus.power.boost.master.clean.data.memory.MemoryBoostRepository;
import security.antivirus.power.boost.master.clean.data.settings.FeatureSettings;
import security.antivirus.power.boost.master.clean.util.appicon.AppIconCache;
import security.antivirus.power.boost.master.clean.util.scheduling.AppSchedulers;

public class BatteryPresenter implements BatteryContract.Presenter, AppIconCache.IconCacheListener {

    private BatteryContract.View2 view;
    private BatterySaverRepository cacheRepository;
    private MemoryBoostRepository memoryRepository;
    private FeatureSettings featureSettings;
    private ConfigSource configSource;
    private rx.subscriptions.CompositeSubscription subscriptions;

    public BatteryPresenter(BatteryContract.View2 view, BatterySaverRepository cacheRepository, MemoryBoostRepository memoryRepository, FeatureSettings featureSettings, ConfigSource configSource) {
        this.view = view;
        this.cacheRepository = cacheRepository;
        this.memoryRepository = memoryRepository;
        this.featureSettings = featureSettings;
        this.configSource = configSource;
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
        // Hands this presenter to the view during construction, before any scan is started.
        view.accept(this);
    }

    @Override
    public void stopScan() {
        // Records the saver time. The activity calls this when the hibernation animation ends, not
        // when the scan stops.
        cacheRepository.recordBatterySaverTime();
    }

    @Override
    public boolean isLockerSupported() {
        return cacheRepository.isSaverCheckDue();
    }

    @Override
    public void setSelectedNames(List<String> selectedNames) {
        cacheRepository.cleanApps(selectedNames, this);
    }

    @Override
    public void saveHibernatingList(List<AppInfo> mAppList) {
        memoryRepository.killProcesses(mAppList);
    }

    @Override
    public long getScanTime() {
        // The activity calls this once for each selected app in setupItems.
        return cacheRepository.getRandomDelay();
    }

    @Override
    public void hibernate(List<AppInfo> items) {
        cacheRepository.scanApps(items, this);
    }

    /**
     * onSuccess and onFinish both lead to the view's updateView. onFailure makes the view call
     * hibernate, which starts scanApps with this presenter as listener again.
     */
    @Override
    public void onSuccess() {
        if (view != null) {
            view.onScanResult();
        }
    }

    @Override
    public void onFailure() {
        if (view != null) {
            view.initPreferences();
        }
    }

    @Override
    public void onFinish() {
        if (view != null) {
            view.onScanFinished();
        }
    }

    @Override
    public void startScan() {
        // The list is fetched on the computation scheduler and observed on the main thread so that
        // onNext can update views. The subscription is kept so stop can cancel it.
        subscriptions.add(memoryRepository.getAllBoostList(true)
                .subscribeOn(AppSchedulers.getInstance().computation())
                .observeOn(AppSchedulers.getInstance().mainThread())
                .subscribe(new Subscriber<List<AppInfo>>() {
                    @Override
                    public void onNext(List<AppInfo> appList) {
                        if (view != null) {
                            view.showList(appList);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    @Override
    public boolean isLockerEnabled() {
        return featureSettings.isSafeLock();
    }

    @Override
    public void setLockerEnabled(boolean enabled) {
        featureSettings.setSafeLock(enabled);
    }

    @Override
    public boolean isLockerGuideShown() {
        return configSource.isAdAllowed();
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        cacheRepository.resetAppCache();
        // Once the CompositeSubscription is unsubscribed, any subscription added to it later is
        // unsubscribed immediately.
        subscriptions.unsubscribe();
    }
}
