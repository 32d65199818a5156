package security.antivirus.power.boost.master.clean.util.scheduling;

import rx.Scheduler;

/**
 * Supplies the schedulers for background I/O, CPU work and main-thread delivery.
 */
public interface SchedulerProvider {

    Scheduler io();

    Scheduler mainThread();

    Scheduler computation();

}
