/*
 * Draws a filled half disc whose full diameter is one eighth of the screen width. The direction
 * string from the shell_view styleable chooses the left or the right half. The view measures half
 * the diameter wide and the full diameter tall, so a single half disc exactly fills it. Every
 * constructor runs readAttributes, which sets the size, the direction, the paint and the first
 * ResIds color. setMPaintColor swaps the color and invalidates.
 */
package security.antivirus.power.boost.master.clean.widget.giftbox.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.widget.giftbox.util.ResIds;

public class ShellAnimView extends View {

    private Context context;

    private float height = 50;
    private float width = 50;

    private float halfWidth = 0;
    private float halfHeight = 0;

    private float left = 0;
    private float top = 0;
    private float right = 0;
    private float bottom = 0;

    private Paint mPaint;

    private final String leftDirection = "LEFT";
    private final String rightDirection = "RIGHT";

    private String direction = leftDirection;

    public int paintColor;

    private DisplayMetrics metric;

    private RectF arcRect;

    public ShellAnimView(Context context) {
        super(context);
        this.context = context;
        readAttributes(context, null);
    }

    public ShellAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(context, attrs);
    }

    public ShellAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {

        if (this.context != null) {

            metric = new DisplayMetrics();
            metric = this.context.getApplicationContext().getResources().getDisplayMetrics();

            width = metric.widthPixels / 8;
            height = width;
        }

        // Index 0 is the first attribute of shell_view. With null attrs or an absent attribute,
        // getString returns null, which matches neither constant, so onDraw falls to its last
        // branch.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.shell_view);
        direction = mTypedArray.getString(0);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        paintColor = getResources().getColor(ResIds.colorIds[0]);

        // Once recycled the TypedArray returns to the shared pool, so it is read fully before this
        // line and never touched after.
        mTypedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The cast happens before the division: a width of 135 gives a view 67 px wide and 135 px
        // tall.
        setMeasuredDimension((int) width / 2, (int) height);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        halfHeight = height / 2.0f;
        halfWidth = width / 2.0f;

        left = 0;
        top = 0;
        right = halfWidth + halfWidth;
        bottom = halfHeight + halfHeight;

        mPaint.setColor(paintColor);

        // Left half: the bounds span the full diameter from x 0, and a 180° sweep starting at 90°
        // runs clockwise from bottom through left to top. That half fits in the view, which is
        // only about one radius wide. useCenter true closes the arc through the center, so the
        // wedge is filled.
        if (leftDirection.equals(direction)) {
            left = 0;
            top = 0;
            right = halfWidth * 2.0f;
            bottom = halfHeight * 2.0f;
            arcRect = new RectF(left, top, right, bottom);

            canvas.drawArc(arcRect, 90, 180, true, mPaint);  //左边用这个
        } else if (rightDirection.equals(direction)) {
            // Right half: shifting the bounds left by one radius puts the center at x 0. A sweep
            // from 270° through 0° to 90° then lays the right semicircle from the view's left
            // edge.
            left = -halfWidth;
            top = 0;
            right = halfWidth;
            bottom = halfHeight * 2.0f;
            arcRect = new RectF(left, top, right, bottom);
            canvas.drawArc(arcRect, 270, 180, true, mPaint);  //右边用这个
        } else {
            // Any other value, including null, draws the same left half as LEFT.
            left = 0;
            top = 0;
            right = halfWidth + halfWidth;
            bottom = halfHeight + halfHeight;
            arcRect = new RectF(left, top, right, bottom);

            halfWidth = width / 2.0f;
            canvas.drawArc(arcRect, 90, 180, true, mPaint);
        }

    }


    public void setMPaintColor(int paintColor) {
        this.paintColor = paintColor;
        invalidate();
    }
}
