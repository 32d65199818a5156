/*
 * Drives the floating window from two RxJava timers. The foreground check ticks every 500 ms,
 * reads the memory percent on the computation scheduler, then on the main thread shows or hides
 * the window and pushes the percent to it. The monitoring poll ticks every 250 ms and asks the
 * view to open settings until it has run about 50 seconds. stop cancels both, and each schedule
 * call first cancels its own previous timer, so at most one of each runs.
 */
package security.antivirus.power.boost.master.clean.service;

import com.tencent.bugly.crashreport.CrashReport;

import com.google.common.base.Preconditions;

import rx.functions.Action1;
import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import java.util.concurrent.TimeUnit;

import security.antivirus.power.boost.master.clean.data.applock.AppLockSettings;
import security.antivirus.power.boost.master.clean.data.memory.MemoryBoostRepository;
import security.antivirus.power.boost.master.clean.data.settings.FeatureSettings;
import security.antivirus.power.boost.master.clean.util.AppIconLoader;
import security.antivirus.power.boost.master.clean.util.scheduling.AppSchedulers;

public class FloatWindowPresenterImpl implements FloatWindowContract.FloatWindowPresenter {

    private static final String TAG = "e";

    private final FeatureSettings settings;

    private final AppLockSettings foregroundAppSource;

    private MemoryBoostRepository memorySource;

    private final FloatWindowContract.FloatWindowView view;

    private Subscription checkSubscription;

    private Subscription pollSubscription;

    private CompositeSubscription subscriptions;

    public FloatWindowPresenterImpl(FeatureSettings settings,
                                    AppLockSettings foregroundAppSource,
                                    MemoryBoostRepository memorySource,
                                    FloatWindowContract.FloatWindowView view) {
        // Null arguments fail here with NullPointerException, so later calls need no null checks.
        this.settings = Preconditions.checkNotNull(settings);
        this.foregroundAppSource = Preconditions.checkNotNull(foregroundAppSource);
        this.memorySource = Preconditions.checkNotNull(memorySource);
        this.view = Preconditions.checkNotNull(view);

        subscriptions = new CompositeSubscription();
        // Hands this presenter to the view before any timer starts.
        view.setPresenter(this);
    }

    private void scheduleForegroundCheck() {

        cancelForegroundCheck();

        // The first tick comes after 500 ms; onBackpressureDrop discards ticks while downstream is
        // busy, so they do not queue up.
        checkSubscription = Observable.interval(500L, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .subscribeOn(AppSchedulers.getInstance().computation())
                .map(l -> {
                    return getUsage(l);
                })
                .observeOn(AppSchedulers.getInstance().mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        // With the launcher-only setting on, the window shows only while a
                        // launcher package is in the foreground and is hidden otherwise; with the
                        // setting off it always shows.
                        if (settings.isFloatBallLaunchShown()) {
                            String packageName = foregroundAppSource.getForegroundPackage();
                            if (AppIconLoader.getLauncherPackages().contains(packageName)) {
                                view.showWindow();
                            } else {
                                view.hideWindow();
                            }
                        } else {
                            view.showWindow();
                        }
                        // The percent is pushed even after hideWindow; the helper ignores it while
                        // no view exists.
                        view.updateProgress(integer);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error ends the interval, so the check stays stopped until start is
                        // called again.
                        CrashReport.postCatchedException(throwable);
                    }
                });
    }

    /**
     * The tick count is ignored; each tick just samples the repository.
     */
    private Integer getUsage(Long l) {
        return memorySource.getMemoryPercent();
    }

    private void cancelForegroundCheck() {
        if (checkSubscription != null && !checkSubscription.isUnsubscribed()) {
            checkSubscription.unsubscribe();
        }
    }

    @Override
    public void start() {
        scheduleForegroundCheck();
    }

    @Override
    public void stop() {

        subscriptions.clear();
        cancelForegroundCheck();
        stopMonitoring();
    }

    @Override
    public void startMonitoring() {

        // Replaces any running poll instead of stacking a second one.
        stopMonitoring();

        // The first tick is immediate (tick 0), then one follows every 250 ms.
        pollSubscription = Observable.interval(0L, 250L, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .subscribeOn(AppSchedulers.getInstance().computation())
                .observeOn(AppSchedulers.getInstance().mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long l) {
                        onPoll(l);
                    }
                });
    }

    private void onPoll(Long l) {

        // Ticks 0 to 200 call openSettings, 201 calls over 50 seconds; tick 201 at 50.25 s ends
        // the poll. The view may end it sooner through stopMonitoring.
        if (l > 200) {
            stopMonitoring();
        } else {
            view.openSettings();

        }
    }

    @Override
    public void stopMonitoring() {
        if (pollSubscription != null && !pollSubscription.isUnsubscribed()) {
            pollSubscription.unsubscribe();
        }
    }
}
