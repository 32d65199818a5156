package security.antivirus.power.boost.master.clean.widget.privatephoto;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * Overlay played while photos are moved into the private vault: three photo cards drop one after
 * another into a safe drawn in the middle, over a dimmed background. The overlay counts as moving
 * from startLoading until finishLoading has faded it out or stopLoading has removed it.
 */
public class PrivatePhotoMoveLoading extends FrameLayout {

    private static final int CARD_COUNT = 3;
    private static final long DROP_DURATION = 1500L;

    private final Paint dimPaint = new Paint();
    private final Paint safePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;
    private ValueAnimator dropAnimator;
    private ObjectAnimator fadeAnimator;
    private float progress;
    private boolean moving;

    public PrivatePhotoMoveLoading(Context context) {
        this(context, null);
    }

    public PrivatePhotoMoveLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        density = getResources().getDisplayMetrics().density;
        dimPaint.setColor(Color.parseColor("#99000000"));
        safePaint.setStyle(Paint.Style.STROKE);
        safePaint.setStrokeWidth(4 * density);
        safePaint.setColor(Color.WHITE);
        cardPaint.setColor(Color.parseColor("#FFE1BEE7"));
    }

    public boolean isMoving() {
        return moving;
    }

    /**
     * Shows the overlay and drops the cards once (1.5 s); listener is told when the drop ends.
     * The position of the photo being moved does not change the animation.
     */
    public void startLoading(int position, AnimatorListenerAdapter listener) {
        cancelAnimators();
        moving = true;
        setAlpha(1f);
        setVisibility(VISIBLE);
        dropAnimator = ValueAnimator.ofFloat(0f, 1f);
        dropAnimator.setDuration(DROP_DURATION);
        dropAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        dropAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        if (listener != null) {
            dropAnimator.addListener(listener);
        }
        dropAnimator.start();
    }

    /** Fades the overlay out over 300 ms, hides it, and then tells listener. */
    public void finishLoading(final AnimatorListenerAdapter listener) {
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
        fadeAnimator = ObjectAnimator.ofFloat(this, "alpha", getAlpha(), 0f);
        fadeAnimator.setDuration(300);
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                hide();
            }
        });
        if (listener != null) {
            fadeAnimator.addListener(listener);
        }
        fadeAnimator.start();
    }

    /** Hides the overlay at once; no listener is told. */
    public void stopLoading() {
        cancelAnimators();
        hide();
    }

    private void cancelAnimators() {
        if (dropAnimator != null) {
            dropAnimator.removeAllListeners();
            dropAnimator.cancel();
        }
        if (fadeAnimator != null) {
            fadeAnimator.removeAllListeners();
            fadeAnimator.cancel();
        }
    }

    private void hide() {
        moving = false;
        setVisibility(GONE);
        setAlpha(1f);
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimators();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), dimPaint);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float half = 40 * density;
        // The safe: a box with a round dial.
        rect.set(cx - half, cy - half, cx + half, cy + half);
        canvas.drawRoundRect(rect, 8 * density, 8 * density, safePaint);
        canvas.drawCircle(cx, cy, half / 3, safePaint);
        // Each card falls from the top into the safe in its own third of the run.
        float cardW = 28 * density;
        float cardH = 22 * density;
        for (int i = 0; i < CARD_COUNT; i++) {
            float local = progress * CARD_COUNT - i;
            if (local <= 0f || local >= 1f) {
                continue;
            }
            float y = -cardH + (cy + cardH) * local;
            float scale = 1f - 0.5f * local;
            rect.set(cx - cardW * scale / 2, y - cardH * scale / 2, cx + cardW * scale / 2,
                    y + cardH * scale / 2);
            cardPaint.setAlpha((int) (255 * (1f - local * local)));
            canvas.drawRoundRect(rect, 3 * density, 3 * density, cardPaint);
        }
    }
}
