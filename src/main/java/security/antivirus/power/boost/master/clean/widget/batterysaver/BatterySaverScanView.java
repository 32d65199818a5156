/*
 * Plays an endless scan sweep: a line view moves up and down while the view above it grows and
 * shrinks to follow the line. startScan builds the animation in a posted runnable, getLineAnim
 * resets both views and returns a reversing, infinitely repeating animator, and stopScan cancels
 * it, which also happens when the view is detached from the window.
 */
package security.antivirus.power.boost.master.clean.widget.batterysaver;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.util.DensityUtil;

public class BatterySaverScanView extends PercentRelativeLayout {

    @BindView(R.id.battery_saver_scan_line_view)
    View mLineView;
    @BindView(R.id.battery_saver_scan_below_view)
    View mBelowView;
    @BindView(R.id.battery_saver_scan_above_view)
    View mAboveView;

    /**
     * Set when the posted runnable starts the set, and cleared only when stopScan cancels a set
     * that is running.
     */
    private boolean scanning;
    private AnimatorSet animatorSet;

    public BatterySaverScanView(Context context) {
        this(context, null);
    }

    public BatterySaverScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScan();
    }

    private ValueAnimator getLineAnim() {

        // Offsets come from the screen height, not this view's height; for example, a 2000px
        // screen gives a fromY of 20px.
        int height = DensityUtil.getScreenHeight(DroidApplication.getAppContext());

        int fromY = (int) (height * 0.01);

        mLineView.setTranslationY(fromY);


        // Read before the height is zeroed below, and used as the upper clamp on every update.
        final int aboveHeight = mAboveView.getHeight();


        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mAboveView.getLayoutParams();
        layoutParams.height = 0;
        mAboveView.setLayoutParams(layoutParams);

        mAboveView.setVisibility(View.VISIBLE);


        // With a fromY of 20 this runs from -20 to aboveHeight + 24; the line's translation is the
        // negated value, so it starts 20px down, as set above, and rises to 24px past the full
        // height.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(-(float) fromY, (float) (mAboveView.getHeight() + fromY * 1.2f));
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float animValue = (float) animation.getAnimatedValue();
                mLineView.setTranslationY(-animValue);


                // Truncated to an int and reused as the above view's height, so that height tracks
                // how far the line has risen.
                final int animAboveHeight = (int) animValue;

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mAboveView.getLayoutParams();
                // Clamp the above view's height to [0, aboveHeight]
                if (animAboveHeight < 0) {
                    layoutParams.height = 0;
                } else {
                    if (animAboveHeight > aboveHeight) {
                        layoutParams.height = aboveHeight;
                    } else {
                        layoutParams.height = animAboveHeight;
                    }
                }
                mAboveView.setLayoutParams(layoutParams);
            }
        });

        return valueAnimator;
    }


    public void startScan() {
        // Deferred through post, so the heights read in getLineAnim are taken after pending work;
        // each call creates a new set and keeps only the latest in animatorSet.
        post(new Runnable() {
            @Override
            public void run() {
                animatorSet = new AnimatorSet();
                // The duration and interpolator pass to the single child, so each pass, up or
                // down, takes 1500 ms and eases in and out.
                animatorSet.setDuration(1500);
                animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                animatorSet.playTogether(getLineAnim());
                animatorSet.start();
                scanning = true;
            }
        });


    }

    public void stopScan() {
        // Does nothing when there is no set or it has already stopped, and scanning keeps its
        // value.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
            scanning = false;
        }
    }

    public boolean isScanning() {
        return scanning;
    }
}
