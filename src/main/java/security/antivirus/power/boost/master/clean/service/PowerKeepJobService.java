/*
 * JobService that, when run, starts the app-lock and screen-lock services if their managers say
 * so, lets the float-window controller show the window if allowed, and starts the security service
 * if it is not running. scheduleJob replaces every pending job of the app with one persisted job
 * under id 1.
 */
package security.antivirus.power.boost.master.clean.service;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.ui.applocker.manager.ApplockServiceManager;
import security.antivirus.power.boost.master.clean.ui.screenlock.ScreenLockManager;
import security.antivirus.power.boost.master.clean.util.Logger;
import security.antivirus.power.boost.master.clean.util.ServiceUtils;

public class PowerKeepJobService extends JobService {

    @Override
    public boolean onStartJob(final JobParameters params) {
        Logger.debug("TAG", "===========onStartJob===========>>>1:");
        ApplockServiceManager.getInstance(this).startServiceIfNeeded();
        ScreenLockManager.getInstance(this).startLockServiceIfEnabled();
        //浮窗服务
        FloatWindowController.getInstance(this).showIfAllowed();
        //安全服务未运行时启动
        if (!ServiceUtils.isServiceRunning(this, PowerAntivirusSecurityService.class)) {
            PowerAntivirusSecurityService.start(this);
        }

        // All work is done synchronously here, so false tells the scheduler the job is already
        // finished.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // false asks the scheduler not to retry the job if it is stopped early.
        return false;
    }

    /*
     * 启动job：要求有网络连接，最小延迟10分钟，最长30分钟内执行。
     * setPersisted使设备重启后任务仍保留，需申请RECEIVE_BOOT_COMPLETED权限。
     */
    public static void scheduleJob() {
        // With a latency and a deadline but no period, the job runs once per scheduleJob call.
        JobInfo.Builder builder = new JobInfo.Builder(1, new ComponentName(DroidApplication.getAppContext(), PowerKeepJobService.class));
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        builder.setMinimumLatency(600000L);
        builder.setOverrideDeadline(1800000L);
        builder.setPersisted(true);
        JobScheduler jobScheduler = (JobScheduler) DroidApplication.getAppContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (jobScheduler != null) {
            // cancelAll drops every job this app scheduled, not only id 1, before the new one is
            // scheduled.
            jobScheduler.cancelAll();
            jobScheduler.schedule(builder.build());
        }
    }
}
