/*
 * Draws an outlined ellipse, the ripple, centered horizontally and pushed 50 px below the view's
 * vertical center. Its horizontal radius, vertical radius, stroke width and color each have a
 * getter/setter pair, and each setter invalidates so the next onDraw uses the new value. Only a
 * Context constructor exists, so layout inflation, which needs the AttributeSet constructor,
 * cannot create this view.
 */
package security.antivirus.power.boost.master.clean.widget.giftbox.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.View;

import security.antivirus.power.boost.master.clean.widget.giftbox.util.ResIds;

public class RippleAnimView extends View {

    private Context context;

    private Paint mPaint;

    private float width = 50;
    private float height = 50;

    private float centerX = 0;
    private float centerY = 0;

    private float rippleRadiusX = 25;
    private float rippleRadiusY = 10;

    private float left = 0;
    private float top = 0;
    private float right = 0;
    private float bottom = 0;

    private float strokeWidth = 2;

    public int paintColor;

    private DisplayMetrics metric;

    public RippleAnimView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {

        if (context != null) {
            metric = new DisplayMetrics();
            metric = context.getApplicationContext().getResources().getDisplayMetrics();
            strokeWidth = metric.density;
        }

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        strokeWidth = 2;
        paintColor = getResources().getColor(ResIds.colorIds[0]);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Takes the sizes straight from the specs whatever their mode, so the view fills the space
        // it is offered.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension((int) width, (int) height);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        centerX = width / 2.0f;
        // The fixed 50 px offset is in raw pixels and does not scale with density.
        centerY = height / 2.0f + 50;

        // The bounds are not symmetric around centerY: half the vertical radius lies above it and
        // 1.5 times lies below. Example: centerY 150 and rippleRadiusY 10 give top 145 and bottom
        // 165, a 20 px tall ellipse whose middle sits at 155. The defaults of rippleRadiusX 25 and
        // rippleRadiusY 10 give a 50 by 20 px oval.
        left = centerX - rippleRadiusX;
        top = centerY - rippleRadiusY * 0.5f;
        right = centerX + rippleRadiusX;
        bottom = centerY + rippleRadiusY * 1.5f;

        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setColor(paintColor);

        // Built on each draw from the bounds just computed; the lint warning about this is
        // suppressed on the method.
        RectF oval = new RectF(left, top, right, bottom);
        canvas.drawOval(oval, mPaint);
    }

    public float getMRippleRadiusX() {
        return rippleRadiusX;
    }

    /**
     * Each radius setter changes only the ellipse's size. The center stays fixed, because onDraw
     * derives it from the measured size.
     */
    public void setMRippleRadiusX(float rippleRadiusX) {
        this.rippleRadiusX = rippleRadiusX;
        invalidate();
    }

    public float getMRippleRadiusY() {
        return rippleRadiusY;
    }

    public void setMRippleRadiusY(float rippleRadiusY) {
        this.rippleRadiusY = rippleRadiusY;
        invalidate();
    }

    public int getMPaintColor() {
        return paintColor;
    }

    public void setMPaintColor(int paintColor) {
        this.paintColor = paintColor;
        invalidate();
    }

    public float getMStrokeWidth() {
        return strokeWidth;
    }

    public void setMStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }
}
