/*
 * Layout that animates five images: four move as a group through one AnimatorSet, and a fifth
 * moves on its own ObjectAnimator. Views are bound and default animators are built once inflation
 * finishes. The prepare methods rebuild both animators with an offset from two dimension
 * resources. startAnimation starts the group and launches the fifth image from the group's start
 * callback; an animating flag blocks overlapping runs until the group ends or stopAnimation clears
 * it. The animation is stopped on detach.
 */
package security.antivirus.power.boost.master.clean.endpage.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.util.AnimatorUtils;

public class NotifyLayout extends PercentRelativeLayout {

    /**
     * These five image views are filled by ButterKnife.bind in initAnimators, so they are null
     * until onFinishInflate has run.
     */
    @BindView(R.id.notify_one_img)
    ImageView mOneImg;
    @BindView(R.id.notify_two_img)
    ImageView mTwoImg;
    @BindView(R.id.notify_three_img)
    ImageView mThreeImg;
    @BindView(R.id.notify_four_img)
    ImageView mFourImg;
    @BindView(R.id.notify_five_img)
    ImageView mFiveImg;

    public NotifyLayout(Context context) {
        super(context);
    }

    public NotifyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public NotifyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private AnimatorSet setAnimator;
    private ObjectAnimator fiveImageAnimator;

    /**
     * Child views exist only once inflation has finished, so binding and animator setup must wait
     * until this point.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initAnimators();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the running group when the view leaves the window.
        stopAnimation();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    private void initAnimators() {
        ButterKnife.bind(this);
        // The travel distance is the sum of two dimension resources, converted to pixels by
        // getDimension.
        float yValue = getContext().getResources().getDimension(R.dimen.layout_dimens_24) + getContext().getResources().getDimension(R.dimen.layout_dimens_2);
        setAnimator = AnimatorUtils.createMultiViewAnimator(mOneImg, mTwoImg, mThreeImg, mFourImg, yValue);
        // The fifth image's animator uses the same offset as the group; 500 and 1000 are passed
        // unchanged to AnimatorUtils.
        fiveImageAnimator = AnimatorUtils.createViewAnimator(mFiveImg, 500, 1000, yValue, 0.f, 0.f, 1.f);
        fiveImageAnimator.setInterpolator(new AccelerateInterpolator());
    }

    /**
     * Both arguments are dimension resource ids, not pixel values. The exit setup swaps the fifth
     * image's picture, animates only the first image, hides images two to four, and moves the
     * fifth image in the opposite direction by negating the offset.
     */
    public void prepareExitAnimation(int dimenResId, int noticeTipBarHeight) {
        float yValue = getContext().getResources().getDimension(dimenResId)
                + getContext().getResources().getDimension(noticeTipBarHeight);
        mFiveImg.setImageResource(R.mipmap.safe_permission_five);
        setAnimator = AnimatorUtils.createSingleViewAnimator(mOneImg, yValue);
        mTwoImg.setVisibility(GONE);
        mThreeImg.setVisibility(GONE);
        mFourImg.setVisibility(GONE);
        fiveImageAnimator = AnimatorUtils.createViewAnimator(mFiveImg, 500, 1000, -yValue, 0.f, 0.f, 1.f);
        fiveImageAnimator.setInterpolator(new AccelerateInterpolator());
    }

    /**
     * Rebuilds the same animators as initAnimators, but with a caller-chosen offset instead of the
     * fixed pair of dimensions.
     */
    public void prepareEnterAnimation(int dimenResId, int noticeTipBarHeight) {
        float yValue = getContext().getResources().getDimension(dimenResId)
                + getContext().getResources().getDimension(noticeTipBarHeight);
        setAnimator = AnimatorUtils.createMultiViewAnimator(mOneImg, mTwoImg, mThreeImg, mFourImg, yValue);
        fiveImageAnimator = AnimatorUtils.createViewAnimator(mFiveImg, 500, 1000, yValue, 0.f, 0.f, 1.f);
        fiveImageAnimator.setInterpolator(new AccelerateInterpolator());
    }

    /**
     * Guard set by startAnimation and cleared when the group ends or stopAnimation runs; while it
     * is true, startAnimation does nothing.
     */
    private boolean animating;
    private Animator.AnimatorListener fiveListener;
    private Animator.AnimatorListener setListener;

    public void startAnimation() {
        if (animating) return;
        animating = true;
            // The fifth image stays hidden until its own animator reports onAnimationStart.
            mFiveImg.setVisibility(GONE);

            // The previous listener is removed first, so repeated runs do not stack listeners on
            // the same animator.
            fiveImageAnimator.removeListener(fiveListener);
            fiveImageAnimator.addListener(fiveListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mFiveImg.setVisibility(VISIBLE);
            }
        });

        // the fifth image starts together with the group animation
        setAnimator.removeListener(setListener);
        setAnimator.addListener(setListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                    fiveImageAnimator.start();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Cancelling a started Animator also calls onAnimationEnd, so this reset runs on
                // cancel as well as on normal completion.
                animating = false;
            }
        });
        setAnimator.start();

    }

    /**
     * Clears the guard and cancels the group animator through AnimatorUtils, so a later
     * startAnimation can run again.
     */
    public void stopAnimation() {
        animating = false;
        AnimatorUtils.cancelAnimator(setAnimator);
    }
}
