/*
 * Contract for starting, checking and stopping an AppMonitor, plus a tick stream emitted as an
 * Observable of Long.
 */
package security.antivirus.power.boost.master.clean.data.screenlock;

import com.screenlocklibrary.core.monitor.AppMonitor;

import rx.Observable;

public interface ScreenLockMonitor {

    void start(AppMonitor.Listener callback, String[] ignoredPackages);

    boolean isRunning();

    Observable<Long> getTicks();

    void stop();

    AppMonitor getMonitor();

}
