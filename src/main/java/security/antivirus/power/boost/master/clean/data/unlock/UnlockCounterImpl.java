package security.antivirus.power.boost.master.clean.data.unlock;

import android.content.Context;

import net.grandcentrix.tray.AppPreferences;

/**
 * Keeps the unlock count in AppPreferences, so it survives restarts.
 */
public class UnlockCounterImpl implements UnlockCounter {

    private static final String KEY_UNLOCK_COUNT = "KEY_UNLOCK_COUNT";

    private final AppPreferences prefs;

    public UnlockCounterImpl(Context context) {
        this.prefs = new AppPreferences(context.getApplicationContext());
    }

    @Override
    public void recordUnlock() {
        prefs.put(KEY_UNLOCK_COUNT, prefs.getInt(KEY_UNLOCK_COUNT, 0) + 1);
    }

    @Override
    public boolean isNthUnlock(int n) {
        int count = prefs.getInt(KEY_UNLOCK_COUNT, 0);
        return n >= 1 && count > 0 && count % n == 0;
    }
}
