package security.antivirus.power.boost.master.clean.service;

import com.tencent.bugly.crashreport.CrashReport;

import com.google.common.base.Preconditions;

import e.c.b_2;
import e.f_2;
import e.m;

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

    private m checkSubscription;

    private m pollSubscription;

    private e.i.b_2 subscriptions;

    public FloatWindowPresenterImpl(FeatureSettings settings,
                                    AppLockSettings foregroundAppSource,
                                    MemoryBoostRepository memorySource,
                                    FloatWindowContract.FloatWindowView view) {
        this.settings = Preconditions.checkNotNull(settings);
        this.foregroundAppSource = Preconditions.checkNotNull(foregroundAppSource);
        this.memorySource = Preconditions.checkNotNull(memorySource);
        this.view = Preconditions.checkNotNull(view);

        subscriptions = new e.i.b_2();
        // Hands this presenter to the view during construction; the service also assigns the
        // returned object, so both refer to the same one.
        view.setPresenter(this);
    }

    private void scheduleForegroundCheck() {

        // Cancels the running check first, so repeated start() calls leave only one check.
        cancelForegroundCheck();

        checkSubscription = f_2.a(500L, TimeUnit.MILLISECONDS)
                .e()
                .b(AppSchedulers.getInstance().mainThread())
                .d(l -> {
                    return getUsage(l);
                })
                .a(AppSchedulers.getInstance().computation())
                .a(new b_2<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        // With the launch option on, the window shows only while a launcher is in
                        // the foreground; otherwise it always shows.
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
                        view.updateProgress(integer);
                    }
                }, new b_2<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are reported and not rethrown.
                        CrashReport.postCatchedException(throwable);
                    }
                });
    }

    /**
     * The argument is ignored; the result is the current memory percentage.
     */
    private Integer getUsage(Long l) {
        return memorySource.getMemoryPercent();
    }

    private void cancelForegroundCheck() {
        if (checkSubscription != null && !checkSubscription.b()) {
            checkSubscription.r_();
        }
    }

    @Override
    public void start() {
        scheduleForegroundCheck();
    }

    @Override
    public void stop() {

        // Clears subscriptions and both checks but leaves the window alone; hiding is up to the
        // caller.
        subscriptions.c();
        cancelForegroundCheck();
        stopMonitoring();
    }

    @Override
    public void startMonitoring() {

        // Stops any earlier polling so only one runs at a time.
        stopMonitoring();

        pollSubscription = f_2.a(0L, 250L, TimeUnit.MILLISECONDS)
                .e()
                .b(AppSchedulers.getInstance().mainThread())
                .a(AppSchedulers.getInstance().computation())
                .a(new b_2<Long>() {
                    @Override
                    public void call(Long l) {
                        onPoll(l);
                    }
                });
    }

    private void onPoll(Long l) {

        // openSettings runs for every value up to 200; polling ends above 200, or earlier once
        // openSettings finds the app lock enabled.
        if (l > 200) {
            stopMonitoring();
        } else {
            view.openSettings();

        }
    }

    @Override
    public void stopMonitoring() {
        if (pollSubscription != null && !pollSubscription.b()) {
            pollSubscription.r_();
        }
    }
}
