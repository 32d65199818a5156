/*
 * Draws a flat progress bar: the background rectangle spans the full measured width, and the
 * progress rectangle covers width × progress / 100 from the left edge. onMeasure stores the
 * measured size in the width and height fields that onDraw uses, so nothing shows before the first
 * measure. animateProgress drives the "progress" property through getProgress and setProgress, so
 * each animated step is clamped and redrawn like a direct call.
 */
package security.antivirus.power.boost.master.clean.widget.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import security.antivirus.power.boost.master.clean.R;

public class HorizontalProgress extends View {

    private Paint backgroundPaint;
    private Paint progressPaint;
    private float progress = 0;
    private int progressColor;
    private int backgroundColor;
    private float height;

    ObjectAnimator animator;

    private float width = 0;

    public HorizontalProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressColor = getResources().getColor(R.color.progressbar_progress_ff30c166);
        backgroundColor = getResources().getColor(R.color.progressbar_bg_ffd7dbd9);
        // This is only a starting value; onMeasure replaces it with the measured height.
        height = getResources().getDimension(R.dimen.layout_dimens_3);
        initPaints(context);
    }

    private void initPaints(Context context) {
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, width 400 and progress 30 give a 120 px filled part.
        float progressWidth = width * progress / 100;
        canvas.drawRect(0, 0, width, height, backgroundPaint);
        canvas.drawRect(0, 0, progressWidth, height, progressPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The measured size is stored in fields because onDraw draws from them rather than from
        // getWidth and getHeight.
        this.height = height;
        this.width = width;
        setMeasuredDimension(width, height);

    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // Values above 100 become 100; lower values are kept as given.
        this.progress = (progress <= 100 ? progress : 100);
        invalidate();
    }

    public int getColor() {
        return progressColor;
    }

    public void setColor(int color) {
        this.progressColor = color;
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
            // The previous animator is cancelled so that two animators do not write progress at
            // the same time.
            animator.cancel();
        }
        // With one value, ObjectAnimator reads the start from getProgress and then calls
        // setProgress on each frame.
        animator = ObjectAnimator.ofFloat(this, "progress", progress);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }
}
