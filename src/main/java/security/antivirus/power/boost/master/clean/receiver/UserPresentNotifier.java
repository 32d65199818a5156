/*
 * Relays the system user-present broadcast, sent once the keyguard is dismissed after unlock, to
 * Observers through one process-wide instance. Registration follows the observer count: the first
 * addObserver registers the receiver, and the deleteObserver that empties the list unregisters it.
 * Observers are called with a null argument.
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
public class UserPresentNotifier extends Observable {

    private static final Object lock = new Object();

    private static UserPresentNotifier instance;

    private Context context;

    private UserPresentNotifier(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The lock makes only creation atomic; the first caller's context decides which application
     * context is kept.
     */
    public static UserPresentNotifier getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new UserPresentNotifier(context);
            }
        }
        return instance;
    }

    class UserPresentReceiver extends BroadcastReceiver {

        /**
         * False until register succeeds with a non-null context.
         */
        private boolean registered = false;

        public boolean isRegistered() {
            return registered;
        }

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
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_USER_PRESENT);
            context.registerReceiver(this, intentFilter);
            registered = true;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only ACTION_USER_PRESENT is in the filter, so this check passes for every delivered
            // broadcast.
            if (Intent.ACTION_USER_PRESENT.equals(action)) {
                UserPresentNotifier.this.setChanged();
                UserPresentNotifier.this.notifyObservers();
            }
        }
    }

    private UserPresentReceiver userPresentReceiver = new UserPresentReceiver();

    @Override
    public void addObserver(Observer o) {
        super.addObserver(o);
        // After super.addObserver the count is at least one, so registration depends on the flag
        // alone.
        if (countObservers() > 0 && !userPresentReceiver.isRegistered()) {
            userPresentReceiver.register(context);
        }
    }

    @Override
    public synchronized void deleteObserver(Observer o) {
        super.deleteObserver(o);
        // Unregistering once the list is empty stops delivery until the next addObserver.
        if (countObservers() == 0 && userPresentReceiver.isRegistered()) {
            userPresentReceiver.unregister(context);
        }
    }
}
