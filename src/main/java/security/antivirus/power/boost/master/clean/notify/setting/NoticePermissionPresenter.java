/*
 * Keeps the permission screen current by polling. From start until stop it asks the view to
 * refresh its permission state on the main thread, and startCheck posts a single completion back
 * to the view. All work lives in one CompositeSubscription, so stop cancels both the polling and
 * any pending check before telling the view to release.
 */
package security.antivirus.power.boost.master.clean.notify.setting;

import java.util.concurrent.TimeUnit;

import com.google.common.base.Preconditions;
import com.quick.android.notifylibrary.manager.NotifyHelper;

import rx.Observable;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import security.antivirus.power.boost.master.clean.util.scheduling.SchedulerProvider;

public class NoticePermissionPresenter implements NoticePermissionContract.Presenter {
    public static final String TAG = "f";

    private final NoticePermissionContract.View2 view;
    private final NotifyHelper noticeManager;
    private final SchedulerProvider schedulerProvider;
    private CompositeSubscription subscriptions;

    public NoticePermissionPresenter(NotifyHelper notifyHelper,
                            NoticePermissionContract.View2 view,
                            SchedulerProvider schedulerProvider) {
        this.noticeManager = Preconditions.checkNotNull(notifyHelper);
        this.view = Preconditions.checkNotNull(view);
        this.schedulerProvider = Preconditions.checkNotNull(schedulerProvider);
        subscriptions = new CompositeSubscription();

        this.view.accept(this);
    }

    @Override
    public void start() {
        startPolling();
    }

    @Override
    public void stop() {
        // Clearing before release means no later poll tick reaches the view after it has been told
        // to release.
        subscriptions.clear();
        view.release();
    }

    @Override
    public void startCheck() {
        // Emits exactly one item, so onCheckFinished fires once, on the main thread
        // rather than the caller's thread.
        subscriptions.add(Observable.just("")
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String object) {
                        onAppCheckDone(object);
                    }
                }));
    }

    /**
     * The emitted value is ignored; only its arrival matters.
     */
    private void onAppCheckDone(String object) {
        view.onCheckFinished();
    }

    // Ticks immediately and then every 2 seconds
    private void startPolling() {
        // interval ticks on RxJava's default computation scheduler, and observeOn moves each tick
        // to the main thread so it can touch the view.
        subscriptions.add(Observable.interval(0, 2000, TimeUnit.MILLISECONDS)
                .observeOn(schedulerProvider.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        onPollTick(aLong);
                    }
                }));
    }

    /**
     * The tick count is unused and each tick triggers a full refresh; polling never ends by
     * itself, and only stop cancels it.
     */
    private void onPollTick(Long aLong) {
        view.refreshPermissionState();
    }

}
