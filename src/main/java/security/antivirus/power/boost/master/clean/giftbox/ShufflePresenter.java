/*
 * Drives the shuffle screen by polling a ScreenLockMonitor. start subscribes to the monitor's tick
 * stream and stop drops that subscription. Each tick is handled on the main-thread scheduler, and
 * the view hears onBoostDone once the monitor reports running. showAd, refresh and getAd pass
 * straight through to the monitor.
 */
package security.antivirus.power.boost.master.clean.giftbox;

import rx.Subscription;

import com.google.common.base.Preconditions;
import com.screenlocklibrary.ad.manager.AdManager;

import security.antivirus.power.boost.master.clean.data.configsource.ConfigSource;
import security.antivirus.power.boost.master.clean.data.ad.LockAdSource;
import security.antivirus.power.boost.master.clean.data.screenlock.ScreenLockMonitor;
import security.antivirus.power.boost.master.clean.util.scheduling.AppSchedulers;
import security.antivirus.power.boost.master.clean.util.scheduling.SchedulerProvider;

public class ShufflePresenter implements ShuffleContract.Presenter {

    private final ShuffleContract.View2 view;

    private final SchedulerProvider scheduler;

    private Subscription subscription;

    private ScreenLockMonitor adManager;

    private ConfigSource configSource;

    private LockAdSource adapter;

    public ShufflePresenter(ShuffleContract.View2 view, ScreenLockMonitor adManager,
                            ConfigSource configSource, LockAdSource adapter,
                            SchedulerProvider scheduler
    ) {
        this.view = Preconditions.checkNotNull(view);
        this.adManager = adManager;
        this.configSource = configSource;
        this.adapter = adapter;
        this.scheduler = Preconditions.checkNotNull(scheduler);
    }

    @Override
    public void start() {
        subscribe();
    }

    @Override
    public void stop() {
        unsubscribe();
    }

    public void subscribe() {
        // Ticks are produced on the computation scheduler but observed on the main thread, so the
        // view callback below runs on the UI thread.
        subscription = adManager.getTicks()
                .subscribeOn(AppSchedulers.getInstance().computation())
                .observeOn(scheduler.mainThread())
                .subscribe(l -> {

                    // Ticks above 250 end polling without notifying the view, so a monitor that
                    // never starts running does not keep the subscription alive.
                    if (l > 250L) {
                        unsubscribe();
                        return;
                    }

                    // Unsubscribing right after onBoostDone means the view is notified at most
                    // once per subscribe call.
                    if (adManager.isRunning()) {
                        view.onBoostDone();
                        unsubscribe();
                    }
                });
    }

    public void unsubscribe() {
        // subscription keeps its value after unsubscribing, so the isUnsubscribed check is what
        // makes a stop before start, or a second stop, do nothing.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void showAd(AdManager.Listener currentAd) {

        configSource.getServiceAdType();
        adManager.start(currentAd, adapter.getNativeAdIds(65536));
    }

    @Override
    public void refresh() {
        adManager.stop();
    }

    @Override
    public AdManager getAd() {
        return adManager.getMonitor();
    }
}
