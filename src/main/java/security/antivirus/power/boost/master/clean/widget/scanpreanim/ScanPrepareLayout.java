package security.antivirus.power.boost.master.clean.widget.scanpreanim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * "Preparing to scan" intro: a ring in the middle pulses twice (grows and fades, then returns),
 * then the ring goes away and the listener's showScanningView brings in the scan screen. Children
 * of the layout stay as they are.
 */
public class ScanPrepareLayout extends FrameLayout {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private OnAnimStatusListener listener;
    private float scale = 1f;
    private float ringAlpha = 1f;

    public ScanPrepareLayout(Context context) {
        this(context, null);
    }

    public ScanPrepareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        ringPaint.setColor(Color.WHITE);
    }

    public void setOnAnimStatusListener(OnAnimStatusListener listener) {
        this.listener = listener;
    }

    /** Puts the ring back at rest. */
    public void initAnim() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        scale = 1f;
        ringAlpha = 1f;
        invalidate();
    }

    /**
     * Pulses the ring from fromScale to toScale while its alpha goes from 1 to minAlpha, each way
     * taking durationMs, twice; then clears the ring and calls showScanningView.
     */
    public void startAnim(int durationMs, final float fromScale, final float toScale,
            final float minAlpha) {
        initAnim();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMs);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(3);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                scale = fromScale + (toScale - fromScale) * value;
                ringAlpha = 1f + (minAlpha - 1f) * value;
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ringAlpha = 0f;
                invalidate();
                if (listener != null) {
                    listener.showScanningView();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 4f * scale;
        ringPaint.setAlpha((int) (255 * ringAlpha));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, ringPaint);
    }

    public interface OnAnimStatusListener {
        /** The intro has ended; show the scanning screen. */
        void showScanningView();
    }
}
