/*
 * Draws one filled, anti-aliased circle whose diameter is one eighth of the screen width, in a
 * color callers can change while it runs. Every constructor runs init, which sizes the view from
 * the display metrics and takes the first color in ResIds. onMeasure then forces that size, and
 * onDraw fills the circle inscribed in it. setMPaintColor stores a new color and invalidates, so
 * the next onDraw picks it up.
 */
package security.antivirus.power.boost.master.clean.widget.giftbox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import security.antivirus.power.boost.master.clean.widget.giftbox.util.ResIds;

public class CircleAnimView extends View {

    private Context context;

    private float circleHeight = 50;
    private float circleWidth = 50;

    private Paint mPaint;

    private float centerX = 0;
    private float centerY = 0;
    private float radius = 0;

    public int paintColor;

    private DisplayMetrics metric;

    public CircleAnimView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CircleAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public CircleAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {

        if (context != null) {

            metric = new DisplayMetrics();
            metric = context.getApplicationContext().getResources().getDisplayMetrics();

            // Integer division: a widthPixels of 1080 gives 135 px for both sides. Without a
            // context, the 50 px defaults stay.
            circleWidth = metric.widthPixels / 8;
            circleHeight = circleWidth;
        }


        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        paintColor = getResources().getColor(ResIds.colorIds[0]);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces whatever super measured, so the parent's specs and layout params never change
        // the size.
        setMeasuredDimension((int) circleWidth, (int) circleHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        centerX = circleWidth / 2.0f;
        centerY = circleHeight / 2.0f;
        // The radius is taken from the width, which equals the height here, so the circle touches
        // all four edges.
        radius = circleWidth / 2.0f;


        mPaint.setColor(paintColor);

        canvas.drawCircle(centerX, centerY, radius, mPaint);
    }

    public int getMPaintColor() {
        return paintColor;
    }

    /**
     * onDraw reads paintColor on every pass, so invalidating is enough to show the new color.
     */
    public void setMPaintColor(int paintColor) {
        this.paintColor = paintColor;
        invalidate();
    }
}
