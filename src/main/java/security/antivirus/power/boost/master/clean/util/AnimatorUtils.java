package security.antivirus.power.boost.master.clean.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import java.util.Locale;

/**
 * Property animations for the screens. Methods returning an animator leave starting it to the
 * caller, except pulse and b, which start their endless pulse themselves (the caller keeps the
 * set only to cancel it). Methods returning nothing start what they build. Durations and delays
 * are in ms. cancel, cancelAnim, cancelAnimator, release and a are the same: null-safe, and they
 * drop the listeners first so no end callback starts another animation.
 */
public class AnimatorUtils {

    // --- cancel ---

    public static void cancel(Animator animator) {
        if (animator == null) {
            return;
        }
        animator.removeAllListeners();
        if (animator instanceof ValueAnimator) {
            ((ValueAnimator) animator).removeAllUpdateListeners();
        }
        animator.cancel();
    }

    public static void cancelAnim(Animator animator) {
        cancel(animator);
    }

    public static void cancelAnimator(Animator animator) {
        cancel(animator);
    }

    public static void release(Animator animator) {
        cancel(animator);
    }

    // --- alpha ---

    public static ObjectAnimator alpha(View view, float from, float to, long duration) {
        return ObjectAnimator.ofFloat(view, View.ALPHA, from, to).setDuration(duration);
    }

    public static ObjectAnimator fadeIn(View view, long duration) {
        return alpha(view, 0f, 1f, duration);
    }

    /**
     * Endless blink (view animation) for the scanning icons.
     */
    public static AlphaAnimation createAlphaAnimation(View view) {
        AlphaAnimation animation = new AlphaAnimation(1f, 0.3f);
        animation.setDuration(500);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }

    /**
     * Fades the first view out and the second in, over 300 ms.
     */
    public static void crossFade(final View out, View in) {
        in.setAlpha(0f);
        in.setVisibility(View.VISIBLE);
        ObjectAnimator fadeOut = alpha(out, out.getAlpha(), 0f, 300);
        fadeOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                out.setVisibility(View.INVISIBLE);
                out.setAlpha(1f);
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.playTogether(fadeOut, alpha(in, 0f, 1f, 300));
        set.start();
    }

    // --- rotation ---

    /**
     * One endless turn from..to (degrees) per duration.
     */
    public static ObjectAnimator rotate(View view, float from, float to, long duration) {
        return rotate(view, from, to, ValueAnimator.INFINITE, duration);
    }

    public static ObjectAnimator rotate(View view, float from, float to, int repeatCount, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ROTATION, from, to);
        animator.setRepeatCount(repeatCount);
        animator.setDuration(duration);
        return animator;
    }

    public static ObjectAnimator createAnimator(View view, float from, float to, int repeatCount, long duration) {
        return rotate(view, from, to, repeatCount, duration);
    }

    public static ObjectAnimator ofRotationY(View view, float from, float to, int repeatCount, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ROTATION_Y, from, to);
        animator.setRepeatCount(repeatCount);
        animator.setDuration(duration);
        return animator;
    }

    // --- translation ---

    /**
     * Horizontal move (translationX).
     */
    public static ObjectAnimator translate(View view, float from, float to, long duration) {
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_X, from, to).setDuration(duration);
    }

    public static ObjectAnimator ofPositionX(View view, float from, float to, long duration) {
        return ObjectAnimator.ofFloat(view, View.X, from, to).setDuration(duration);
    }

    /**
     * translationY from..to in 300 ms.
     */
    public static ObjectAnimator ofTranslationY(View view, float from, float to) {
        return translateListY(view, from, to, 300);
    }

    /**
     * The toolbar slides down from above its own height into place, in 300 ms.
     */
    public static ObjectAnimator ofToolbarShow(Context context, View toolbar) {
        float height = toolbar.getHeight() > 0 ? toolbar.getHeight() : DensityUtil.dpToPx(56, context);
        return translateListY(toolbar, -height, 0f, 300);
    }

    public static ObjectAnimator translateListY(View view, float from, float to, long duration) {
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, from, to).setDuration(duration);
    }

    /*
     * translateY comes in two argument orders, told apart by type: an int duration first
     * (duration, from, to) or a long duration last (from, to, duration).
     */

    public static ObjectAnimator translateY(View view, int duration, int from, int to) {
        return translateListY(view, from, to, duration);
    }

    public static ObjectAnimator translateY(View view, int duration, int from, float to) {
        return translateListY(view, from, to, duration);
    }

    public static ObjectAnimator translateY(View view, int from, int to, long duration) {
        return translateListY(view, from, to, duration);
    }

    public static ObjectAnimator translateY(View view, float from, float to, long duration) {
        return translateListY(view, from, to, duration);
    }

    /**
     * Moves and scales the first text onto the second (pivot at the top left); at the end the
     * second shows the text and the first is hidden.
     */
    public static void translateTo(final TextView from, final TextView to, float scale) {
        int[] fromLocation = new int[2];
        int[] toLocation = new int[2];
        from.getLocationOnScreen(fromLocation);
        to.getLocationOnScreen(toLocation);
        from.setPivotX(0f);
        from.setPivotY(0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(from, View.TRANSLATION_X, from.getTranslationX(),
                        from.getTranslationX() + toLocation[0] - fromLocation[0]),
                ObjectAnimator.ofFloat(from, View.TRANSLATION_Y, from.getTranslationY(),
                        from.getTranslationY() + toLocation[1] - fromLocation[1]),
                ObjectAnimator.ofFloat(from, View.SCALE_X, from.getScaleX(), scale),
                ObjectAnimator.ofFloat(from, View.SCALE_Y, from.getScaleY(), scale));
        set.setDuration(500);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                to.setText(from.getText());
                to.setVisibility(View.VISIBLE);
                from.setVisibility(View.GONE);
            }
        });
        set.start();
    }

    // --- scale ---

    public static AnimatorSet scale(View view, float from, float to, long duration) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, from, to),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, from, to));
        set.setDuration(duration);
        return set;
    }

    /**
     * Starts an endless gentle grow-and-shrink (one half per duration).
     */
    public static AnimatorSet pulse(View view, long duration) {
        ObjectAnimator x = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.08f);
        ObjectAnimator y = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.08f);
        for (ObjectAnimator animator : new ObjectAnimator[]{x, y}) {
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(x, y);
        set.setDuration(duration);
        set.start();
        return set;
    }

    /**
     * Endless grow-and-shrink in the given repeat mode (ValueAnimator.RESTART or REVERSE).
     */
    public static ObjectAnimator createPulseAnimator(View view, int repeatMode) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.15f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.15f));
        animator.setDuration(600);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(repeatMode);
        return animator;
    }

    /**
     * Endless small hop.
     */
    public static ObjectAnimator bounce(View view) {
        float hop = -DensityUtil.dpToPx(8, view.getContext());
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, hop, 0f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }

    // --- result and guide pages ---

    /**
     * The scanning icon shrinks away and the result text pops in.
     */
    public static void showResultAnimation(Context context, final View icon, final TextView info) {
        AnimatorSet out = scale(icon, 1f, 0f, 300);
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                icon.setVisibility(View.INVISIBLE);
                icon.setScaleX(1f);
                icon.setScaleY(1f);
            }
        });
        info.setVisibility(View.VISIBLE);
        AnimatorSet in = scale(info, 0f, 1f, 300);
        in.setInterpolator(new OvershootInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(out, in);
        set.start();
    }

    /**
     * Shrinks the view to 1/factor while fading it out (300 ms), then hides it.
     */
    public static void animateOut(final View view, int factor) {
        float end = factor > 0 ? 1f / factor : 0f;
        AnimatorSet set = scale(view, view.getScaleX(), end, 300);
        set.playTogether(alpha(view, view.getAlpha(), 0f, 300));
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.INVISIBLE);
            }
        });
        set.start();
    }

    /**
     * Fades the view in while it rises a third of its height; takes 100 ms per step.
     */
    public static void startShowAnimation(View view, int steps) {
        float rise = view.getHeight() > 0 ? view.getHeight() / 3f : DensityUtil.dpToPx(40, view.getContext());
        AnimatorSet set = new AnimatorSet();
        set.playTogether(alpha(view, 0f, 1f, 100L * steps),
                translateListY(view, rise, 0f, 100L * steps));
        set.setInterpolator(new DecelerateInterpolator());
        set.start();
    }

    /**
     * Counts the text up from 0 to the value with its unit, e.g. "512.0MB".
     */
    public static ValueAnimator animateNumber(final TextView textView, float value,
                                              final StorageUtils.SizeUnit unit, int duration, int delay) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, value);
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                textView.setText(String.format(Locale.ENGLISH, "%.1f", (float) animation.getAnimatedValue())
                        + (unit == null ? "" : unit.name()));
            }
        });
        return animator;
    }

    /**
     * The app icon pops in.
     */
    public static AnimatorSet createIconAnim(View view, long duration) {
        AnimatorSet set = scale(view, 0f, 1f, duration);
        set.setInterpolator(new OvershootInterpolator());
        return set;
    }

    /**
     * A star pops in after the delay.
     */
    public static AnimatorSet createStarAnim(View view, long duration, long delay) {
        AnimatorSet set = createIconAnim(view, duration);
        set.setStartDelay(delay);
        return set;
    }

    /**
     * The button swells and settles once.
     */
    public static AnimatorSet createButtonAnimator(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.1f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.1f, 1f));
        set.setDuration(500);
        return set;
    }

    /**
     * Both beam images sweep across the button width from off its left edge.
     */
    public static AnimatorSet createUnderBeamAnimator(View under, View lower, int width) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(sweep(under, width), sweep(lower, width));
        return set;
    }

    public static ObjectAnimator createMiddleBeamAnimator(View view, int width) {
        return sweep(view, width);
    }

    private static ObjectAnimator sweep(View view, int width) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X,
                -Math.max(view.getWidth(), 1), width);
        animator.setDuration(800);
        animator.setInterpolator(new AccelerateInterpolator());
        return animator;
    }

    /**
     * The four notification images move up by y (1000 ms after a 500 ms delay), making room for
     * a new one below.
     */
    public static AnimatorSet createMultiViewAnimator(View one, View two, View three, View four, float y) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(translateListY(one, 0f, -y, 1000), translateListY(two, 0f, -y, 1000),
                translateListY(three, 0f, -y, 1000), translateListY(four, 0f, -y, 1000));
        set.setStartDelay(500);
        return set;
    }

    /**
     * The one image moves down by y (1000 ms after a 500 ms delay), making room above.
     */
    public static AnimatorSet createSingleViewAnimator(View view, float y) {
        AnimatorSet set = new AnimatorSet();
        set.play(translateListY(view, 0f, y, 1000));
        set.setStartDelay(500);
        return set;
    }

    /**
     * Moves translationY and alpha together, after the delay.
     */
    public static ObjectAnimator createViewAnimator(View view, long delay, long duration, float fromY,
                                                    float toY, float fromAlpha, float toAlpha) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, fromY, toY),
                PropertyValuesHolder.ofFloat(View.ALPHA, fromAlpha, toAlpha));
        animator.setStartDelay(delay);
        animator.setDuration(duration);
        return animator;
    }
}
