/*
 * Polls the foreground package on a timer and decides when the view must show the lock screen.
 * Each tick reads the package on the io scheduler, and the check runs on the ui scheduler. A
 * package is locked when model.isRelatedPackage(lastPackage, packageName) returns true and the
 * unlock style is not zero. It is accepted only when the view later calls commitPackage. The
 * remaining methods pass intruder photo data and counters straight through to AppLockSettings.
 */
package security.antivirus.power.boost.master.clean.ui.applocker.service;

import com.tencent.bugly.crashreport.CrashReport;

import rx.Observable;
import rx.Subscription;

import java.util.concurrent.TimeUnit;

import security.antivirus.power.boost.master.clean.data.applock.AppLockSettings;
import security.antivirus.power.boost.master.clean.data.photo.Photo;
import security.antivirus.power.boost.master.clean.util.scheduling.AppSchedulers;

public class ApplockServicePresenter implements ApplockServiceContract.Presenter {

    private static final String TAG = "b";
    private final AppLockSettings model;
    private final ApplockServiceContract.View view;
    /**
     * The package accepted last. A tick sets it directly when no lock screen is needed, and
     * commitPackage sets it after a lock screen closes.
     */
    private String lastPackage = "";
    /**
     * The package the lock screen was last requested for. It is copied into lastPackage only when
     * commitPackage runs.
     */
    private String pendingPackage = "";
    private rx.subscriptions.CompositeSubscription subscriptions;

    /**
     * The single polling subscription. startPolling replaces it and stopPolling ends it.
     */
    private Subscription subscription;

    public ApplockServicePresenter(AppLockSettings model, ApplockServiceContract.View view) {
        this.model = com.google.common.base.Preconditions.checkNotNull(model);
        this.view = com.google.common.base.Preconditions.checkNotNull(view);
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
        this.view.setPresenter(this);
    }

    // Polls the foreground package every 500 ms and asks the view to lock it when needed
    private void startPolling() {
        // Any running poll is ended first, so repeated start calls from screen-on or time-change
        // events never leave two timers running.
        stopPolling();
        // onBackpressureDrop drops ticks that arrive while the ui side is still busy instead of
        // queuing them.
        subscription = Observable.interval(500L, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .subscribeOn(AppSchedulers.getInstance().io())
                .map(time -> getForegroundPackage(time))
                .observeOn(AppSchedulers.getInstance().ui())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        checkPackage((String) o);
                    }

                    public void checkPackage(String packageName) {
                        int unlockPasswordType = model.getUnlockPasswordStyle();
                        if (model.isRelatedPackage(lastPackage, packageName)) {
                            // With style 0 no lock screen is requested, and the package simply
                            // becomes the new last package.
                            if (unlockPasswordType != 0) {
                                // lastPackage stays unchanged here, so each later tick on the same
                                // unaccepted package gives the same check and requests the lock
                                // screen again.
                                pendingPackage = packageName;
                                view.showLockedApp(packageName, unlockPasswordType, model.isIntruderSwitchOn(), model.getIntruderWrongNum());
                            } else {
                                lastPackage = packageName;
                            }
                        } else {
                            lastPackage = packageName;
                        }
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) {
                        // RxJava ends a stream after onError, so after an error is reported,
                        // polling resumes only on the next start call.
                        CrashReport.postCatchedException(throwable);
                    }
                });
    }

    /**
     * The tick count is ignored; only the current foreground package matters.
     */
    private String getForegroundPackage(Long time) {
        return model.getForegroundPackage();
    }

    private void stopPolling() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void start() {
        startPolling();
    }

    @Override
    public void stop() {
        subscriptions.clear();
        stopPolling();
    }

    @Override
    public void commitPackage() {
        // Called once the lock screen is dismissed, this accepts the package that triggered it.
        lastPackage = pendingPackage;
    }

    @Override
    public void recordEvent(Photo event) {
        model.addIntruderRecord(event);
    }

    @Override
    public long getLockTime() {
        return model.getIntruderActivityShowTime();
    }

    @Override
    public int getLockMode() {
        // The lock mode read here is the stored count of new intruder photos.
        return model.getIntruderNewPhotoCount();
    }

    @Override
    public void setLockMode(int lockMode) {
        model.setIntruderNewPhotoCount(lockMode);
    }
}
