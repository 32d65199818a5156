/*
 * Draws a horizontal storage bar: the whole bar is filled with the free-storage colour, then one
 * coloured segment per entry of values is laid left to right. Each segment's width is the bar
 * width times its value, scaled by animatedValue/50, so values act as fractions of the bar. A
 * ValueAnimator from startAnimation raises animatedValue from 0 to 50 over duration and
 * invalidates on each step, which grows the segments from nothing to full size.
 */
package security.antivirus.power.boost.master.clean.widget.storage;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import security.antivirus.power.boost.master.clean.R;

public class DistributionView extends View {

    private float[] values;
    private int[] colors;

    private Paint paint = new Paint();

    /**
     * Runs from 0 to 50 while the animator plays. It starts at 0, so before the animator runs
     * every segment has zero width and only the free colour shows.
     */
    private int animatedValue;
    private int duration;

    private boolean animating;

    public DistributionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // When the flag is set, this pass starts the animator and draws nothing. The following
        // frames come from the animator's invalidate calls, which land in the else branch.
        if (animating) {
            startAnimation();
            animating = false;
        } else {
            drawSegments(canvas);
        }
    }

    private void drawSegments(Canvas canvas) {
        paint.setDither(true);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);

        int width = getWidth();
        int height = getHeight();

        // The free colour is painted first so any part of the bar not covered by segments reads as
        // free space.
        paint.setColor(ContextCompat.getColor(getContext(), R.color.storage_free));
        canvas.drawRect(0, 0, width, height, paint);

        if (values != null && colors != null) {
            float lastAccLeft = 0F;
            // colors holds colour resource ids, not colour values, and it must have at least
            // values.length entries.
            for (int i = 0; i < values.length; i++) {
                int color = colors[i];
                paint.setColor(ContextCompat.getColor(getContext(), color));
                // Right edge of this segment. For example, with width 300, values[i] 0.4 and
                // animatedValue 50 it is 120 px past the previous edge; at animatedValue 25 it is
                // 60 px.
                float acc = lastAccLeft + width * values[i] * animatedValue * 1F / 50;
                canvas.drawRect(lastAccLeft, 0, acc, height, paint);
                lastAccLeft = acc;
            }
        }
    }

    private void startAnimation() {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 50);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animatedValue = (int) animation.getAnimatedValue();
                invalidate();
            }
        });

        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
