package security.antivirus.power.boost.master.clean.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import security.antivirus.power.boost.master.clean.data.model.SwitchState;

/**
 * Tells its observers when the user leaves the foreground screen with the home or recent-apps key
 * (the system's close-system-dialogs broadcast). Observers receive a SwitchState: lock screens
 * re-lock, dialogs close and the safe browser clears its data.
 */
public class BoostStateObservable extends BroadcastObservable {

    private static final Object lock = new Object();
    private static BoostStateObservable instance;

    @Override
    protected void onReceive(Context context, Intent intent) {
        String reason = intent.getStringExtra("reason");
        // Only the home and recent-apps keys count; other dialogs closing (for example the
        // power menu) carry other reasons.
        if ("homekey".equals(reason) || "recentapps".equals(reason)) {
            SwitchState state = new SwitchState();
            state.setEnabled(true);
            state.setActive("recentapps".equals(reason));
            publish(state);
        }
    }

    private BoostStateObservable(Context context) {
        super(context);
    }

    public static BoostStateObservable getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new BoostStateObservable(context);
            }
        }
        return instance;
    }

    @Override
    protected IntentFilter filter() {
        return new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }
}
