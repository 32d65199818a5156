/*
 * Relays system clock, date and time-zone change broadcasts to Observers through one process-wide
 * instance holding the application context. The inner receiver is registered when addObserver
 * finds it unregistered, and unregistered when deleteObserver leaves no observers, so it listens
 * only while someone is subscribed. Observers get no argument, only the fact that the time
 * changed.
 */
package security.antivirus.power.boost.master.clean.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Observable;
import java.util.Observer;

/**
 * 观察者默认在主线程中处理事件
 */
public class TimeChangeNotifier extends Observable {

    private static final Object lock = new Object();

    private static TimeChangeNotifier instance;

    private Context context;

    private TimeChangeNotifier(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The context matters only on the first call; it is reduced to the application context and
     * kept.
     */
    public static TimeChangeNotifier getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new TimeChangeNotifier(context);
            }
        }
        return instance;
    }

    private class TimeChangeReceiver extends BroadcastReceiver {

        /**
         * Tracks registration so the outer class never issues register or unregister twice in a
         * row.
         */
        private boolean registered = false;

        public boolean isRegistered() {
            return registered;
        }

        /**
         * A null context returns early and leaves the flag unchanged.
         */
        public void unregister(Context context) {
            if (context == null) {
                return;
            }
            context.unregisterReceiver(this);
            registered = false;
        }

        public void register(Context context) {
            if (context == null) {
                return;
            }
            IntentFilter intendFilter = new IntentFilter();
            intendFilter.addAction(Intent.ACTION_TIME_CHANGED);
            intendFilter.addAction(Intent.ACTION_DATE_CHANGED);
            intendFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            context.registerReceiver(this, intendFilter);
            registered = true;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Repeats the filter's three actions, so any broadcast this receiver gets passes the
            // check.
            if (Intent.ACTION_TIME_CHANGED.equals(action)
                    || Intent.ACTION_DATE_CHANGED.equals(action)
                    || Intent.ACTION_TIMEZONE_CHANGED.equals(action) ) {
                TimeChangeNotifier.this.setChanged();
                // notifyObservers() with no argument delivers null as the arg to each
                // Observer.update.
                TimeChangeNotifier.this.notifyObservers();
            }
        }
    }

    private TimeChangeReceiver timeReceiver = new TimeChangeReceiver();

    @Override
    public void addObserver(Observer o) {
        super.addObserver(o);
        if (countObservers() > 0 && !timeReceiver.isRegistered()) {
            timeReceiver.register(context);
        }
    }

    @Override
    public synchronized void deleteObserver(Observer o) {
        super.deleteObserver(o);
        // Removing an observer that was never added leaves the count unchanged and the receiver
        // registered.
        if (countObservers() == 0 && timeReceiver.isRegistered()) {
            timeReceiver.unregister(context);
        }
    }
}
