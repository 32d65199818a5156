package security.antivirus.power.boost.master.clean.widget.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * "Preparing" splash animation: a white disc grows in the middle while three rings spread out from
 * it and fade, over 1.6 s. The end listener is told when a run ends; afterwards the disc stays.
 */
public class SplashView extends FrameLayout {

    private static final long DURATION = 1600L;
    private static final int RING_COUNT = 3;

    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private OnAnimatorEndListener endListener;
    private float progress;

    public SplashView(Context context) {
        this(context, null);
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        discPaint.setColor(Color.WHITE);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        ringPaint.setColor(Color.WHITE);
    }

    public void setOnAnimatorEndListener(OnAnimatorEndListener listener) {
        endListener = listener;
    }

    /** Builds the animation and shows its first frame. */
    public void prepareAnimator() {
        releaseAnimator();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                cancelled = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener is read now, so one set after start still hears the end.
                if (!cancelled && endListener != null) {
                    endListener.onAnimatorEnd();
                }
            }
        });
        progress = 0f;
        invalidate();
    }

    /** Plays the animation from the start, preparing it first if needed. */
    public void startAnimator() {
        if (animator == null) {
            prepareAnimator();
        }
        animator.cancel();
        animator.start();
    }

    /** Stops the animation without telling the end listener. */
    public void releaseAnimator() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        releaseAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        float discRadius = maxRadius * 0.25f * Math.min(1f, progress * 2f);
        canvas.drawCircle(cx, cy, discRadius, discPaint);
        for (int i = 0; i < RING_COUNT; i++) {
            // Rings start a fifth of the run apart and each spreads over the rest of it.
            float local = (progress - i * 0.2f) / (1f - i * 0.2f);
            if (local <= 0f || local >= 1f) {
                continue;
            }
            ringPaint.setAlpha((int) (255 * (1f - local)));
            canvas.drawCircle(cx, cy, discRadius + (maxRadius - discRadius) * local, ringPaint);
        }
    }

    public interface OnAnimatorEndListener {
        void onAnimatorEnd();
    }
}
