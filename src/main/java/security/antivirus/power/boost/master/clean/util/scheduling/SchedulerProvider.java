package security.antivirus.power.boost.master.clean.util.scheduling;

import e.i_2;

/**
 * Callers get their schedulers through this interface, one per kind of work.
 */
public interface SchedulerProvider {

    i_2 io();

    i_2 mainThread();

    i_2 computation();

}
