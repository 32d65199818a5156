package security.antivirus.power.boost.master.clean.device;

import android.os.Build;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

import security.antivirus.power.boost.master.clean.data.prefs.SettingsStore;
import security.antivirus.power.boost.master.clean.data.scan.CleanDataSource;
import security.antivirus.power.boost.master.clean.data.status.MainStatus;
import security.antivirus.power.boost.master.clean.util.scheduling.AppSchedulers;

/**
 * Presenter of the device report. The figures are the ones the one-key scan stored (virus and
 * privacy counts) and the home status level that DeviceScore events carry; startScan reloads them
 * off the main thread while the report is started.
 */
public class DevicePresenter implements DeviceContract.DeviceCallback {
    private final DeviceContract.DeviceView view;
    private final CleanDataSource scanStore;
    private final SettingsStore settingsStore;
    private final MainStatus statusStore;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private boolean monitoring;
    private int virusCount;
    private int recordCount;
    private float scoreRatio;

    public DevicePresenter(CleanDataSource scanStore, SettingsStore settingsStore, MainStatus statusStore,
                           DeviceContract.DeviceView view) {
        this.scanStore = com.google.common.base.Preconditions.checkNotNull(scanStore);
        this.settingsStore = com.google.common.base.Preconditions.checkNotNull(settingsStore);
        this.statusStore = com.google.common.base.Preconditions.checkNotNull(statusStore);
        this.view = com.google.common.base.Preconditions.checkNotNull(view);
        this.view.accept(this);
    }

    @Override
    public void start() {
        startScan();
    }

    @Override
    public void stop() {
        subscriptions.clear();
    }

    @Override
    public String[] getDeviceInfo() {
        return new String[]{Build.MODEL, Build.VERSION.RELEASE};
    }

    @Override
    public int getVirusCount() {
        return virusCount;
    }

    @Override
    public float getScoreRatio() {
        return scoreRatio;
    }

    @Override
    public int getRecordCount() {
        return recordCount;
    }

    /**
     * The same stored choice home and the app-lock notification action make between the manager
     * and the password check.
     */
    @Override
    public boolean isAppLockEnabled() {
        return settingsStore.isFirstShowMainActivity();
    }

    /**
     * The advice list lives in the fragment and nothing about it is stored, so the fragment's
     * rescan that follows is all there is to do.
     */
    @Override
    public void ignoreAdvice() {
    }

    @Override
    public void setMonitoring(boolean monitoring) {
        this.monitoring = monitoring;
        if (!monitoring) subscriptions.clear();
    }

    /**
     * Reloads the stored figures only while the report is started, then has the view show them.
     */
    @Override
    public void startScan() {
        if (!monitoring) return;
        subscriptions.add(Observable.just("")
                .map(s -> new int[]{scanStore.getVirusNum(), scanStore.getPrivacyNum(), statusStore.getStatus()})
                .subscribeOn(AppSchedulers.getInstance().computation())
                .observeOn(AppSchedulers.getInstance().mainThread())
                .subscribe((rx.functions.Action1<int[]>) figures -> {
                    virusCount = figures[0];
                    recordCount = figures[1];
                    scoreRatio = figures[2];
                    view.onScanFinish();
                }));
    }

    /**
     * Called when the rate card is tapped: stored as the rate click, as the end page does.
     */
    @Override
    public void setGuideVisible(boolean isGuideVisible) {
        scanStore.setClickRate(isGuideVisible);
    }

    @Override
    public int getScanState() {
        return statusStore.getStatus();
    }

    @Override
    public void setScanState(int score) {
        statusStore.setStatus(score);
    }
}
