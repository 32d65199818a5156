package security.antivirus.power.boost.master.clean.ui.safemessage;

import java.util.concurrent.TimeUnit;

import com.google.common.base.Preconditions;
import com.quick.android.notifylibrary.data.NotifyHelper;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

import security.antivirus.power.boost.master.clean.util.scheduling.SchedulerProvider;

/**
 * Drives SafeMessagePermissionFragment: every 2 seconds while started the view replays its
 * animation, stop halts it, and show has the view lay the tip over the access settings.
 */
public class TipPresenterImpl implements TipContract.TipPresenter {

    private final NotifyHelper notifyHelper;
    private final TipContract.TipView view;
    private final SchedulerProvider schedulerProvider;
    private final CompositeSubscription subscriptions;

    public TipPresenterImpl(NotifyHelper notifyHelper,
                            TipContract.TipView view,
                            SchedulerProvider schedulerProvider) {
        this.notifyHelper = Preconditions.checkNotNull(notifyHelper);
        this.view = Preconditions.checkNotNull(view);
        this.schedulerProvider = Preconditions.checkNotNull(schedulerProvider);
        subscriptions = new CompositeSubscription();

        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        // Ticks at once and then every 2 seconds, on the Android main thread (mainThread()).
        subscriptions.add(Observable.interval(0, 2000, TimeUnit.MILLISECONDS)
                .observeOn(schedulerProvider.mainThread())
                .subscribe(tick -> view.showLayoutEnabled()));
    }

    @Override
    public void stop() {
        subscriptions.clear();
        view.showLayoutDisabled();
    }

    /**
     * Runs at once on the caller's thread: the fragment asks for access right after and, full
     * screen, finishes its activity, so a later delivery could find it paused or detached.
     */
    @Override
    public void show() {
        view.clearNotifications();
    }
}
