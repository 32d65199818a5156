/*
 * Draws a circular progress ring: a full background oval, then a progress arc starting at 12
 * o'clock and sweeping clockwise by 360 × progress / 100 degrees. Stroke widths and colours start
 * from resource defaults and are overridden by XML attributes. onMeasure makes the view square and
 * insets the arc bounds by half the wider stroke so neither ring is clipped. animateProgress stops
 * any running animator at its current value and animates from there to the new target.
 */
package security.antivirus.power.boost.master.clean.widget.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import security.antivirus.power.boost.master.clean.R;

public class CircularProgress extends View {

    private Paint backgroundPaint;
    private Paint progressPaint;
    private float progress = 0;
    private float progressBarWidth;
    private float backgroundProgressBarWidth;
    private int color;
    private int backgroundColor;
    private RectF arcBounds;
    private boolean roundCap;
    private float insetHorizontal;
    private float insetVertical;
    /**
     * In canvas angles, 0 is 3 o'clock, so -90 starts the arc at the top.
     */
    private int startAngle = -90;

    private ValueAnimator animator;

    public CircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBarWidth = getResources().getDimension(R.dimen.default_stroke_width);
        backgroundProgressBarWidth = getResources().getDimension(R.dimen.default_background_stroke_width);
        insetHorizontal = getResources().getDimension(R.dimen.layout_dimens_0);
        insetVertical = getResources().getDimension(R.dimen.layout_dimens_0);
        color = Color.BLACK;
        backgroundColor = Color.GRAY;

        // Runs after the defaults are set so that XML attributes override them. It also creates
        // arcBounds, which onMeasure needs.
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        arcBounds = new RectF();
        TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.CircularProgressBar, 0, 0);
        try {
            // Attributes are read by position in R.styleable.CircularProgressBar, so these indices
            // must follow the styleable's entry order. Each call falls back to the default set in
            // the constructor.
            progress = attributes.getFloat(2, progress);
            progressBarWidth = attributes.getDimension(4, progressBarWidth);
            backgroundProgressBarWidth = attributes.getDimension(1, backgroundProgressBarWidth);
            color = attributes.getInt(3, color);
            backgroundColor = attributes.getInt(0, backgroundColor);
            roundCap = attributes.getBoolean(5, false);
        } finally {
            attributes.recycle();
        }

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(backgroundProgressBarWidth);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(color);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(progressBarWidth);

        if(roundCap) {
            backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
            progressPaint.setStrokeCap(Paint.Cap.ROUND);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawOval(arcBounds, backgroundPaint);
        // For example, progress 25 gives a 90 degree sweep, ending at 3 o'clock.
        float angle = 360 * progress / 100;
        canvas.drawArc(arcBounds, startAngle, angle, false, progressPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The smaller of the two measured sizes is used for both sides, so the view is always
        // square whichever spec supplies which size.
        int width = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        final int height = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        final int min = Math.min(height, width);
        setMeasuredDimension(min, min);

        // Each edge moves in by half the wider stroke plus both insets. For example, with min 200,
        // stroke 10 and zero insets, the bounds are 5 to 195.
        float strokeWidth = progressBarWidth > backgroundProgressBarWidth ? progressBarWidth : backgroundProgressBarWidth;
        arcBounds.set(
                0 + strokeWidth / 2f + insetHorizontal  +  insetVertical,
                0 + strokeWidth / 2f + insetHorizontal  +  insetVertical,
                min - strokeWidth / 2f - insetHorizontal - insetVertical,
                min - strokeWidth / 2f - insetHorizontal - insetVertical);

    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // Only the top is clamped: 150 becomes 100, while values below zero are kept.
        this.progress = (progress <= 100 ? progress : 100);
        invalidate();
    }

    public float getProgressBarWidth() {
        return progressBarWidth;
    }

    /**
     * requestLayout is needed because onMeasure recomputes arcBounds from the stroke widths.
     */
    public void setProgressBarWidth(float progressBarWidth) {
        this.progressBarWidth = progressBarWidth;
        progressPaint.setStrokeWidth(progressBarWidth);
        requestLayout();
        invalidate();
    }

    public float getBackgroundProgressBarWidth() {
        return backgroundProgressBarWidth;
    }

    public void setBackgroundProgressBarWidth(float backgroundProgressBarWidth) {
        this.backgroundProgressBarWidth = backgroundProgressBarWidth;
        backgroundPaint.setStrokeWidth(backgroundProgressBarWidth);
        requestLayout();
        invalidate();
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        progressPaint.setColor(color);
        invalidate();
        requestLayout();
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        backgroundPaint.setColor(backgroundColor);
        invalidate();
        requestLayout();
    }

    public void setProgressWithAnimation(float progress) {
        animateProgress(progress, 1500);
    }

    public void animateProgress(float progress, int duration) {
        if (animator != null) {
            // With a single value, ending the old animator lands it on the current progress rather
            // than its old target. The ring therefore stays where it is until the new animation
            // begins from that point.
            animator.setFloatValues(this.progress);
            animator.end();
        }

        animator = ValueAnimator.ofFloat(this.progress, progress);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Animated values are written straight to the field, so they do not pass through
                // setProgress's upper clamp.
                float progress = (float) animation.getAnimatedValue();
                CircularProgress.this.progress = progress;
                invalidate();
            }
        });
        animator.start();
    }
}
