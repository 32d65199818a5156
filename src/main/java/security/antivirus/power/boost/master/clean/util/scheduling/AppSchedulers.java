package security.antivirus.power.boost.master.clean.util.scheduling;

import e.i_2;

/**
 * Lazily created singleton. The synchronized getInstance makes first creation happen once across
 * threads.
 */
public class AppSchedulers implements SchedulerProvider {
    private static AppSchedulers instance = null;

    private AppSchedulers() {

    }

    public synchronized static AppSchedulers getInstance() {
        if (instance == null) {
            instance = new AppSchedulers();
        }
        return instance;
    }

    @Override
    public i_2 io() {
        return e.g.a_2.a();
    }

    @Override
    public i_2 mainThread() {
        return e.g.a_2.b();
    }

    @Override
    public i_2 computation() {
        return e.a.b.a_2.a();
    }
}
