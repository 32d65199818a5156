package security.antivirus.power.boost.master.clean.util;

import security.antivirus.power.boost.master.clean.util.scheduling.AppSchedulers;

/**
 * Older names for the scheduler provider: each returns AppSchedulers.getInstance().
 */
public class ThreadUtil {

    public static AppSchedulers getInstance() {
        return AppSchedulers.getInstance();
    }

    public static AppSchedulers a() {
        return AppSchedulers.getInstance();
    }

    public static AppSchedulers getSchedulerProvider() {
        return AppSchedulers.getInstance();
    }

    public static AppSchedulers getSchedulers() {
        return AppSchedulers.getInstance();
    }

    public static AppSchedulers getMainThread() {
        return AppSchedulers.getInstance();
    }

    public static AppSchedulers getScheduler() {
        return AppSchedulers.getInstance();
    }
}
