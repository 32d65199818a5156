/*
 * Draws a circular progress ring. An optional faint full circle acts as the track. On top of it,
 * an arc in the primary colour starts at the top and sweeps clockwise by progress/max of a full
 * turn, and a dot sits at the arc's leading end. Only setProgressImmediately and setThumbColor ask
 * for a redraw; the other setters just store values, which take effect at the next draw. onDraw
 * sets up both paints from the fields each time, so changing a field is enough.
 */
package security.antivirus.power.boost.master.clean.widget.scan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.util.DensityUtil;

public class ScanItemProgress extends View {
    /**
     * 当前进度完成数
     */
    private float progress = 0;
    /**
     * 当前进度最大值
     */
    private int max = 100;
    /**
     * 背景圆的画笔
     */
    private Paint backgroundPaint = new Paint();
    /**
     * 画顶点的画笔
     */
    private Paint thumbPaint = new Paint();
    /**
     * 进度圆弧的区域
     */
    private RectF arcRect = new RectF();

    /**
     * 背景顏色
     */
    private int trackColor = Color.parseColor("#3effffff");

    /**
     * 進度圓圈顔色
     */
    private int primaryColor = Color.parseColor("#ffffff");
    /**
     * 進度小圓點顔色
     */
    private int thumbColor = ContextCompat.getColor(DroidApplication.getAppContext(), R.color.common_safe_scan_item_color);


    /**
     * 进度条的宽度 也是圆点的半徑
     */
    private float circleWidth = DensityUtil.dp2px(getContext(), 3.0F);

    /**
     * When false, onDraw skips the dot and draws only the track and the arc.
     */
    private boolean thumbEnabled = true;

    /**
     * Off by default, so the faint track circle appears only after setShowBg(true).
     */
    private boolean showBg = false;

    public ScanItemProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScanItemProgress(Context context) {
        this(context, null);
    }

    public boolean isThumbEnabled() {
        return thumbEnabled;
    }

    public void setThumbEnabled(boolean thumbEnabled) {
        this.thumbEnabled = thumbEnabled;
    }

    public int getMax() {
        return max;
    }

    /**
     * 进度的最大值
     */
    public void setMax(int max) {
        // A negative maximum is clamped to 0.
        if (max < 0) {
            max = 0;
        }
        this.max = max;
    }

    /**
     * 进度的当前值
     */
    public void setProgressImmediately(float progress) {
        // Returns early on an unchanged value, so repeated equal updates cause no redraw.
        if (this.progress == progress) {
            return;
        }
        this.progress = progress;
        invalidate();
    }

    public void setShowBg(boolean showBg) {
        this.showBg = showBg;
    }

    /**
     * 进度
     */
    public float getProgress() {
        return progress;
    }

    /**
     * 背景的颜色
     */
    @Override
    public void setBackgroundColor(int trackColor) {
        // Overrides View's background colour to set the ring's track colour instead, so the view's
        // own background is left as it is. No redraw is requested.
        this.trackColor = trackColor;
    }

    /**
     * 进度条的颜色
     */
    public void setPrimaryColor(int color) {
        primaryColor = color;
    }

    /**
     * 进度条的宽度
     */
    public void setCircleWidth(float width) {
        circleWidth = width;
    }

    /**
     * 设置圆点颜色
     */
    public void setThumbColor(int color) {
        thumbColor = color;
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Locks on this view for the whole drawing pass.
        synchronized (this) {
            super.onDraw(canvas);
            int centre = getWidth() / 2;
            int centreY = getHeight() / 2;
            // Uses the smaller half-dimension so the ring fits inside a non-square view.
            int radius = centre < centreY ? centre : centreY;
            // Inset equal to 0.75 of the stroke width. Subtracting it from the int radius
            // truncates the result: for a 100x100 view with circleWidth 6, linewidth is 4.5 and
            // radius becomes 45.
            float linewidth = circleWidth / 2 * 1.5f;
            radius -= linewidth;

            //初始化画笔对象
            backgroundPaint.setColor(trackColor);
            backgroundPaint.setDither(true);
            backgroundPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            backgroundPaint.setAntiAlias(true);
            backgroundPaint.setStrokeWidth(circleWidth);
            backgroundPaint.setStyle(Paint.Style.STROKE);

            //画背景
            if (showBg) {
                // Uses the same radius minus inset as the arc rectangle below, so the track and
                // the arc lie on one circle.
                canvas.drawCircle(centre, centreY, radius - linewidth, backgroundPaint);
            }

            //画上顶点的圆
            float startX = (float) ((radius) * Math.cos(0) + linewidth);// 顶点x
            // Before rotation this point is the top of the ring. In the 100x100 example it is
            // (49.5, 9), while the arc's top edge is at 9.5.
            float startY = (float) ((radius) * Math.sin(0) + linewidth * 2);// 顶点y

            backgroundPaint.setColor(primaryColor);

            arcRect.top = centreY - radius + linewidth;
            arcRect.bottom = centreY + radius - linewidth;
            arcRect.left = centre - radius + linewidth;
            arcRect.right = centre + radius - linewidth;

            // -90 degrees starts at the top. For example, progress 25 with max 100 sweeps 90
            // degrees, ending at the right.
            canvas.drawArc(arcRect, -90, 360 * getRateOfProgress(), false, backgroundPaint);

            canvas.save();
            if (isThumbEnabled()) {
                // Rotating around the centre by the same sweep angle moves the dot from the top to
                // the arc's leading end.
                canvas.rotate(getRateOfProgress() * 360, centre, centreY);
                thumbPaint.setColor(thumbColor);
                thumbPaint.setAntiAlias(true);
                thumbPaint.setStrokeWidth(circleWidth);
                thumbPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(startX, startY, circleWidth, thumbPaint);
                thumbPaint.setColor(Color.WHITE);
                thumbPaint.setStyle(Paint.Style.STROKE);
                thumbPaint.setStrokeWidth(circleWidth * 0.5f);
                // The second pass outlines the filled dot in white, with a stroke half the ring's
                // width.
                canvas.drawCircle(startX, startY, circleWidth, thumbPaint);
                canvas.restore();
            }
        }
    }

    /**
     * 返回当前进度的百分比
     */
    private float getRateOfProgress() {
        // Fraction of the full turn, for example 50 / 100 = 0.5, meaning half the circle.
        return progress / max;
    }

}
