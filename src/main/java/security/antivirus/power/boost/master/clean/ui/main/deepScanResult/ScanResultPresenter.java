/*
 * Deletes a list of detected Security entries through the CleanDataSource on a background
 * scheduler, tells the view on the main thread to remove each deleted entry's row, and ends the
 * page once. The cleaning flag set by setCleaning decides whether stop cancels a deletion still in
 * progress. Remaining-virus counts live in the repository, not in this object. finishPage guards
 * the completion callback so that repeated end conditions reach the view only once.
 */
package security.antivirus.power.boost.master.clean.ui.main.deepScanResult;

import java.util.List;

import rx.Observer;
import security.antivirus.power.boost.master.clean.data.Security;
import security.antivirus.power.boost.master.clean.data.scan.CleanDataSource;
import security.antivirus.power.boost.master.clean.data.scan.result.ScanResult;
import security.antivirus.power.boost.master.clean.util.scheduling.AppSchedulers;
import security.antivirus.power.boost.master.clean.util.scheduling.SchedulerProvider;

/**
 * Presenter for the deep scan result screen: deletes the detected items and updates the view.
 */
public class ScanResultPresenter implements DeepScanResultContract.DeepScanResultPresenter {

    private final DeepScanResultContract.DeepScanResultView view;
    private final CleanDataSource repository;
    private ScanResult scanResult;
    private boolean checked;
    private boolean requested = false;
    private final SchedulerProvider schedulerProvider;
    private rx.subscriptions.CompositeSubscription subscriptions;

    public ScanResultPresenter(CleanDataSource repository, ScanResult result,
                               DeepScanResultContract.DeepScanResultView view,
                               SchedulerProvider schedulerProvider) {
        // checkNotNull throws NullPointerException during construction on any null argument, so
        // later code uses these fields without checks.
        this.repository = com.google.common.base.Preconditions.checkNotNull(repository);
        this.view = com.google.common.base.Preconditions.checkNotNull(view);
        this.schedulerProvider = com.google.common.base.Preconditions.checkNotNull(schedulerProvider);
        this.scanResult = com.google.common.base.Preconditions.checkNotNull(result);

        subscriptions = new rx.subscriptions.CompositeSubscription();
        // Registers with the view only after every field has been set.
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public boolean isCleaning() {
        return checked;
    }

    @Override
    public void setCleaning(boolean result) {
        checked = result;
    }

    @Override
    public void stop() {
        // While a clean is flagged as running, stop keeps the subscriptions so the deletion can
        // finish; otherwise pending work is unsubscribed. clear leaves the composite usable for
        // later calls.
        if(!checked)
            subscriptions.clear();
    }

    @Override
    public ScanResult getResultData() {
        return scanResult;
    }

    @Override
    public int getRemainingCount() {
        // Reads and writes go straight to the repository, so the count is shared with anything
        // else that uses it.
        return repository.getVirusNum();
    }

    @Override
    public void setRemainingCount(int num) {
        repository.setVirusNum(num);
    }

    @Override
    public void setSecurities(List<Security> virusList) {
        // A null list ends the page immediately, without any deletion.
        if (virusList == null) {
            finishPage();
            return;
        }

        // Schedulers come from the AppSchedulers singleton, not the injected provider. The
        // subscription joins the composite so that stop can cancel it.
        subscriptions.add(repository.deleteItems(virusList)
                .subscribeOn(AppSchedulers.getInstance().computation())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        // Runs at subscription time, before any deletion result arrives.
                        view.scrollToItem(3);
                    }
                })
                .observeOn(AppSchedulers.getInstance().mainThread())
                .subscribe(new Observer<Security>() {

                    // Completion does not end the page here; in this class only a null list or an
                    // error calls finishPage.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        finishPage();
                    }

                    @Override
                    public void onNext(Security security) {
                        // Each emitted Security is one deleted entry, and the view is given its
                        // package name to drop the matching row.
                        view.removeItem(security.getPackageName());
                    }
                }));
    }

    @Override
    public void finishPage() {
        // requested makes onScanCompleted fire at most once per presenter, even if both a null
        // list and an error reach this method.
        if (!requested) {
            requested = true;
            view.onScanCompleted();
        }
    }
}
