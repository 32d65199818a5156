package security.antivirus.power.boost.master.clean.ui.main.deepScanResult;

import java.util.List;

import e.g_2;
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
    private e.i.b_2 subscriptions;

    public ScanResultPresenter(CleanDataSource repository, ScanResult result,
                               DeepScanResultContract.DeepScanResultView view,
                               SchedulerProvider schedulerProvider) {
        this.repository = com.google.common.base.Preconditions.checkNotNull(repository);
        this.view = com.google.common.base.Preconditions.checkNotNull(view);
        this.schedulerProvider = com.google.common.base.Preconditions.checkNotNull(schedulerProvider);
        this.scanResult = com.google.common.base.Preconditions.checkNotNull(result);

        subscriptions = new e.i.b_2();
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
        if(!checked)
            subscriptions.c();
    }

    @Override
    public ScanResult getResultData() {
        return scanResult;
    }

    @Override
    public int getRemainingCount() {
        return repository.getVirusNum();
    }

    @Override
    public void setRemainingCount(int num) {
        repository.setVirusNum(num);
    }

    @Override
    public void setSecurities(List<Security> virusList) {
        if (virusList == null) {
            finishPage();
            return;
        }

        subscriptions.a(repository.deleteItems(virusList)
                .b(AppSchedulers.getInstance().mainThread())
                .a(new e.c.a_2() {
                    @Override
                    public void call() {
                        view.scrollToItem(3);
                    }
                })
                .a(AppSchedulers.getInstance().computation())
                .a(new g_2<Security>() {

                    @Override
                    public void a() {

                    }

                    @Override
                    public void a(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void a(Security security) {
                        view.removeItem(security.getPackageName());
                    }
                }));
    }

    @Override
    public void finishPage() {
        if (!requested) {
            requested = true;
            view.onScanCompleted();
        }
    }
}
