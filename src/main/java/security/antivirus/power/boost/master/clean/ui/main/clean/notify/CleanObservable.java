/*
 * Relays clean-progress broadcasts to java.util.Observer listeners through one shared instance
 * that holds the application context. The broadcast receiver is registered when an observer is
 * attached while it is unregistered, and it is unregistered when the last observer is removed.
 * Each matching broadcast marks the observable changed and pushes the reported total size, boxed
 * as a Long, to the observers.
 */
package security.antivirus.power.boost.master.clean.ui.main.clean.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Observable;
import java.util.Observer;

public class CleanObservable extends Observable {
    private Context context;

    private static CleanObservable instance;
    private static final Object lock = new Object();
    private CleanReceiver receiver = new CleanReceiver();

    private CleanObservable(Context context) {
        // The static singleton keeps the application context instead of a caller's Activity, and
        // later register and unregister calls use it.
        this.context = context.getApplicationContext();
    }

    public static CleanObservable getInstance(Context context) {
        // The lock makes concurrent first calls create a single instance. On later calls the
        // context argument is ignored.
        synchronized (lock) {
            if (instance == null) {
                instance = new CleanObservable(context);
            }

            return instance;
        }
    }

    @Override
    public void addObserver(Observer observer) {
        super.addObserver(observer);

        // The receiver is registered only once, when the first observer arrives, because of the
        // registered flag.
        if (countObservers() > 0 && !receiver.isRegistered()) {
            receiver.register(context);
        }
    }

    @Override
    public synchronized void deleteObserver(Observer observer) {
        super.deleteObserver(observer);

        // The receiver is unregistered only when the last observer is removed, so broadcasts stop
        // costing work while no one listens.
        if (countObservers() == 0 && receiver.isRegistered()) {
            receiver.unregister(context);
        }
    }

    class CleanReceiver extends BroadcastReceiver {
        private boolean registered = false;

        public boolean isRegistered() {
            return registered;
        }

        public void unregister(Context context) {
            if (context != null) {
                context.unregisterReceiver(this);
                registered = false;
            }
        }


        public void register(Context context) {
            if (context != null) {
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.android.cleanlibrary.clean.notify");
                context.registerReceiver(this, filter);
                registered = true;
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.android.cleanlibrary.clean.notify".equals(intent.getAction())) {
                // If the extra is missing, total is 0.
                long total = intent.getLongExtra("KEY_CLEAN_LIBRARY_TOTAL_SIZE", 0);
                // notifyObservers does nothing unless the changed flag is set, and it clears the
                // flag afterwards, so every broadcast needs setChanged.
                setChanged();
                notifyObservers(total);
            }
        }
    }
}
