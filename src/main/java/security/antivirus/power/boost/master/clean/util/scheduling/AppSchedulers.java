/*
 * Provides a singleton SchedulerProvider that hands out RxJava schedulers: Schedulers.io,
 * Schedulers.computation and AndroidSchedulers.mainThread. ui and mainScheduler return the same
 * main-thread scheduler as mainThread, and ioScheduler returns what io does.
 */
package security.antivirus.power.boost.master.clean.util.scheduling;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AppSchedulers implements SchedulerProvider {
    private static AppSchedulers instance = null;

    private AppSchedulers() {

    }

    /**
     * Synchronized on the class for every call, so creation happens once even under concurrent
     * first use.
     */
    public synchronized static AppSchedulers getInstance() {
        if (instance == null) {
            instance = new AppSchedulers();
        }
        return instance;
    }

    @Override
    public Scheduler io() {
        return Schedulers.io();
    }

    @Override
    public Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    @Override
    public Scheduler computation() {
        return Schedulers.computation();
    }

    /**
     * The Android main thread, for observing results that touch views.
     */
    public Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }

    public Scheduler mainScheduler() {
        return AndroidSchedulers.mainThread();
    }

    public Scheduler ioScheduler() {
        return Schedulers.io();
    }
}
