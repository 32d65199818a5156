/*
 * Runs two cleanup jobs from a CleanDataSource for a scan-complete screen: clearing bookmarks and
 * clearing search history. Each job tells the view to finish when it completes. Both jobs run on
 * the computation scheduler and deliver results on the main thread, and their subscriptions
 * collect in one CompositeSubscription. The loading flag is shared between them: it is set when a
 * job starts and reset on completion or error. stop clears subscriptions only while loading is
 * false, so a job in flight survives stop.
 */
package security.antivirus.power.boost.master.clean.ui.main.scancompletebrowse;

import rx.Subscriber;

import security.antivirus.power.boost.master.clean.data.Security;
import security.antivirus.power.boost.master.clean.data.scan.CleanDataSource;
import security.antivirus.power.boost.master.clean.util.scheduling.AppSchedulers;
import security.antivirus.power.boost.master.clean.util.scheduling.SchedulerProvider;

public class ScanCompletePresenter implements ScanCompleteBrowseContract.Presenter{

    private final SchedulerProvider schedulerProvider;
    private final CleanDataSource model;
    private final ScanCompleteBrowseContract.View2 view;
    /**
     * Holds each clean subscription; clear unsubscribes them all but leaves the container usable
     * for later adds.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;
    /**
     * True from the moment a clean starts until its subscriber sees onCompleted or onError; stop
     * reads it.
     */
    private boolean loading;

    public ScanCompletePresenter(CleanDataSource repository,
                                 ScanCompleteBrowseContract.View2 browserView,
                                 SchedulerProvider schedulerProvider) {
        // Each dependency is null-checked, so a missing one fails here with NullPointerException
        // instead of at first use.
        this.model = com.google.common.base.Preconditions.checkNotNull(repository);
        this.view = com.google.common.base.Preconditions.checkNotNull(browserView);
        this.schedulerProvider = com.google.common.base.Preconditions.checkNotNull(schedulerProvider);this.subscriptions = new rx.subscriptions.CompositeSubscription();
        // Hands this presenter to the view as the last constructor step, after every field is
        // assigned.
        this.view.accept(this);
    }

    @Override public void start() {}

    @Override public void stop() {
        // Clearing is skipped while a clean runs, so stop does not cancel it and its subscriber
        // can still call the view.
        if (!loading) {
            subscriptions.clear();
        }
    }

    /**
     * Clears bookmarks; on completion the view's finishAfterBrowserClean runs, and on error only
     * loading is reset. Emitted items are ignored, so only termination matters.
     */
    public void startVirusCheck(){
        // Set before subscribing, so a stop that arrives while the job is pending leaves it
        // running.
        loading = true;
        subscriptions.add(
                model.clearBookmarks()
                        .subscribeOn(AppSchedulers.getInstance().computation())//指定订阅发生的线程
                        .observeOn(AppSchedulers.getInstance().mainThread())//指定事件消费发生的线程
                        .subscribe(new Subscriber<Security>() {
                            @Override public void onCompleted() {
                                loading = false;
                                view.finishAfterBrowserClean();
                            }

                            // The view gets no call here, so it stays on screen after a failed
                            // clean.
                            @Override public void onError(Throwable e) {
                                loading = false;
                            }

                            // Items carry nothing the presenter uses; only completion drives the
                            // view.
                            @Override public void onNext(Security syncedSubscriptions) {
                            }

                        }));
    }

    /**
     * Clears search history. On completion the view's finishAfterSearchClean runs. On error only
     * loading is reset.
     */
    public void  startPrivacyCheck(){
        // Set before subscribing, for the same reason as in startVirusCheck.
        loading = true;
        subscriptions.add(
                model.clearSearchHistory()
                        .subscribeOn(AppSchedulers.getInstance().computation())//指定订阅发生的线程
                        .observeOn(AppSchedulers.getInstance().mainThread())//指定事件消费发生的线程
                        .subscribe(new Subscriber<Security>() {
                            @Override public void onCompleted() {
                                loading = false;
                                view.finishAfterSearchClean();
                            }

                            @Override public void onError(Throwable e) {
                                loading = false;
                            }

                            @Override public void onNext(Security syncedSubscriptions) {
                            }

                        }));

    }

}
