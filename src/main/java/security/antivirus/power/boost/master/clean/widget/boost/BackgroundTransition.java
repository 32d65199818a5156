package security.antivirus.power.boost.master.clean.widget.boost;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;

import security.antivirus.power.boost.master.clean.R;

/**
 * Fades the shortcut boost background towards blue. The view's background must already be the
 * matching transition drawable (red to yellow for high use, yellow to blue for medium use);
 * any other background is left as it is.
 */
public class BackgroundTransition {

    /**
     * Red to yellow over durationMs, then yellow to blue over another durationMs.
     */
    public void startHighUsageTransition(final int durationMs, final View view) {
        if (startTransition(durationMs, view)) {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.setBackgroundResource(R.drawable.common_yellow_to_blue_oval_transition);
                    startTransition(durationMs, view);
                }
            }, durationMs);
        }
    }

    /** Yellow to blue over durationMs. */
    public void startMediumUsageTransition(int durationMs, View view) {
        startTransition(durationMs, view);
    }

    private static boolean startTransition(int durationMs, View view) {
        Drawable background = view.getBackground();
        if (!(background instanceof TransitionDrawable)) {
            return false;
        }
        ((TransitionDrawable) background).startTransition(durationMs);
        return true;
    }
}
