/*
 * Implements the memory contract presenter as a thin layer over MemoryBoostRepository. The
 * constructor stores its collaborators and registers itself with the view. startBoost scans on the
 * computation scheduler and delivers filtered results on the main thread. Percent, process,
 * boost-time and freed-size calls pass straight through to the repository.
 */
package security.antivirus.power.boost.master.clean.memory;

import com.fast.android.boostlibrary.model.AppInfo;
import com.fast.android.boostlibrary.process.ProcessFilter;

import rx.Subscriber;
import rx.Subscription;

import java.util.List;

import security.antivirus.power.boost.master.clean.data.configsource.ConfigSource;
import security.antivirus.power.boost.master.clean.data.memory.MemoryBoostRepository;
import security.antivirus.power.boost.master.clean.data.unlock.UnlockCounter;
import security.antivirus.power.boost.master.clean.util.scheduling.AppSchedulers;

/**
 * 内存加速的充满动画页面P层
 *
 */
public class MemoryPresenterImpl implements MemoryContract.Presenter {

    private Subscription scanSubscription;

    private MemoryBoostRepository memoryModel;
    private ConfigSource configModel;
    private UnlockCounter dataModel;
    private MemoryContract.View2 view;


    public MemoryPresenterImpl(MemoryBoostRepository memoryModel, ConfigSource configModel, UnlockCounter dataModel, MemoryContract.View2 view) {
        this.memoryModel = memoryModel;
        this.configModel = configModel;
        this.dataModel = dataModel;
        this.view = view;

        // The fields are assigned before this escapes to the view, so the view receives a
        // presenter that is ready to use.
        this.view.setPresenter(this);
    }

    @Override public void start() {
    }

    @Override public void startBoost() {
        // getAllBoostList(true) runs on the computation scheduler, and its emissions are observed
        // on the main thread, where the view may touch UI.
        scanSubscription = memoryModel.getAllBoostList(true).subscribeOn(AppSchedulers.getInstance().computation())
                .observeOn(AppSchedulers.getInstance().mainThread()).subscribe(new Subscriber<List<AppInfo>>() {
            @Override public void onNext(List<AppInfo> list) {
                // Each emitted list goes through ProcessFilter.filterBoostable first; nothing is
                // delivered while view is null.
                if (view != null) {
                    view.onProcessListLoaded(ProcessFilter.filterBoostable(list));
                }
            }

            @Override public void onCompleted() {

            }

            @Override public void onError(Throwable e) {

            }
        });
    }

    @Override public int getMemoryPercent() {
        return memoryModel.getRandomMemoryPercent();
    }

    @Override public void setTargetPercent(int target) {
        memoryModel.setRandomMemoryPercent(target);
    }

    @Override public void setProcessList(List<AppInfo> processList) {
        memoryModel.killProcesses(processList);
    }

    @Override public void stop() {
        // The subscription is only assigned in startBoost, so stop needs startBoost to have run
        // first.
        scanSubscription.unsubscribe();
    }

    @Override public void release() {
        memoryModel.recordBoostTime();
    }

    @Override public boolean isBoostFinished() {
        return memoryModel.isBoostTimeout();
    }

    @Override public long getFreedSize() {
        return memoryModel.getMemoryJunkSize();
    }

    @Override public void setFreedSize(long size) {
        memoryModel.setMemoryJunkSize(size);
    }
}
