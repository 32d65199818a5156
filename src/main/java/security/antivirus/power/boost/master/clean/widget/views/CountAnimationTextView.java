/*
 * A text view that cancels its animator, if one exists, when it is detached, so no further updates
 * run after it leaves the window.
 */
package security.antivirus.power.boost.master.clean.widget.views;

import android.animation.ValueAnimator;
import android.widget.TextView;

public class CountAnimationTextView extends TextView {

    private ValueAnimator animator;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    protected CountAnimationTextView() {
        super(null);
    }
}
