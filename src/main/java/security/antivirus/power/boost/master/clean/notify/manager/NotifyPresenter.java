package security.antivirus.power.boost.master.clean.notify.manager;

import e.f_2;
import e.i.b_2;
import e.l;
import e.m;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.google.common.base.Preconditions;
import com.quick.android.notifylibrary.data.NotifyHelper;
import com.quick.android.notifylibrary.data.model.AppMessages;
import com.quick.android.notifylibrary.data.model.NotifyMessage;
import security.antivirus.power.boost.master.clean.util.scheduling.AppSchedulers;
import security.antivirus.power.boost.master.clean.util.scheduling.SchedulerProvider;

/**
 * Loads app messages off the main thread and pushes them, newest first, to the view. loading is
 * true from the start of a load until its results arrive or stop is called.
 */
public class NotifyPresenter implements NotifyContract.Presenter {
    private final NotifyHelper model;
    private final NotifyContract.View2 view;
    private final SchedulerProvider schedulers;

    private b_2 subscriptions;
    private m subscription;
    private boolean loading;

    public NotifyPresenter(NotifyHelper model, NotifyContract.View2 view, SchedulerProvider schedulerProvider) {
        this.model = Preconditions.checkNotNull(model);
        this.view = Preconditions.checkNotNull(view);
        this.schedulers = Preconditions.checkNotNull(schedulerProvider);
        this.subscriptions = new b_2();

        // The presenter hands itself to the view during construction, so the view holds it before
        // start.
        this.view.accept(this);
    }

    @Override
    public void start() {
        // start skips loading while a load is pending, so resuming does not queue a second load.
        // refresh ignores this flag.
        if(!loading) loadMessages();
    }

    @Override
    public void stop() {
        // Clearing the flag lets the next start reload after subscriptions are dropped.
        loading = false;
        subscriptions.c();
    }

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
        // Each call overwrites the stored subscription. Only the completion callback acts, calling
        // view.onTimeout. Values and errors are ignored.
        subscription = f_2.b("")
                .b(delay, TimeUnit.MILLISECONDS)
                .b(AppSchedulers.getInstance().mainThread())
                .a(AppSchedulers.getInstance().computation())
                .b(new l<String>() {
                    @Override
                    public void a(String s) {

                    }

                    @Override
                    public void a(Throwable t) {

                    }

                    @Override
                    public void a() {
                        view.onTimeout();
                    }
                });
    }

    @Override
    public void cancelScheduled() {
        // Does nothing if scheduleRefresh was never called.
        if(subscription != null && !subscription.b()) {
            subscription.r_();
        }
    }

    private void loadMessages() {
        loading = true;
        subscriptions.a(
                model.loadAppMessages()
                        .b(schedulers.io())
                        .a(() -> showLoading())
                        .a(schedulers.computation())
                        .a(this::onMessagesLoaded)
        );
    }



    private void showLoading() {
        // The spinner appears only if the load has not already finished or been stopped.
        if(loading) view.setLoading(true);
    }

    private void onMessagesLoaded(List<AppMessages> appMessages) {
        loading = false;

        // Most recent apps first
        Collections.sort(appMessages, (lhs, rhs) -> Long.compare(rhs.getTime(), lhs.getTime()));

        // setApps is told to animate only when there is at least one app. Empty and list
        // visibility are always opposites.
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
