/*
 * Animates a tilted rocket shortcut in three chained stages. startAnimation shakes the rocket and
 * lifts it, then shows the cloud and rain. launchRocket cancels that stage and plays the shoot
 * animation, whose end fades the whole view out and sets it GONE. The bound views are filled by
 * ButterKnife in onFinishInflate, so this view only works when inflated from XML.
 */
package security.antivirus.power.boost.master.clean.widget.boost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Random;

import security.antivirus.power.boost.master.clean.R;

public class BoostShortCutAnimView extends FrameLayout {
    @BindView(R.id.memory_boost_shortcut_cloud)
    View mCloud;

    @BindView(R.id.memory_boost_shortcut_smoke_cloud)
    View mSmokeCloud;

    @BindView(R.id.memory_boost_shortcut_rocket)
    View mRocket;

    @BindView(R.id.memory_boost_cloud_rocket_anim_view)
    View mAnimView;

    @BindView(R.id.memory_boost_shortcut_cloud_anim)
    View mAnimCloud;

    @BindView(R.id.memory_boost_shortcut_gear)
    View mGear;

    @BindView(R.id.memory_boost_shortcut_circle_rainy_view)
    CircleRainyView mCircleRainyView;

    private ObjectAnimator shakeAnimator;
    private AnimatorSet animatorSet;

    public BoostShortCutAnimView(Context context) {
        this(context, null);
    }

    public BoostShortCutAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // Rotates the whole view 45 degrees.
        setRotation(45);
    }

    /**
     * end() jumps animators to their final state and can fire their end listeners, which may start
     * the rain. Stopping the rain last keeps it from running after detach.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animatorSet != null) {
            animatorSet.end();
        }
        if (shakeAnimator != null) {
            shakeAnimator.end();
        }
        mCircleRainyView.stop();
    }

    /**
     * Shake and a 200 ms lift of the rocket play together; the lift's end listener starts the rain
     * and shows the animated cloud.
     */
    public void startAnimation() {
        ObjectAnimator shakeAnim = getShakeAnim();
        ObjectAnimator showRocketAnim = getShowRocketAnim();
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(shakeAnim, showRocketAnim);
        animatorSet.start();
    }

    /**
     * 开始发射
     */
    public void launchRocket() {
        // Requires an earlier startAnimation, since animatorSet is only assigned there. Cancelling
        // the set also stops the infinite shake inside it.
        animatorSet.cancel();
        mAnimCloud.setVisibility(GONE);
        mCloud.setVisibility(VISIBLE);
        getShootAnim().start();
    }

    /**
     * 获取火箭发射及之后动画
     */
    private AnimatorSet getShootAnim() {
        // Both the 25 px dip and the later rise move mAnimView's translationY. After its 500 ms
        // delay the rise starts from wherever the dip left it and goes up twice this view's
        // height, so the whole set lasts about 1000 ms.
        ObjectAnimator scaleCloudAnim = ObjectAnimator.ofFloat(mAnimView, "translationY", 25);
        scaleCloudAnim.setDuration(200);
        ObjectAnimator cloudAlpha = ObjectAnimator.ofFloat(mCloud, "alpha", 1, 0);
        cloudAlpha.setDuration(150);
        ObjectAnimator rocketAnim = ObjectAnimator.ofFloat(mAnimView, "translationY", -getHeight() * 2);
        rocketAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation.getDuration() >= 350) {
                    mSmokeCloud.setVisibility(VISIBLE);
                }
            }
        });
        rocketAnim.setStartDelay(500);
        rocketAnim.setDuration(500);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(cloudAlpha, scaleCloudAnim, rocketAnim);
        // Once the rocket has left, it is hidden and the whole shortcut fades out.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimView.setVisibility(INVISIBLE);
                getFinishAnim().start();
            }
        });
        return set;
    }

    /**
     * 获取功能结束时的动画
     */
    private ObjectAnimator getFinishAnim() {
        // A 650 ms fade, after which the view goes GONE so it no longer takes layout space or
        // touches.
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(this, "alpha", 1, 0);
        alphaAnim.setDuration(650);
        alphaAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
            }
        });
        return alphaAnim;
    }

    /**
     * 获取展示火箭动画
     */
    private ObjectAnimator getShowRocketAnim() {
        // Lifts the rocket 25 px in 200 ms.
        ObjectAnimator cloudAnimators = ObjectAnimator.ofFloat(mRocket, "translationY", -25);
        cloudAnimators.setDuration(200);
        cloudAnimators.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mCircleRainyView.start(300);
                mAnimCloud.setVisibility(View.VISIBLE);
            }
        });
        return cloudAnimators;
    }

    /**
     * 获取晃动动画
     */
    private ObjectAnimator getShakeAnim() {
        // Built once; the same jitter as the boost rocket but wider. nextInt(4) yields 0 to 3, so
        // the offsets are 4 to 7 px either way, re-picked on every repeat.
        if (shakeAnimator == null) {
            final Random random = new Random();
            shakeAnimator = ObjectAnimator.ofFloat(mAnimView, "translationX"
                    , 0, -random.nextInt(4) - 4, random.nextInt(4) + 4, 0);
            shakeAnimator.setDuration(20);
            shakeAnimator.setRepeatMode(ValueAnimator.REVERSE);
            shakeAnimator.setRepeatCount(ValueAnimator.INFINITE);
            shakeAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    shakeAnimator.setFloatValues(0, -random.nextInt(4) - 4, random.nextInt(4) + 4, 0);
                }
            });
        }
        return shakeAnimator;
    }
}
