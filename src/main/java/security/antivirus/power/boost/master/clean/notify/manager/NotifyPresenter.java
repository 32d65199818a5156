/*
 * Loads captured notifications grouped by app on an IO scheduler, sorts the apps by descending
 * time on the main thread and drives the view's loading, empty and list states. The loading flag
 * links these steps: loadMessages sets it, onMessagesLoaded and stop clear it, start skips a load
 * while it is set, and showLoading shows the spinner only while it is still set. Deletes and
 * clears go straight to the model. A separate one-shot timer reports a timeout to the view.
 */
package security.antivirus.power.boost.master.clean.notify.manager;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;
import rx.Subscriber;
import rx.Subscription;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.google.common.base.Preconditions;
import com.quick.android.notifylibrary.data.NotifyHelper;
import com.quick.android.notifylibrary.data.model.AppMessages;
import com.quick.android.notifylibrary.data.model.NotifyMessage;
import security.antivirus.power.boost.master.clean.util.scheduling.AppSchedulers;
import security.antivirus.power.boost.master.clean.util.scheduling.SchedulerProvider;

public class NotifyPresenter implements NotifyContract.Presenter {
    private final NotifyHelper model;
    private final NotifyContract.View2 view;
    private final SchedulerProvider schedulers;

    /**
     * Holds the load subscriptions so stop can drop every pending load at once; clear leaves the
     * composite usable for later loads.
     */
    private CompositeSubscription subscriptions;
    /**
     * Timer from scheduleRefresh, kept apart from the load subscriptions so cancelScheduled can
     * stop it alone; stop does not touch it.
     */
    private Subscription subscription;
    private boolean loading;

    public NotifyPresenter(NotifyHelper model, NotifyContract.View2 view, SchedulerProvider schedulerProvider) {
        this.model = Preconditions.checkNotNull(model);
        this.view = Preconditions.checkNotNull(view);
        this.schedulers = Preconditions.checkNotNull(schedulerProvider);
        this.subscriptions = new CompositeSubscription();

        // Registers with the view last, after all fields are set, so the view can call back into a
        // ready presenter.
        this.view.accept(this);
    }

    @Override
    public void start() {
        if(!loading) loadMessages();
    }

    @Override
    public void stop() {
        loading = false;
        subscriptions.clear();
    }

    /**
     * Unlike start, refresh loads even while a load is running, so both results reach the view in
     * turn.
     */
    @Override
    public void refresh() {
        loadMessages();
    }

    @Override
    public void updateMessages(List<NotifyMessage> data) {
        model.updateMessages(data);
    }

    @Override
    public void deleteMessage(NotifyMessage msg) {
        model.deleteMessage(msg);
    }

    @Override
    public void clearAll() {
        model.clearAll();
    }

    @Override
    public void scheduleRefresh(long delay) {
        // Emits one placeholder item after the delay. onCompleted, not onNext, triggers
        // view.onTimeout on the main thread.
        subscription = Observable.just("")
                .delay(delay, TimeUnit.MILLISECONDS)
                .subscribeOn(AppSchedulers.getInstance().computation())
                .observeOn(AppSchedulers.getInstance().mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onCompleted() {
                        view.onTimeout();
                    }
                });
    }

    @Override
    public void cancelScheduled() {
        if(subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * showLoading runs when the chain is subscribed, before results arrive, and rechecks the flag
     * so a stop in between keeps the spinner hidden.
     */
    private void loadMessages() {
        loading = true;
        subscriptions.add(
                model.loadAppMessages()
                        .subscribeOn(schedulers.io())
                        .doOnSubscribe(() -> showLoading())
                        .observeOn(schedulers.mainThread())
                        .subscribe(this::onMessagesLoaded)
        );
    }



    private void showLoading() {
        if(loading) view.setLoading(true);
    }

    /**
     * Empty results still reach setApps, without animation, so the list is cleared. Zero apps show
     * the empty view and hide the list, and one or more do the reverse.
     */
    private void onMessagesLoaded(List<AppMessages> appMessages) {
        loading = false;

        // Most recent apps first
        Collections.sort(appMessages, (lhs, rhs) -> Long.compare(rhs.getTime(), lhs.getTime()));

        if(appMessages.size() > 0) {
            view.setApps(true, appMessages);
            view.setEmptyVisible(false);
            view.setListVisible(true);
        } else {
            view.setApps(false, appMessages);
            view.setEmptyVisible(true);
            view.setListVisible(false);
        }

        view.setLoading(false);
    }
}
