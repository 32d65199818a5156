package security.antivirus.power.boost.master.clean.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Observable;
import java.util.Observer;

import security.antivirus.power.boost.master.clean.data.model.SwitchState;

/**
 * Tells its observers when the user leaves the foreground screen with the home or recent-apps key
 * (the system's close-system-dialogs broadcast). Observers receive a SwitchState: lock screens
 * re-lock, dialogs close and the safe browser clears its data.
 */
public class BoostStateObservable extends Observable {

    private static final Object lock = new Object();
    private static BoostStateObservable instance;

    private final Context context;
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra("reason");
            // Only the home and recent-apps keys count; other dialogs closing (for example the
            // power menu) carry other reasons.
            if ("homekey".equals(reason) || "recentapps".equals(reason)) {
                SwitchState state = new SwitchState();
                state.setEnabled(true);
                state.setActive("recentapps".equals(reason));
                setChanged();
                notifyObservers(state);
            }
        }
    };

    private BoostStateObservable(Context context) {
        this.context = context.getApplicationContext();
    }

    public static BoostStateObservable getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new BoostStateObservable(context);
            }
        }
        return instance;
    }

    /**
     * The receiver is registered with the first observer and dropped with the last one.
     */
    @Override
    public synchronized void addObserver(Observer o) {
        super.addObserver(o);
        if (!registered) {
            context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            registered = true;
        }
    }

    @Override
    public synchronized void deleteObserver(Observer o) {
        super.deleteObserver(o);
        if (countObservers() == 0 && registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }
}
