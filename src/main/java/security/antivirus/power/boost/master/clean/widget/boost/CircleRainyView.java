package security.antivirus.power.boost.master.clean.widget.boost;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.Random;

/**
 * White rain streaks falling through a circle around the rocket, so the rocket seems to climb.
 * Nothing is drawn until start.
 */
public class CircleRainyView extends View {

    private static final int DROP_COUNT = 18;
    private static final long FALL_DURATION = 600L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private final Random random = new Random();
    /** Per drop: x as a fraction of the width, phase in [0, 1), length as a fraction of height. */
    private final float[][] drops = new float[DROP_COUNT][3];
    private ValueAnimator animator;
    private float progress;
    private boolean raining;

    private final Runnable startTask = new Runnable() {
        @Override
        public void run() {
            start();
        }
    };

    public CircleRainyView(Context context) {
        this(context, null);
    }

    public CircleRainyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        for (float[] drop : drops) {
            drop[0] = random.nextFloat();
            drop[1] = random.nextFloat();
            drop[2] = 0.1f + random.nextFloat() * 0.15f;
        }
    }

    public void start() {
        removeCallbacks(startTask);
        if (animator != null && animator.isRunning()) {
            return;
        }
        raining = true;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(FALL_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /** Starts after delayMs. */
    public void start(int delayMs) {
        removeCallbacks(startTask);
        postDelayed(startTask, delayMs);
    }

    /** Stops the rain and clears the view. */
    public void stop() {
        removeCallbacks(startTask);
        raining = false;
        if (animator != null) {
            animator.cancel();
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!raining || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        clip.reset();
        clip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        for (float[] drop : drops) {
            float length = drop[2] * h;
            // Each drop falls from above the top to below the bottom once per cycle.
            float y = ((progress + drop[1]) % 1f) * (h + length) - length;
            float x = drop[0] * w;
            canvas.drawLine(x, y, x, y + length, paint);
        }
        canvas.restore();
    }
}
