package security.antivirus.power.boost.master.clean.data.endviewsource;

import android.content.Context;

/**
 * Keeps only the application context, so the Activity that creates it is not held.
 */
public class EndViewSourceImpl implements EndViewSource {

    private final Context context;

    public EndViewSourceImpl(Context context) {
        this.context = context.getApplicationContext();
    }
}
