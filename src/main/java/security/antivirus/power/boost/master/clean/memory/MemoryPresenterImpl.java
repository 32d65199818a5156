package security.antivirus.power.boost.master.clean.memory;

import com.fast.android.boostlibrary.c.a_2;
import com.fast.android.boostlibrary.d.h;

import e.l;
import e.m;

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

    private m scanSubscription;

    private MemoryBoostRepository memoryModel;
    private ConfigSource configModel;
    private UnlockCounter dataModel;
    private MemoryContract.View2 view;


    public MemoryPresenterImpl(MemoryBoostRepository memoryModel, ConfigSource configModel, UnlockCounter dataModel, MemoryContract.View2 view) {
        this.memoryModel = memoryModel;
        this.configModel = configModel;
        this.dataModel = dataModel;
        this.view = view;

        this.view.setPresenter(this);
    }

    @Override public void start() {
    }

    @Override public void startBoost() {
        scanSubscription = memoryModel.getAllBoostList(true).b(AppSchedulers.getInstance().mainThread())
                .a(AppSchedulers.getInstance().computation()).b(new l<List<a_2>>() {
            @Override public void a(List<a_2> list) {
                if (view != null) {
                    view.onProcessListLoaded(h.b(list));
                }
            }

            @Override public void a() {

            }

            @Override public void a(Throwable e) {

            }
        });
    }

    @Override public int getMemoryPercent() {
        return memoryModel.getRandomMemoryPercent();
    }

    @Override public void setTargetPercent(int target) {
        memoryModel.setRandomMemoryPercent(target);
    }

    @Override public void setProcessList(List<a_2> processList) {
        memoryModel.killProcesses(processList);
    }

    @Override public void stop() {
        scanSubscription.r_();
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
