/*
 * Pairs a View2 callback, which takes a Presenter and receives the loaded AppInfo list, with a
 * Presenter lifecycle that adds boost, percent, process-list, release and freed-size calls.
 */
package security.antivirus.power.boost.master.clean.memory;

import java.util.List;

import com.fast.android.boostlibrary.model.AppInfo;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;

/**
 * 内存加速的充满动画页面接口
 *
 */
public interface MemoryContract {

    interface View2 extends Callback<Presenter> {

        void onProcessListLoaded(List<AppInfo> list);
    }

    interface Presenter extends Lifecycle {

        void startBoost();

        int getMemoryPercent();

        void setTargetPercent(int target);

        /**
         * Receives the processes chosen for the boost and passes them on.
         */
        void setProcessList(List<AppInfo> processList);

        void release();

        boolean isBoostFinished();

        long getFreedSize();

        void setFreedSize(long size);
    }
}
