/*
 * Wraps a rocket view and a radar ring into one boost animation and counts a percentage in a
 * caller-supplied TextView. The caller sets the start and target percent and the TextView, then
 * calls startAnimation. stopAnimation stops the rocket, the radar and the counter.
 */
package security.antivirus.power.boost.master.clean.widget.boost;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import security.antivirus.power.boost.master.clean.R;

public class BoostAnimOreoView extends FrameLayout {


    private BoostRocketView rocketView;
    private RadarScanImageView radarView;
    private TextView sizeText;
    private ValueAnimator countAnimator;
    private int memoryPercent;
    /**
     * The counter runs from memoryPercent to targetPercent, so a target below the start counts
     * down.
     */
    private int targetPercent;
    private boolean animating;

    public BoostAnimOreoView(Context context) {
        this(context, null);
    }

    public BoostAnimOreoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoostAnimOreoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The radar is added second so it draws above the rocket. It stays GONE until startAnimation.
     */
    private void initViews() {
        LayoutParams p = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rocketView = new BoostRocketView(getContext());
        radarView = new RadarScanImageView(getContext());
        radarView.setImageResource(R.mipmap.boost_scan_ring);
        addView(rocketView, p);
        addView(radarView, p);
        radarView.setVisibility(GONE);
    }

    public void startAnimation() {
        // Posted so the work runs later on the UI thread; the rocket's entry animation reads the
        // image height, which is only non-zero after layout.
        this.post(new Runnable() {
            @Override
            public void run() {
                animating = true;
                rocketView.startAnimation();
                radarView.setVisibility(VISIBLE);
                radarView.startScan();
                startCountAnimator();
            }
        });
    }

    /**
     * Safe to call before startAnimation: the rocket view and the counter both check for an
     * unstarted state.
     */
    public void stopAnimation() {
        this.animating = false;
        rocketView.stopAnimation();
        if (radarView != null) {
            radarView.stopScan();
        }
        if (countAnimator != null && countAnimator.isRunning()) {
            countAnimator.cancel();
        }
    }

    /**
     * Counts over 5100 ms after a 400 ms delay. For example, 80 to 45 shows 80, 79 … 45.
     * setSizeTxt must be called first, or the first update fails on a null text view.
     */
    private void startCountAnimator() {
        countAnimator = ValueAnimator.ofInt(memoryPercent, targetPercent);
        countAnimator.setStartDelay(400);
        countAnimator.setDuration(5100);
        countAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt yields boxed Integer values, so the cast unboxes.
                int value = (int) animation.getAnimatedValue();
                sizeText.setText("" + value);
            }
        });
        countAnimator.start();
    }

    /**
     * Exposes the rocket's background view so callers can animate it.
     */
    public View getRocketBg() {
        return rocketView.getRecketBg();
    }

    public void setMemoryPercent(int memoryPercent) {
        this.memoryPercent = memoryPercent;
    }

    public void setTargetPercent(int targetPercent) {
        this.targetPercent = targetPercent;
    }

    public void setSizeTxt(TextView sizeText) {
        this.sizeText = sizeText;
    }

}
