/*
 * Wraps the one AppMonitor created on start, and offers a fixed-rate tick stream that does not
 * depend on it.
 */
package security.antivirus.power.boost.master.clean.data.screenlock;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.screenlocklibrary.core.monitor.AppMonitor;

import rx.Observable;

import java.util.concurrent.TimeUnit;

public class ScreenLockMonitorImpl implements ScreenLockMonitor {
    private Context context;

    private AppMonitor monitor;

    public ScreenLockMonitorImpl(Context context) {
        this.context = Preconditions.checkNotNull(context);
    }

    @Override
    public Observable<Long> getTicks() {
        // The first tick comes at once, then one every 250 ms; ticks a slow subscriber cannot take
        // are dropped rather than buffered.
        return Observable.interval(0L, 250L, TimeUnit.MILLISECONDS).onBackpressureDrop();
    }

    @Override
    public void start(AppMonitor.Listener callback, String[] ignoredPackages) {
        // Each call builds a new monitor and replaces the reference; isRunning and stop act only
        // on the latest one.
        monitor = AppMonitor.create(context, ignoredPackages);
        monitor.setListener(callback);

    }

    @Override
    public boolean isRunning() {
        return monitor != null && monitor.isRunning();
    }

    @Override
    public void stop() {
        if (monitor != null) {
            monitor.stop();
        }
    }

    @Override
    public AppMonitor getMonitor() {
        return monitor;
    }
}
