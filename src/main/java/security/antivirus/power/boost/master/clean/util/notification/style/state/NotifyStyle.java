package security.antivirus.power.boost.master.clean.util.notification.style.state;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Display record of one notification id, kept in SharedPreferences. dismiss() records that it
 * was shown: the unanswered count and the weight go up and the cool-down starts. execute() and
 * reset() clear the unanswered count (execute when the user acted on it). isEnabled() is true
 * while the last showing is less than a day old, i.e. while it should not be shown again.
 */
public class NotifyStyle {
    private static final String PREFS = "notify_style_state";
    private static final long COOL_DOWN = 24L * 60 * 60 * 1000;

    private final SharedPreferences prefs;
    private final String countKey;
    private final String weightKey;
    private final String shownKey;

    NotifyStyle(Context context, int notifyId) {
        this.prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        this.countKey = "count_" + notifyId;
        this.weightKey = "weight_" + notifyId;
        this.shownKey = "shown_" + notifyId;
    }

    /**
     * Showings since the user last acted on this notification.
     */
    public int getCount() {
        return prefs.getInt(countKey, 0);
    }

    /**
     * Showings in total; picks the next look in turn.
     */
    public int getWeight() {
        return prefs.getInt(weightKey, 0);
    }

    public boolean isEnabled() {
        long shown = prefs.getLong(shownKey, 0L);
        long elapsed = System.currentTimeMillis() - shown;
        return shown != 0L && elapsed >= 0 && elapsed < COOL_DOWN;
    }

    public void dismiss() {
        prefs.edit()
                .putInt(countKey, getCount() + 1)
                .putInt(weightKey, getWeight() + 1)
                .putLong(shownKey, System.currentTimeMillis())
                .apply();
    }

    public void execute() {
        reset();
    }

    public void reset() {
        prefs.edit().putInt(countKey, 0).apply();
    }
}
