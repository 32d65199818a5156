/*
 * Drives a float value through ValueAnimator and reports each frame to a ValueListener. start
 * begins a slow 10-second count from 0 to 50 MB. animateTo and animateQuick then cut over from the
 * last reported value to a target, animateTo over 10 s and animateQuick over 100 ms. The running
 * flag stops start from launching twice and lets stop end only an active run; animateQuick clears
 * the flag when it finishes. animateTo and animateQuick expect start to have created the animator
 * first.
 */
package security.antivirus.power.boost.master.clean.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

public class FloatAnimator {

    private ValueAnimator animator;
    private boolean running;
    private float currentValue;
    private ValueListener listener;

    public FloatAnimator(final ValueListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (running) return;
        running = true;
        // Counts from 0 to 50 MB (52428800) over 10 s. This listener and animateTo's update currentValue.
        animator = ValueAnimator.ofFloat(0, 50 * 1024 * 1024);
        animator.setDuration(10 * 1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // currentValue only changes while a listener is set.
                if (listener != null) {
                    currentValue = (float) animation.getAnimatedValue();
                    listener.onValueChanged(currentValue);
                }
            }
        });
        animator.start();
    }

    public void animateTo(long value) {
        // Pinning the old animator to currentValue makes end() report the value already shown
        // rather than the old target, so the display does not jump before the new animation
        // starts.
        animator.setFloatValues(currentValue);
        animator.end();
        // This listener updates currentValue, so a later call starts from where this animation
        // last reported.
        animator = ValueAnimator.ofFloat(currentValue, value);
        animator.setDuration(10 * 1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (listener != null) {
                    currentValue = (float) animation.getAnimatedValue();
                    listener.onValueChanged(currentValue);
                }
            }
        });
        animator.start();
    }

    public void animateQuick(long value) {
        animator.setFloatValues(currentValue);
        animator.end();
        animator = ValueAnimator.ofFloat(currentValue, value);
        animator.setDuration(100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (listener != null) {
                    // Unlike animateTo, this does not update currentValue, so a later animateTo
                    // starts from the value held before this quick run.
                    listener.onValueChanged((float) animation.getAnimatedValue());
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing running here lets start launch a new count afterwards.
                running = false;
            }
        });
        animator.start();
    }

    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        // end() jumps the animator to its end value and reports that value to the listener.
        animator.end();
    }

    public interface ValueListener {

        void onValueChanged(float value);
    }
}
