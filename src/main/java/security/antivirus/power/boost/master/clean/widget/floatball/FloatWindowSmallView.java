package security.antivirus.power.boost.master.clean.widget.floatball;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.ViewCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/**
 * Floating ball showing the memory in use: a dark disc with a ring filled to the percentage
 * (green below 60, orange below 80, red from 80) and the percentage in its middle. It can be
 * dragged around the screen and settles against the nearer side edge when let go.
 */
public class FloatWindowSmallView extends View {

    /** Width of the ball window in pixels; set by the constructor. */
    public static int viewWidth;
    /** Height of the ball window in pixels; set by the constructor. */
    public static int viewHeight;

    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    private final WindowManager windowManager;
    private final int touchSlop;
    private WindowManager.LayoutParams params;
    private ValueAnimator percentAnimator;
    private int percent;

    private float downRawX;
    private float downRawY;
    private int downX;
    private int downY;
    private boolean dragging;

    public FloatWindowSmallView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        viewWidth = Math.round(52 * density);
        viewHeight = viewWidth;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        discPaint.setColor(Color.parseColor("#CC263238"));
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setColor(Color.parseColor("#33FFFFFF"));
        ringPaint.set(trackPaint);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(13 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    /** The window parameters the ball was added with; dragging moves the window through them. */
    public void setParams(WindowManager.LayoutParams params) {
        this.params = params;
    }

    /** Shows percent (0-100), counting to it over 500 ms when animate is set. */
    public void setPercent(int percent, boolean animate) {
        int target = Math.max(0, Math.min(100, percent));
        if (percentAnimator != null) {
            percentAnimator.cancel();
        }
        if (!animate) {
            this.percent = target;
            invalidate();
            return;
        }
        percentAnimator = ValueAnimator.ofInt(this.percent, target);
        percentAnimator.setDuration(500);
        percentAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                FloatWindowSmallView.this.percent = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        percentAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(cx, cy, radius, discPaint);
        float inset = trackPaint.getStrokeWidth();
        ringRect.set(cx - radius + inset, cy - radius + inset, cx + radius - inset, cy + radius - inset);
        canvas.drawOval(ringRect, trackPaint);
        ringPaint.setColor(percent < 60 ? Color.parseColor("#FF43A047")
                : percent < 80 ? Color.parseColor("#FFFB8C00") : Color.parseColor("#FFE53935"));
        canvas.drawArc(ringRect, -90f, 360f * percent / 100f, false, ringPaint);
        float baseline = cy - (textPaint.ascent() + textPaint.descent()) / 2;
        canvas.drawText(percent + "%", cx, baseline, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (params == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = params.x;
                downY = params.y;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    params.x = downX + (int) dx;
                    params.y = downY + (int) dy;
                    updateWindow();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    settleToEdge();
                } else {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    settleToEdge();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void settleToEdge() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        params.x = params.x + viewWidth / 2 < screenWidth / 2 ? 0 : screenWidth - viewWidth;
        updateWindow();
    }

    private void updateWindow() {
        // Only while the ball is in a window; a detached view has nothing to move.
        if (windowManager != null && ViewCompat.isAttachedToWindow(this)) {
            windowManager.updateViewLayout(this, params);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (percentAnimator != null) {
            percentAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
