/*
 * Presenter for the CPU screen. It forwards view requests to the CPU data source and the
 * memory-boost repository, and it turns their callbacks into view calls. The constructor registers
 * itself with the view, so creating it connects both sides. loadTemperature fetches the boost app
 * list and hands it to onJunksLoaded. registerCallback starts a temperature fetch whose value
 * returns through onTemperature. onSuccess, onFailure and onFinish map to scan complete, kill
 * requested and kill complete, and stop clears the data source cache and pending subscriptions.
 */
package security.antivirus.power.boost.master.clean.ui.main.cpu;

import rx.Subscriber;

import java.util.List;

import com.fast.android.boostlibrary.model.AppInfo;

import rx.subscriptions.CompositeSubscription;
import security.antivirus.power.boost.master.clean.data.cpu.CpuDataSource;
import security.antivirus.power.boost.master.clean.data.memory.MemoryBoostRepository;
import security.antivirus.power.boost.master.clean.data.settings.FeatureSettings;
import security.antivirus.power.boost.master.clean.ui.main.cpu.temperature.CpuTemperature;
import security.antivirus.power.boost.master.clean.util.appicon.AppIconCache;
import security.antivirus.power.boost.master.clean.util.scheduling.AppSchedulers;

public class CpuPresenter implements CpuContract.CpuPresenterApi,
        CpuTemperature.TemperatureCallback, AppIconCache.IconCacheListener {

    /**
     * Each callback checks this for null. It is assigned only in the constructor.
     */
    private CpuContract.CpuViewApi view;
    private final CpuDataSource repository;
    /**
     * Holds the app-list subscription so stop can cancel it. clear leaves the composite usable for
     * a later loadTemperature.
     */
    private CompositeSubscription subscriptions;
    private FeatureSettings settings;
    private MemoryBoostRepository cleaner;

    public CpuPresenter(CpuDataSource cpuDataSource,
                        FeatureSettings featureSettings,
                        MemoryBoostRepository roomRepository,
                        CpuContract.CpuViewApi cpuViewApi) {
        this.repository = cpuDataSource;
        this.settings = featureSettings;
        this.cleaner = roomRepository;
        this.view = cpuViewApi;

        this.subscriptions = new CompositeSubscription();

        // This runs after all fields are set, so the view never holds a half-built presenter.
        cpuViewApi.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void startScan() {
        // The view calls this when the cooling result is shown.
        repository.recordScanTime();
    }

    @Override
    public boolean hasScanResult() {
        return repository.isCoolingDown();
    }

    @Override
    public void scanProcesses(List<String> pkgNameList) {
        // Passing this makes the data source report back through the callback methods of this
        // class.
        repository.cleanProcesses(pkgNameList, this);
    }

    @Override
    public void stop() {
        repository.clearCache();
        subscriptions.clear();
    }

    @Override
    public void killProcesses(List<AppInfo> apps) {
        repository.analyzeApps(apps, this);
    }

    @Override
    public void cleanProcesses(List<AppInfo> apps) {
        cleaner.killProcesses(apps);
    }

    @Override
    public void loadTemperature() {
        // getAllBoostList(true) is subscribed on the io scheduler. onNext, and with it
        // view.onJunksLoaded, runs on the computation scheduler.
        subscriptions.add(cleaner.getAllBoostList(true)
                .subscribeOn(AppSchedulers.getInstance().io())
                .observeOn(AppSchedulers.getInstance().computation())
                .subscribe(new Subscriber<List<AppInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<AppInfo> list) {
                        if (view != null) {
                            view.onJunksLoaded(list);
                        }
                    }

                    // An error ends the stream without calling the view.
                    @Override
                    public void onError(Throwable throwable) {

                    }
                }));
    }

    @Override
    public void registerCallback() {
        // Starts the temperature fetch. The value comes back through onTemperature.
        repository.fetchTemperature(this);
    }

    @Override
    public void onSuccess() {
        if (view != null) {
            view.onScanComplete();
        }
    }

    @Override
    public void onFailure() {
        if (view != null) {
            view.onKillRequested();
        }
    }

    @Override
    public void onFinish() {
        if (view != null) {
            view.onKillComplete();
        }
    }

    @Override
    public void saveTempDrop(int drop) {
        // The drop, 2 to 4 from the view, is stored as the data source's temperature level.
        repository.setTemperatureLevel(drop);
    }

    @Override
    public void onTemperature(double temperature) {
        if (view != null) {
            view.onTempLoaded(temperature);
        }
    }

    @Override
    public String getTempUnit() {
        // The unit is read from feature settings on each call, so a unit change is seen the next
        // time the view asks.
        return settings.getTempUnit();
    }
}
