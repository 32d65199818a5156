/*
 * Plays a rocket entry: the whole view scales up from nothing while the rocket image rises into
 * place. Once that ends, it starts the rocket's frame animation, a jitter and the rain effect.
 * entryAnimatorSet and shakeAnimator are kept in fields so stopAnimation can cancel whichever
 * phase is running. getRocketOutAnim supplies a lazily built exit move for callers.
 */
package security.antivirus.power.boost.master.clean.widget.boost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Random;

import security.antivirus.power.boost.master.clean.R;

public class BoostRocketView extends FrameLayout {
    private ImageView rocketImage;
    private CircleRainyView rainyView;
    /**
     * Refilled on every startAnimation, so animators from an earlier run aren't replayed.
     */
    private ArrayList<Animator> animators = new ArrayList<>();
    private ObjectAnimator shakeAnimator;
    private View rocketBg;
    private ObjectAnimator rocketOutAnimator;
    private AnimatorSet entryAnimatorSet;

    public BoostRocketView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.boost_rocket, this, true);
        rocketImage = (ImageView) findViewById(R.id.boost_rocket_view);
        rainyView = (CircleRainyView) findViewById(R.id.boost_rainy_view);
        rocketBg = findViewById(R.id.boost_rocket_bg);
        // The view starts at scale 0 and the rocket hidden; the entry animation grows the view and
        // reveals the rocket.
        ViewCompat.setScaleX(this, 0f);
        ViewCompat.setScaleY(this, 0f);
        ViewCompat.setAlpha(rainyView, 0.3f);
        rocketImage.setVisibility(INVISIBLE);
    }

    public View getRecketBg() {
        return rocketBg;
    }

    /**
     * Scale runs 0 to 1 over 500 ms. The rocket rise starts at 300 ms and lasts 500 ms, so the
     * entry ends at about 800 ms.
     */
    public void startAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        entryAnimatorSet = animatorSet;
        animators.clear();
        addScaleAnimators();
        addTranslateAnimator();
        animatorSet.playTogether(animators);
        animatorSet.start();
        // A cancelled AnimatorSet still reports onAnimationEnd, so the flag keeps a stopped entry
        // from starting the follow-up animations.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (canceled) {
                    return;
                }
                ((AnimationDrawable) rocketImage.getDrawable()).start();
                getShakeAnim().start();
                rainyView.start();
            }
        });
    }

    public void stopAnimation() {
        if (entryAnimatorSet != null) {
            entryAnimatorSet.cancel();
        }
        if (rocketImage != null) {
            ((AnimationDrawable) rocketImage.getDrawable()).stop();
        }
        if (shakeAnimator != null) {
            shakeAnimator.cancel();
        }
        if (rainyView != null) {
            rainyView.stop();
        }
    }

    /**
     * Built once and reused. Each cycle moves through 0, -(3 to 5) px, +(3 to 5) px and 0 in 20
     * ms, reversing forever, and each repeat picks fresh offsets, because nextInt(3) yields 0 to
     * 2.
     */
    private ObjectAnimator getShakeAnim() {
        if (shakeAnimator == null) {
            final Random random = new Random();
            shakeAnimator = ObjectAnimator.ofFloat(rocketImage, "translationX"
                    , 0, -random.nextInt(3) - 3, random.nextInt(3) + 3, 0);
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
                    shakeAnimator.setFloatValues(0, -random.nextInt(3) - 3, random.nextInt(3) + 3, 0);
                }
            });
        }
        return shakeAnimator;
    }

    private void addScaleAnimators() {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(this, "ScaleX", 0f, 1f);
        animatorX.setDuration(500);
        animators.add(animatorX);

        ObjectAnimator animatorY = ObjectAnimator.ofFloat(this, "ScaleY", 0f, 1f);
        animatorY.setDuration(500);
        animators.add(animatorY);
    }

    private void addTranslateAnimator() {
        // The height is read when the entry starts, so the rise starts at the image's bottom
        // offset and ends at 0. Before layout it is 0 and there is no rise.
        ObjectAnimator animator = ObjectAnimator.ofFloat(rocketImage, "TranslationY", rocketImage.getHeight(), 0);
        animator.setDuration(500);
        animator.setStartDelay(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                rocketImage.setVisibility(VISIBLE);
            }
        });
        animators.add(animator);
    }

    public ObjectAnimator getRocketOutAnim() {
        if (rocketOutAnimator == null) {
            // Built on first call, so the distance of twice the image height is fixed to the
            // height at that moment.
            rocketOutAnimator = ObjectAnimator.ofFloat(rocketImage, "TranslationY", -rocketImage.getHeight() * 2);
            rocketOutAnimator.setDuration(500);
        }
        return rocketOutAnimator;
    }
}
