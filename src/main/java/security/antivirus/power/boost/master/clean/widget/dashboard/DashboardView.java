package security.antivirus.power.boost.master.clean.widget.dashboard;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Speedometer for the Wi-Fi speed test: a 240-degree dial marked from 0 to 20 MB/s on a stepped
 * scale, a filled arc and a needle. setVelocity moves the needle to the given KB/s.
 */
public class DashboardView extends View {

    private static final float START_ANGLE = 150f;
    private static final float SWEEP_ANGLE = 240f;
    /** Scale marks in KB/s, equally spaced on the dial. */
    private static final int[] MARKS = {0, 64, 128, 256, 512, 1024, 5120, 10240, 20480};
    private static final String[] LABELS = {"0", "64K", "128K", "256K", "512K", "1M", "5M", "10M",
            "20M"};

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private final float density;
    /** Needle position as a fraction of the dial, 0 to 1. */
    private float fraction;
    private ValueAnimator animator;

    public DashboardView(Context context) {
        this(context, null);
    }

    public DashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(8 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(Color.parseColor("#4DFFFFFF"));
        progressPaint.set(trackPaint);
        progressPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.parseColor("#B3FFFFFF"));
        textPaint.setTextSize(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        needlePaint.setColor(Color.WHITE);
        needlePaint.setStrokeWidth(3 * density);
        needlePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Moves the needle to kbps (KB/s) over 500 ms; values past the last mark pin it there. */
    public void setVelocity(int kbps) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(fraction, toFraction(kbps));
        animator.setDuration(500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /** Linear between neighbouring marks, each mark gap taking the same share of the dial. */
    private static float toFraction(int kbps) {
        if (kbps <= 0) {
            return 0f;
        }
        int steps = MARKS.length - 1;
        for (int i = 1; i < MARKS.length; i++) {
            if (kbps <= MARKS[i]) {
                float within = (kbps - MARKS[i - 1]) / (float) (MARKS[i] - MARKS[i - 1]);
                return (i - 1 + within) / steps;
            }
        }
        return 1f;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - 12 * density;
        if (radius <= 0) {
            return;
        }
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE * fraction, false, progressPaint);

        float labelRadius = radius - 20 * density;
        for (int i = 0; i < LABELS.length; i++) {
            double angle = Math.toRadians(START_ANGLE + SWEEP_ANGLE * i / (LABELS.length - 1));
            float x = (float) (cx + labelRadius * Math.cos(angle));
            float y = (float) (cy + labelRadius * Math.sin(angle)) - (textPaint.ascent() + textPaint.descent()) / 2;
            canvas.drawText(LABELS[i], x, y, textPaint);
        }

        double needleAngle = Math.toRadians(START_ANGLE + SWEEP_ANGLE * fraction);
        float needleLength = radius - 36 * density;
        canvas.drawLine(cx, cy, (float) (cx + needleLength * Math.cos(needleAngle)),
                (float) (cy + needleLength * Math.sin(needleAngle)), needlePaint);
        canvas.drawCircle(cx, cy, 5 * density, needlePaint);
    }
}
