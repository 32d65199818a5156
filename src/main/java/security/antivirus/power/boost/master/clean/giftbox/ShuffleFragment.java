/*
 * Drives the gift-box shuffle screen. A ball view moves through four chained steps, each a new
 * ObjectAnimator whose end listener starts the next; both landings in a loop spawn ripple views,
 * and the last landing also opens and fades a pair of shells. The presenter receives subscribe and
 * unsubscribe calls with the fragment's resume and pause, and the fragment hands itself to the
 * presenter's showAd. The animator fields keep only the latest instance of each step so
 * cancelAllAnims can halt the chain, and the static colorIndex picks the ball color across loops.
 */
package security.antivirus.power.boost.master.clean.giftbox;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.screenlocklibrary.ad.manager.AdManager;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseFragment;
import security.antivirus.power.boost.master.clean.util.NetworkUtil;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;
import security.antivirus.power.boost.master.clean.widget.giftbox.util.BezierInterpolator;
import security.antivirus.power.boost.master.clean.widget.giftbox.util.ResIds;
import security.antivirus.power.boost.master.clean.widget.giftbox.widget.CircleAnimView;
import security.antivirus.power.boost.master.clean.widget.giftbox.widget.RippleAnimView;
import security.antivirus.power.boost.master.clean.widget.giftbox.widget.ShellAnimView;

/**
 * Plays a looping ball bounce while an ad loads. onBoostDone() sets refreshPending, and the next
 * end of the first phase shows the ad in mAdLayout and stops the loop. onAdFailed stops the loop
 * and offers a retry.
 */
public class ShuffleFragment extends BaseFragment implements AdManager.Listener, ShuffleContract.View2 {

    public static ShuffleFragment newInstance() {
        return new ShuffleFragment();

    }

    @BindView(R.id.shuffle_anim_circle_view)
    CircleAnimView mCircleAnimView;

    @BindView(R.id.shuffle_anim_shell_left_view)
    ShellAnimView mLeftShellAnimView;
    /**
     * Follows the ball's vertical offset only during part of step one, as set by the update
     * listener in startCircleDownAnim.
     */
    @BindView(R.id.shuffle_anim_particle_view)
    View mParticleView;
    @BindView(R.id.shuffle_anim_shell_right_view)
    ShellAnimView mRightShellAnimView;

    @BindView(R.id.shuffle_anim_tip_text)
    TextView mTipText;

    @BindView(R.id.shuffle_anim_contain_Rlyt)
    RelativeLayout mShuffleContainRlyt;

    @BindView(R.id.shuffle_ad_layout)//广告的容器布局
    FrameLayout mAdLayout;

    @BindView(R.id.shuffle_anim_layout_rlyt)
    RelativeLayout mRelativeLayout;

    /**
     * Made visible by onAdFailed; a click on it runs clickRefrashShuffle.
     */
    @BindView(R.id.shuffle_anim_refresh_img)
    ImageView mShuffleRefreshImg;

    private ShuffleContract.Presenter presenter;
    //region Circle Anims
    private ObjectAnimator circleDownAnim;
    private ObjectAnimator circleUpAnim;
    private ObjectAnimator circleSideAnim;
    private ObjectAnimator circleRestAnim;
    /**
     * One full ball loop takes 550 + 200 + 200 + 200 = 1150 ms: the slow first step and three fast
     * ones.
     */
    private final int slowDuration = 550;//慢的动画时间
    private final int fastDuration = 200;//快的动画时间
    //endregion

    //region Shell Anims
    private AnimatorSet shellLeftSet;
    private AnimatorSet shellRightSet;
    private AnimatorSet shellLeftFadeSet;
    private AnimatorSet shellRightFadeSet;
    //endregion

    //region ripple anims
    private AnimatorSet rippleSet;
    //endregion

    //region Vars
    private final float shellStartAngle = 5.0f;//左右壳初始是时候是倾斜的，旋转一定的角度
    /**
     * The shells open from a 5 degree tilt to 70 degrees, then turn on to 110 while fading; the
     * left shell uses the negated angles so both turn outward.
     */
    private final float shellOpenAngle = 70.0f;//两壳打开时的角度
    private final float shellFinalAngle = 110.0f;//壳最后旋转和渐变的角度
    private final float circleBezierX1 = 0.27f;
    private final float circleBezierY1 = 0.41f;
    private final float circleBezierX2 = 0.25f;
    private final float circleBezierY2 = 1.07f;
    private final float shellBezierX1 = 0.66f;
    private final float shellBezierY1 = -1.2f;
    private final float shellBezierX2 = 0.78f;
    private final float shellBezierY2 = 0.25f;
    /**
     * Static, so it is shared by every instance and outlives the fragment; resetState sets it back
     * to 0.
     */
    public static int colorIndex;
    /**
     * Once true, it stops the loop at the end of step one, and only resetState clears it.
     */
    private boolean shellsOpened;//广告展示后为true
    private boolean refreshPending;//广告已加载，待展示
    /**
     * initViews overwrites these three values from the display metrics before any animation reads
     * them.
     */
    private float screenHeight = 50.0f;
    private float screenWidth = 50.0f;
    private float density = 2.0f;
    //endregion
    private float restY = 0f;


    /**
     * restY is 0, so these start as 374 and 146; initViews replaces both with values based on
     * screen height.
     */
    private float circleTravel = restY + 374.0F;//移动的距离
    private float circleShortTravel = restY + 146.0F;//回弹的距离
    /**
     * Fixed 5 px horizontal offset from which each shell starts in the open animation, negated for
     * the left shell.
     */
    private float shellSpread = restY + 5.0F;

    @Override
    protected void initViews(View view) {
        DisplayMetrics metrics = new DisplayMetrics();
        metrics = getContext().getResources().getDisplayMetrics();
        screenHeight = metrics.heightPixels;//获取手机的屏幕宽度和高度
        screenWidth = metrics.widthPixels;
        density = metrics.density;//计算Dp的方法：dp*density=px

        // Example: a 1920 px tall screen gives circleTravel 1920 / 4.5 ≈ 426.7 px and
        // circleShortTravel ≈ 170.7 px, so the bounce height scales with the screen.
        circleTravel = screenHeight / 4.5f;
        circleShortTravel = circleTravel / 2.5f;

        // resetState starts the loop and calls the presenter, so views must be bound and the
        // presenter set before this point.
        resetState();
    }

    /**
     * 进入动画就是重新设置所有动画
     */
    public void resetState() {
        // Clears the tip and shows the animation container again, since onAdFailed or a missing
        // network may have changed them.
        mTipText.setVisibility(View.GONE);
        mShuffleContainRlyt.setVisibility(View.VISIBLE);
        // The start of step one moves the index from 0 to 1 before any color is applied.
        colorIndex = 0;
        shellsOpened = false;
        refreshPending = false;
        // The shells stay hidden until the first step four ends and showShells reveals them.
        mLeftShellAnimView.setVisibility(View.GONE);
        mRightShellAnimView.setVisibility(View.GONE);
        startCircleDownAnim();
        // Hands this fragment to the presenter while the loop runs; the ad itself is only
        // displayed later, at an end of step one after onBoostDone.
        presenter.showAd(this);
    }

    @Override
    public void setPresenter(ShuffleContract.Presenter presenter) {
        // Guava's checkNotNull throws NullPointerException for a null presenter, so the error
        // shows here rather than later in resetState.
        this.presenter = com.google.common.base.Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with unsubscribe in onPause.
        presenter.subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unsubscribe();
    }

    //region private methods
    private void invalidateView(View view) {
        view.invalidate();
    }

    //小球的第一步动画
    private void startCircleDownAnim() {
        // Step one lifts the ball from rest to -circleTravel; negative translationY moves it up
        // the screen, and a new animator is built on every loop.
        circleDownAnim = ObjectAnimator.ofFloat(mCircleAnimView,
                "translationY", new float[]{this.restY, -circleTravel});
        circleDownAnim.setInterpolator(new BezierInterpolator(circleBezierX1, circleBezierY1, circleBezierX2, circleBezierY2));
        circleDownAnim.setDuration(slowDuration);


        circleDownAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Advances the index as the step starts and wraps to 0 after the last entry; with
                // four colors the index runs 1, 2, 3, 0, 1 across loops.
                if (colorIndex < ResIds.colorIds.length - 1) {
                    colorIndex++;
                } else {
                    colorIndex = 0;
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The only place the pending ad is shown: it waits for the ball to finish this
                // step, then cancels every animator and renders shuffle_ad_layout into mAdLayout.
                if (refreshPending) {
                    shellsOpened = true;
                    refreshPending = false;
                    mShuffleRefreshImg.setVisibility(View.GONE);
                    mShuffleContainRlyt.setVisibility(View.GONE);
                    cancelAllAnims();
                    presenter.getAd().showAd(R.layout.shuffle_ad_layout, mAdLayout);
                }
                //广告未展示时继续动画
                if (!shellsOpened) {
                    startCircleUpAnim();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        circleDownAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // The particle copies the ball's offset only while the ball is between 10% and 70%
                // of circleTravel above rest; with circleTravel 400 px that is 40 to 280 px, and
                // outside that band it keeps the last copied position.
                if ((circleTravel * 0.1f < -mCircleAnimView.getTranslationY()) && (circleTravel * 0.7 > -mCircleAnimView.getTranslationY())) {
                    mParticleView.setTranslationY(mCircleAnimView.getTranslationY());
                }
            }
        });
        circleDownAnim.start();
    }

    //第二步动画
    private void startCircleUpAnim() {
        // Step two returns the ball from the top of step one to rest, speeding up, over 200 ms.
        circleUpAnim = ObjectAnimator.ofFloat(mCircleAnimView,
                "translationY", new float[]{-circleTravel, this.restY});
        circleUpAnim.setInterpolator(new AccelerateInterpolator(1.5f));
        circleUpAnim.setDuration(fastDuration);

        circleUpAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // First landing of the loop: one ripple, then the short hop.
                addRipple();
                startCircleSideAnim();
            }
        });

        circleUpAnim.start();
    }

    //第三步动画
    private void startCircleSideAnim() {
        // Step three is a short hop to -circleShortTravel that slows towards the top.
        circleSideAnim = ObjectAnimator.ofFloat(mCircleAnimView,
                "translationY", new float[]{this.restY, -circleShortTravel});
        circleSideAnim.setInterpolator(new DecelerateInterpolator());
        circleSideAnim.setDuration(fastDuration);

        circleSideAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                startCircleRestAnim();
            }
        });

        circleSideAnim.start();
    }

    //第四步动画
    private void startCircleRestAnim() {
        // Step four drops the ball back to rest; its end listener closes the loop by calling
        // startCircleDownAnim.
        circleRestAnim = ObjectAnimator.ofFloat(mCircleAnimView,
                "translationY", new float[]{-circleShortTravel, this.restY});
        circleRestAnim.setInterpolator(new AccelerateInterpolator());
        circleRestAnim.setDuration(fastDuration);

        circleRestAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                addRipple();
                // The shells open before the ball takes its next color below.
                showShells();

                // Uses the index advanced at the start of this loop's step one, so the ball
                // changes color at each step-four landing.
                mCircleAnimView.setMPaintColor(getResources().getColor(ResIds.colorIds[colorIndex]));
                if (mCircleAnimView != null) {
                    invalidateView(mCircleAnimView);
                }
                startCircleDownAnim();

            }
        });

        circleRestAnim.start();
    }

    //最后一个球体动画结束的时候
    private void showShells() {
        if (mLeftShellAnimView == null || mRightShellAnimView == null) {
            return;
        }

        // The previous fade ends at alpha 0, so alpha is restored before the shells are shown
        // again.
        mLeftShellAnimView.setAlpha(1.0f);
        mRightShellAnimView.setAlpha(1.0f);

        mLeftShellAnimView.setVisibility(View.VISIBLE);
        mRightShellAnimView.setVisibility(View.VISIBLE);

        startShellOpenAnim();
    }

    private void startShellOpenAnim() {
        // With circleShortTravel 170.7 px, the left shell's translationX goes from -5 to about
        // -85.3 and its translationY from about -42.7 to 85.3 while it turns from -5 to -70
        // degrees; the right shell mirrors this in X and rotation.
        ObjectAnimator shellLeftTranslateX = ObjectAnimator.ofFloat(mLeftShellAnimView,
                "translationX", new float[]{-shellSpread, -(circleShortTravel * 0.5f)});
        ObjectAnimator shellLeftTranslateY = ObjectAnimator.ofFloat(mLeftShellAnimView,
                "translationY", new float[]{-(circleShortTravel * 0.25f), (circleShortTravel * 0.5f)});
        shellLeftTranslateY.setInterpolator(new BezierInterpolator(
                shellBezierX1, shellBezierY1, shellBezierX2, shellBezierY2));
        ObjectAnimator shellLeftRotation = ObjectAnimator.ofFloat(mLeftShellAnimView,
                "rotation", new float[]{-shellStartAngle, -shellOpenAngle});


        ObjectAnimator shellRightTranslateX = ObjectAnimator.ofFloat(mRightShellAnimView,
                "translationX", new float[]{shellSpread, (circleShortTravel * 0.5f)});
        ObjectAnimator shellRightTranslateY = ObjectAnimator.ofFloat(mRightShellAnimView,
                "translationY", new float[]{-(circleShortTravel * 0.25f), (circleShortTravel * 0.5f)});
        shellRightTranslateY.setInterpolator(new BezierInterpolator(
                shellBezierX1, shellBezierY1, shellBezierX2, shellBezierY2));
        ObjectAnimator shellRightRotation = ObjectAnimator.ofFloat(mRightShellAnimView,
                "rotation", new float[]{shellStartAngle, shellOpenAngle});//右壳需要加上初始的旋转角度


        shellLeftSet = new AnimatorSet();
        shellLeftSet.play(shellLeftTranslateX).with(shellLeftTranslateY).with(shellLeftRotation);
        shellLeftSet.setDuration(600);

        shellRightSet = new AnimatorSet();
        shellRightSet.play(shellRightTranslateX).with(shellRightTranslateY).with(shellRightRotation);
        shellRightSet.setDuration(600);

        // Only the left set has an end listener, and it starts the fade for both shells; this
        // relies on both open sets sharing the 600 ms duration.
        shellLeftSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                startShellFadeAnim();
            }
        });

        shellLeftSet.start();
        shellRightSet.start();
    }

    private void startShellFadeAnim() {
        ObjectAnimator shellLeftAlpha = ObjectAnimator.ofFloat(mLeftShellAnimView,
                "alpha", new float[]{1, 0});
        ObjectAnimator shellLeftRotation = ObjectAnimator.ofFloat(mLeftShellAnimView,
                "rotation", new float[]{-shellOpenAngle, -shellFinalAngle});
        shellLeftRotation.setInterpolator(new DecelerateInterpolator());


        ObjectAnimator shellRightAlpha = ObjectAnimator.ofFloat(mRightShellAnimView,
                "alpha", new float[]{1, 0});
        ObjectAnimator shellRightRotation = ObjectAnimator.ofFloat(mRightShellAnimView,
                "rotation", new float[]{shellOpenAngle, shellFinalAngle});
        shellRightRotation.setInterpolator(new DecelerateInterpolator());


        shellLeftFadeSet = new AnimatorSet();
        shellLeftFadeSet.play(shellLeftRotation).with(shellLeftAlpha);
        shellLeftFadeSet.setDuration(400);

        shellRightFadeSet = new AnimatorSet();
        shellRightFadeSet.play(shellRightRotation).with(shellRightAlpha);
        shellRightFadeSet.setDuration(400);


        // When the fade ends, the shells take the ball's current color, which was set at the
        // step-four landing 1000 ms earlier, so each opening shows the shells in the color the
        // ball carried through the loop that just ended.
        shellLeftFadeSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                if (mCircleAnimView != null) {
                    mLeftShellAnimView.setMPaintColor(mCircleAnimView.getMPaintColor());
                    mRightShellAnimView.setMPaintColor(mCircleAnimView.getMPaintColor());
                }
                if (mLeftShellAnimView != null && mRightShellAnimView != null) {
                    invalidateView(mLeftShellAnimView);
                    invalidateView(mRightShellAnimView);
                }

            }
        });

        shellLeftFadeSet.start();
        shellRightFadeSet.start();
    }

    //添加水波动画
    private void addRipple() {
        // Each landing adds a new RippleAnimView in the ball's current color, and the view removes
        // itself from mRelativeLayout when its 1200 ms animation ends.
        if (mRelativeLayout != null && mCircleAnimView != null) {
            RippleAnimView rippleAnimView = new RippleAnimView(getContext());
            rippleAnimView.setMPaintColor(mCircleAnimView.getMPaintColor());
            mRelativeLayout.addView(rippleAnimView);

            startRippleAnim(rippleAnimView);
        }
    }

    //开始波纹的动画
    private void startRippleAnim(View view) {
        // ObjectAnimator reaches these properties through setters named after them, such as
        // setMRippleRadiusX, so renaming those setters on RippleAnimView stops the ripple from
        // changing.
        ObjectAnimator radiusXAnim = ObjectAnimator.ofFloat(view,
                "mRippleRadiusX", new float[]{1, density * 300});
        radiusXAnim.setInterpolator(new DecelerateInterpolator(1.5f));

        // The radii are dp values scaled by density: at density 3 the ellipse grows to radii of
        // 900 px by 375 px, while the stroke thickens from 3 to 12 px and the view fades out.
        ObjectAnimator radiusYAnim = ObjectAnimator.ofFloat(view,
                "mRippleRadiusY", new float[]{1, density * 125});
        radiusYAnim.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view,
                "alpha", new float[]{1, 0});
        alphaAnim.setInterpolator(new DecelerateInterpolator(1.5f));

        ObjectAnimator strokeWidthAnim = ObjectAnimator.ofFloat(view,
                "mStrokeWidth", new float[]{density, density * 4});

        // The field keeps only the latest ripple set, and earlier ripples run on with their own
        // listeners.
        rippleSet = new AnimatorSet();
        rippleSet.play(radiusXAnim).with(radiusYAnim).with(alphaAnim).with(strokeWidthAnim);
        rippleSet.setDuration(1200);
        rippleSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mRelativeLayout != null) {
                    mRelativeLayout.removeView(view);
                }
            }
        });

        rippleSet.start();
    }

    /**
     * Stops the presenter's ad monitor, then stops every animator so the chain does not go on.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.refresh();
        cancelAllAnims();

    }


    /**
     * Stops all four ball steps, both shell open sets, both fade sets and the latest ripple; an ad
     * being shown or failing calls this too.
     */
    public void cancelAllAnims() {
        cancelAnim(circleUpAnim);
        cancelAnim(circleDownAnim);
        cancelAnim(circleRestAnim);
        cancelAnim(circleSideAnim);


        cancelAnim(shellRightSet);
        cancelAnim(shellLeftFadeSet);
        cancelAnim(rippleSet);

        cancelAnim(shellLeftSet);
        cancelAnim(shellRightFadeSet);
    }

    /**
     * Listeners are removed first because end() would otherwise fire onAnimationEnd and start the
     * next step of the chain; end() then moves the animator to its final values before cancel().
     */
    public void cancelAnim(Animator animator) {
        if (null != animator) {
            animator.removeAllListeners();
            animator.end();
            animator.cancel();

        }
    }

    @OnClick(R.id.shuffle_anim_refresh_img)
    public void clickRefrashShuffle() {//刷新操作
        // Without a network, only the tip changes and the refresh image stays visible for another
        // try; with one, the presenter is subscribed again and resetState restarts the loop and
        // calls showAd.
        if (NetworkUtil.isNetworkAvailable()) {
            mShuffleRefreshImg.setVisibility(View.GONE);
            presenter.subscribe();
            resetState();
        } else {
            showTip(R.string.wifi_result_no_network);
        }
    }

    private void showTip(int text) {
        mTipText.setVisibility(View.VISIBLE);
        mTipText.setText(text);
    }

    @Override
    public void onBoostDone() {
        // Only sets the flag; while the loop runs, the ad appears at most about 1150 ms later,
        // when step one next ends.
        refreshPending = true;
    }

    @Override
    public void onAdFailed(String msg) {
        // After cancelAllAnims no step listener remains to restart the loop, so the refresh image
        // is the only way back to it.
        mShuffleContainRlyt.setVisibility(View.GONE);
        cancelAllAnims();
        mShuffleRefreshImg.setVisibility(View.VISIBLE);
        showTip(R.string.scan_result_cloud_retry);
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClicked() {
        // Closes the hosting activity, then logs the click with two analytics trackers.
        getActivity().finish();
        AnalyticsTracker.getUmeng().trackEvent("gitbox_shuffle_click");
        AnalyticsTracker.getAppsFlyer().trackEvent("随机广告点击");

    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.gitbox_shuffle_fragment;
    }
    //endregion
}
