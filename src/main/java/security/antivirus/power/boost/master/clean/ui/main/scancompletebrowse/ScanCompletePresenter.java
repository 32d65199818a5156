package security.antivirus.power.boost.master.clean.ui.main.scancompletebrowse;

import e.l;

import security.antivirus.power.boost.master.clean.data.Security;
import security.antivirus.power.boost.master.clean.data.scan.CleanDataSource;
import security.antivirus.power.boost.master.clean.util.scheduling.AppSchedulers;
import security.antivirus.power.boost.master.clean.util.scheduling.SchedulerProvider;

/**
 * Presenter for the browser and search-history clean steps. The loading flag marks a clean in
 * progress so stop() does not touch its subscription.
 */
public class ScanCompletePresenter implements ScanCompleteBrowseContract.Presenter{

    private final SchedulerProvider schedulerProvider;
    private final CleanDataSource model;
    private final ScanCompleteBrowseContract.View2 view;
    private e.i.b_2 subscriptions;
    private boolean loading;

    /**
     * Each dependency is passed through the same call before it is stored.
     */
    public ScanCompletePresenter(CleanDataSource repository,
                                 ScanCompleteBrowseContract.View2 browserView,
                                 SchedulerProvider schedulerProvider) {
        this.model = com.google.common.base.Preconditions.checkNotNull(repository);
        this.view = com.google.common.base.Preconditions.checkNotNull(browserView);
        this.schedulerProvider = com.google.common.base.Preconditions.checkNotNull(schedulerProvider);this.subscriptions = new e.i.b_2();
        // This runs last, so the view is only handed a fully built presenter.
        this.view.accept(this);
    }

    @Override public void start() {}

    @Override public void stop() {
        // A stop during a clean does nothing. Only the completion and error callbacks reset
        // loading.
        if (!loading) {
            subscriptions.c();
        }
    }

    /**
     * Clears bookmarks. On completion the view's finishAfterBrowserClean runs. On error the view
     * gets no call.
     */
    public void startVirusCheck(){
        loading = true;
        subscriptions.a(
                model.clearBookmarks()
                        .b(AppSchedulers.getInstance().mainThread())//指定订阅发生的线程
                        .a(AppSchedulers.getInstance().computation())//指定事件消费发生的线程
                        .b(new l<Security>() {
                            // The completion callback is the only one that drives the view.
                            @Override public void a() {
                                loading = false;
                                view.finishAfterBrowserClean();
                            }

                            @Override public void a(Throwable e) {
                                loading = false;
                            }

                            // Emitted items are ignored. Only completion or error matter.
                            @Override public void a(Security syncedSubscriptions) {
                            }

                        }));
    }

    /**
     * Clears search history. On completion the view's initPreferences runs. On error only loading
     * is reset.
     */
    public void  startPrivacyCheck(){
        loading = true;
        subscriptions.a(
                model.clearSearchHistory()
                        .b(AppSchedulers.getInstance().mainThread())//指定订阅发生的线程
                        .a(AppSchedulers.getInstance().computation())//指定事件消费发生的线程
                        .b(new l<Security>() {
                            @Override public void a() {
                                loading = false;
                                view.initPreferences();
                            }

                            @Override public void a(Throwable e) {
                                loading = false;
                            }

                            @Override public void a(Security syncedSubscriptions) {
                            }

                        }));

    }

}
