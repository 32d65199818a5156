/*
 * Drives the app-list screen. It reads the manager and permission state from NotifyHelper, pushes
 * that state to the view, and loads the apps split into enabled and disabled groups. Every start
 * call reloads, but only the first one shows the loading state. Apps are fetched on the io
 * scheduler, delivered on the main thread, collected into two local lists, and handed over only on
 * completion. stop clears pending subscriptions, so no result is delivered after it.
 */
package security.antivirus.power.boost.master.clean.notify.setting;

import java.util.ArrayList;
import java.util.List;

import com.google.common.base.Preconditions;
import com.quick.android.notifylibrary.manager.NotifyHelper;
import com.quick.android.notifylibrary.manager.model.NotifyAppInfo;

import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;

import security.antivirus.power.boost.master.clean.util.scheduling.SchedulerProvider;

public class NoticeAppPresenter implements NoticeSettingContract.Presenter {
    private final NoticeSettingContract.View2 view;
    private final SchedulerProvider schedulerProvider;
    private final NotifyHelper noticeManager;
    /**
     * Cleared at the end of the first start, so later reloads refresh without switching the view
     * into its loading state.
     */
    private boolean firstLoad = true;
    private CompositeSubscription subscriptions;

    public NoticeAppPresenter(NotifyHelper noticeManager,
                              NoticeSettingContract.View2 view,
                              SchedulerProvider schedulerProvider) {
        this.noticeManager = Preconditions.checkNotNull(noticeManager);
        this.view = Preconditions.checkNotNull(view);
        this.schedulerProvider = Preconditions.checkNotNull(schedulerProvider);
        subscriptions = new CompositeSubscription();

        // Registers this presenter with the view before any start call, so the view can call back
        // into it.
        this.view.accept(this);
    }

    @Override
    public void start() {
        if (!noticeManager.isManagerEnabled()) {
            noticeManager.setManagerEnabled(false);
        }

        view.showManagerEnabled(noticeManager.isManagerEnabled());
        refreshView();
        loadApps();
        // Must come after loadApps. doOnSubscribe sits below subscribeOn, so it runs on the
        // calling thread during subscribe and still reads firstLoad as true on the first call.
        firstLoad = false;
    }

    @Override
    public void stop() {
        // Unsubscribes and drops pending loads but keeps the composite usable, so a later start
        // can add new subscriptions.
        subscriptions.clear();
    }

    @Override
    public boolean isPermissionGranted() {
        return noticeManager.isPermissionGranted();
    }

    @Override
    public boolean isManagerEnabled() {
        return noticeManager.isManagerEnabled();
    }

    @Override
    public void setManagerEnabled(boolean enable) {
        noticeManager.setManagerEnabled(enable);
    }

    /**
     * Public so the activity can re-sync the permission views; the two views always get opposite
     * values.
     */
    public void refreshView() {
        view.showPermissionGranted(noticeManager.isPermissionGranted());
        view.showPermissionTip(!noticeManager.isPermissionGranted());
    }

    @Override
    public void enableApp(String pkg) {
        noticeManager.enableApp(pkg);
    }

    @Override
    public void disableApp(String pkg) {
        noticeManager.disableApp(pkg);
    }

    private void loadApps() {
        // Each load gets fresh lists, filled on the main thread in onNext, so results from
        // separate loads never mix.
        final List<NotifyAppInfo> enables = new ArrayList<>();
        final List<NotifyAppInfo> disables = new ArrayList<>();

        subscriptions.add(noticeManager.getApps()
                .subscribeOn(schedulerProvider.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoadingIfFirst();
                    }
                })
                .observeOn(schedulerProvider.mainThread())
                .subscribe(new Subscriber<NotifyAppInfo>() {
                    @Override
                    public void onCompleted() {
                        // These view calls run on the main thread.
                        view.showEnabledApps(enables);
                        view.showDisabledApps(disables);
                        view.showLoading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Items gathered before the error are discarded; the view only leaves its
                        // loading state.
                        view.showLoading(false);
                    }

                    @Override
                    public void onNext(NotifyAppInfo info) {
                        // Null items are dropped, and the rest are sorted by their enabled flag as
                        // each one arrives.
                        if (info != null) {
                            if (info.isEnabled()) {
                                enables.add(info);
                            } else {
                                disables.add(info);
                            }
                        }
                    }
                }));
    }

    /**
     * Runs on the thread that called subscribe, as part of start.
     */
    private void showLoadingIfFirst() {
        if (firstLoad) {
            view.showLoading(true);
        }
    }
}
