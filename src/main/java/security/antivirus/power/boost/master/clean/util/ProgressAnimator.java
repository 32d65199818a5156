package security.antivirus.power.boost.master.clean.util;

import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * Progress from 0 to 100. start() creeps towards 90 while work runs; animateTo(from, duration)
 * finishes from the given value to 100. Each frame goes to the listener.
 */
public class ProgressAnimator {

    private static final float MAX = 100f;
    private static final float CREEP_TARGET = 90f;
    private static final long CREEP_DURATION = 10 * 1000L;

    private final ProgressListener listener;
    private ValueAnimator animator;

    public ProgressAnimator(ProgressListener listener) {
        this.listener = listener;
    }

    public void start() {
        run(0f, CREEP_TARGET, CREEP_DURATION, true);
    }

    public void animateTo(float from, long duration) {
        run(from, MAX, duration, false);
    }

    public void stop() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    private void run(float from, float to, long duration, boolean decelerate) {
        stop();
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.setInterpolator(decelerate ? new DecelerateInterpolator() : new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (listener != null) {
                    listener.onProgressChanged((float) animation.getAnimatedValue());
                }
            }
        });
        animator.start();
    }

    public interface ProgressListener {
        void onProgressChanged(float value);
    }
}
