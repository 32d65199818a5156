/*
 * Inflates a layout with a background, a fan, a center layout and a result view, and plays two
 * phases on them. startBoosting posts two endless spins that run together: the background
 * clockwise at 1.5 s per turn and the fan counter-clockwise at 1 s per turn. startHide builds a
 * fade-and-shrink of the background and the center, plus a delayed pop-in of the result view. It
 * attaches the caller's listener and starts at once. It does not cancel the spins. stopAnim
 * cancels whichever of the two sets exist.
 */
package security.antivirus.power.boost.master.clean.widget.memory;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import security.antivirus.power.boost.master.clean.R;

public class BoostWindowBoostingView extends PercentRelativeLayout {
    private View centerLayout;
	private View bgView;
	private View fanView;
	private AnimatorSet boostingSet;
	private AnimatorSet hideSet;
	private View okView;

	public BoostWindowBoostingView(Context context) {
		this(context, null);
	}

	public BoostWindowBoostingView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BoostWindowBoostingView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inflate(context, R.layout.boost_window_boosting_view, this);
		bgView = findViewById(R.id.boost_window_bg);
		fanView = findViewById(R.id.boost_window_fan);
		okView = findViewById(R.id.boost_window_ok);
        centerLayout = findViewById(R.id.boost_center_layout);
	}

	public void startBoosting() {
		// Posted so the spin starts from the UI-thread queue, after the current frame.
		post(new Runnable() {
			@Override
			public void run() {
				getBoostingAnim().start();
			}
		});
	}

	public void startHide(final AnimatorListenerAdapter hideListener) {
        // A new hideSet is built on each call, so the listener is attached only to this run's set.
        getHideAnim();
        hideSet.addListener(hideListener);
		hideSet.start();
    }

	public void stopAnim() {
		if (boostingSet != null) {
			boostingSet.cancel();
		}
		if (hideSet != null) {
			hideSet.cancel();
		}
	}

	private AnimatorSet getBoostingAnim() {
		boostingSet = new AnimatorSet();
		// The two animators differ in direction and period, so the fan and the background visibly
		// turn against each other.
		ObjectAnimator bgAnim = ObjectAnimator.ofFloat(bgView, "rotation", 0, 360);
		bgAnim.setDuration(1500);
		bgAnim.setInterpolator(new LinearInterpolator());
		bgAnim.setRepeatCount(ValueAnimator.INFINITE);
		bgAnim.setRepeatMode(ValueAnimator.RESTART);
		ObjectAnimator fanAnim = ObjectAnimator.ofFloat(fanView, "rotation", 0, -360);
		fanAnim.setDuration(1000);
		fanAnim.setInterpolator(new LinearInterpolator());
		fanAnim.setRepeatCount(ValueAnimator.INFINITE);
		fanAnim.setRepeatMode(ValueAnimator.RESTART);
		boostingSet.playTogether(bgAnim, fanAnim);
		return boostingSet;
	}

	private AnimatorSet getHideAnim() {
		hideSet = new AnimatorSet();
		// Timeline: the background fades out in 100 ms and the center fades and shrinks to 0.2 in
		// 300 ms. The result view then starts at 300 ms: it fades in over 300 ms and scales 0.2 →
		// 1.0 → 1.2 → 1.0 in 200 ms steps. The set therefore ends at 900 ms, and the caller's
		// listener fires at that point.
		ObjectAnimator bgAlphaAnim = ObjectAnimator.ofFloat(bgView, "alpha", 1.0f, 0.0f);
		bgAlphaAnim.setDuration(100);
		ObjectAnimator centerAlphaAnim = ObjectAnimator.ofFloat(centerLayout, "alpha", 1.0f, 0.0f);
		centerAlphaAnim.setDuration(300);
		ObjectAnimator centerScaleXAnim = ObjectAnimator.ofFloat(centerLayout, "scaleX", 1.0f, 0.2f);
		centerScaleXAnim.setDuration(300);
		ObjectAnimator centerScaleYAnim = ObjectAnimator.ofFloat(centerLayout, "scaleY", 1.0f, 0.2f);
		centerScaleYAnim.setDuration(300);
		ObjectAnimator okAlphaAnim = ObjectAnimator.ofFloat(okView, "alpha", 0.0f, 1.0f);
		okAlphaAnim.setStartDelay(300);
		okAlphaAnim.setDuration(300);
		ObjectAnimator okScaleXAnim = ObjectAnimator.ofFloat(okView, "scaleX", 0.2f, 1.0f, 1.2f, 1.0f);
		okScaleXAnim.setStartDelay(300);
		okScaleXAnim.setDuration(600);
		ObjectAnimator okScaleYAnim = ObjectAnimator.ofFloat(okView, "scaleY", 0.2f, 1.0f, 1.2f, 1.0f);
		okScaleYAnim.setStartDelay(300);
		okScaleYAnim.setDuration(600);
		hideSet.playTogether(bgAlphaAnim, centerAlphaAnim, centerScaleXAnim, centerScaleYAnim, okAlphaAnim, okScaleXAnim, okScaleYAnim);
		return hideSet;
	}
}
