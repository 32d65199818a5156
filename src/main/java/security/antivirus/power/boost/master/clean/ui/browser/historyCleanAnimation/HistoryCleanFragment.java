/*
 * Plays the history-cleaned sequence. The security icon bursts through ExplosionField, and when
 * that ends the hidden content layout fades in and rises. Once the content is in place, the clean
 * icon spins a full turn, and the activity is closed after a fixed delay. initViews hides the
 * content, so startExplosionAnimation must run after the views are bound. onDestroy detaches and
 * cancels both stored animators so that no callback runs on a torn-down view.
 */
package security.antivirus.power.boost.master.clean.ui.browser.historyCleanAnimation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseFragment;
import security.antivirus.power.boost.master.clean.ui.browser.historyCleanAnimation.explosionAnimation.DensityUtil;
import security.antivirus.power.boost.master.clean.ui.browser.historyCleanAnimation.explosionAnimation.ExplosionField;
import security.antivirus.power.boost.master.clean.ui.browser.historyCleanAnimation.explosionAnimation.config.ExplosionConfig;
import security.antivirus.power.boost.master.clean.util.AnimatorUtils;

public class HistoryCleanFragment extends BaseFragment {
    /**
     * The delay is counted from the start of the content animation, because postDelayed is called
     * right after start. That leaves 1400 ms against the 400 ms fade for the spin and the text to
     * be seen.
     */
    private int delayMillis = 1400;//爆炸动画结束后停顿的时间 为文字动画还有返回时提供时间
    @BindView(R.id.browser_history_clean_ll)
    RelativeLayout mBrowserHistoryCleanll;
    @BindView(R.id.icon_security)
    ImageView mIconSecurity;
    @BindView(R.id.browser_clean_icon)
    ImageView mBrowserCleanIcon;

    private ViewPropertyAnimator contentAnimator;
    private ObjectAnimator iconAnimator;

    @Override
    protected int getLayoutId() {
        return R.layout.browser_history_clean_fragment;
    }

    @Override
    protected void initViews(View rootView) {
        // Starting fully transparent keeps the content hidden until the explosion has finished.
        mBrowserHistoryCleanll.setAlpha(0f);
    }

    /**
     * 爆炸动画 动画结束 清理完成的content文字动画
     */


    public void startExplosionAnimation() {
        ExplosionField mExplosionField = new ExplosionField(this.getContext(), new ExplosionConfig());
        mExplosionField.explode(mIconSecurity);
        mExplosionField.setAfterAnimationListener(new ExplosionField.AfterAnimationListener() {
            @Override
            public void onAnimationEnd() {
                contentAnimator = mBrowserHistoryCleanll.animate();
                // Fades to full opacity, restores normal scale and moves the layout up by 30 dp
                // converted through DensityUtil, all over 400 ms.
                contentAnimator.alpha(1).scaleX(1.0f).scaleY(1.0f).translationY(-DensityUtil.dp(30))
                        .setDuration(400);
                contentAnimator.setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (animation != null) {
                            // The spin starts only once the content has fully appeared; the
                            // finished animator's listeners are then removed.
                            iconAnimator = AnimatorUtils.rotate(mBrowserCleanIcon, 0, 360, 0, 500);
                            iconAnimator.start();
                            animation.removeAllListeners();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                contentAnimator.start();
                // Refers to finishActivity in this listener; because it is posted on the layout,
                // it runs on the UI thread after delayMillis.
                mBrowserHistoryCleanll.postDelayed(this::finishActivity, delayMillis);
            }

            private void finishActivity() {
                // The activity may already be gone when the delay runs out.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Listeners are removed before cancel and end, so stopping the animators calls back into
        // nothing.
        if (iconAnimator != null) {
            iconAnimator.removeAllListeners();//取消所有监听器
            iconAnimator.cancel();//取消动画
            iconAnimator.end();//立即结束动画
        }
        if (contentAnimator != null) {
            // Clearing the listener first keeps cancellation from starting the icon spin on a
            // destroyed fragment.
            contentAnimator.setListener(null);
            contentAnimator.cancel();
        }
        super.onDestroy();

    }
}
