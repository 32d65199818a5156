/*
 * Inflates a wrapper frame holding an outer and an inner image, and runs three animations on them.
 * startScaleShow posts a 500 ms pulse of the wrapper from 1.2 down to 1.1 and back. When that
 * pulse ends, an endless spin of the outer image starts. startScaleDown posts a 500 ms settle of
 * the inner image and the wrapper to scale 1.0; when it ends, it stops the spin and then reaches
 * the caller's listener. Each run replaces the animator fields, so stopAnim only reaches the
 * animators built most recently.
 */
package security.antivirus.power.boost.master.clean.widget.memory;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import security.antivirus.power.boost.master.clean.R;

public class BoostDialogBoostingView extends LinearLayout {
	private FrameLayout	animWrapper;
	private AnimatorSet	scaleShowSet;
	private ImageView	innerImage;
	private ImageView	outerImage;
	private AnimatorSet	scaleSet;
	private ObjectAnimator	rotateAnim;

	public BoostDialogBoostingView(Context context) {
		this(context, null);
	}

	public BoostDialogBoostingView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BoostDialogBoostingView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inflate(context, R.layout.boost_dialog_boosting_view, this);
		animWrapper = (FrameLayout) findViewById(R.id.boost_dialog_boosting_anim_wrapper);
		outerImage = (ImageView) findViewById(R.id.boost_dialog_boosting_anim_outer);
		innerImage = (ImageView) findViewById(R.id.boost_dialog_boosting_anim_inner);
	}

	public void startScaleShow() {
		// post queues the build on the view's UI-thread message queue instead of starting it
		// inside the caller's current frame.
		post(new Runnable() {
			@Override
			public void run() {
				getScaleShow().start();
			}
		});
	}

	public void startScaleDown(final AnimatorListenerAdapter listener) {
		post(new Runnable() {
			@Override
			public void run() {
				createScaleDown(listener);
			}
		});
	}

	public void stopAnim() {
		// Order matters: cancelling the pulse fires its end listener, which builds and starts a
		// fresh spin, and the rotateAnim cancel just below then stops that new spin.
		if (scaleShowSet != null) {
			scaleShowSet.cancel();
		}
		if (rotateAnim != null) {
			rotateAnim.cancel();
		}
		if (scaleSet != null) {
			scaleSet.cancel();
		}
	}

	private AnimatorSet createScaleDown(final AnimatorListenerAdapter listener) {
		// Five keyframes over 500 ms give 125 ms per step: the inner image shrinks 0.97 → 0.93 →
		// 0.90 by 250 ms, overshoots to 1.2 at 375 ms and lands on 1.0 at 500 ms.
		ObjectAnimator innerScaleX = ObjectAnimator.ofFloat(innerImage, "scaleX", 0.97f, 0.930f, 0.900f, 1.20f, 1.00f);
		innerScaleX.setDuration(500);
		ObjectAnimator innerScaleY = ObjectAnimator.ofFloat(innerImage, "scaleY", 0.97f, 0.930f, 0.900f, 1.20f, 1.00f);
		innerScaleY.setDuration(500);
		// The wrapper holds the 1.2 left by the pulse for the first 375 ms, then drops to 1.0 in
		// the last 125 ms.
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(animWrapper, "scaleX", 1.20f, 1.20f, 1.20f, 1.20f, 1.00f);
		scaleX.setDuration(500);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(animWrapper, "scaleY", 1.20f, 1.20f, 1.20f, 1.20f, 1.00f);
		scaleY.setDuration(500);
		scaleSet = new AnimatorSet();
		scaleSet.playTogether(innerScaleX, innerScaleY, scaleX, scaleY);
		// This listener is added before the caller's, so the spin is already cancelled when the
		// caller's end callback runs; it also fires when stopAnim cancels the set.
		scaleSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				if (rotateAnim != null) {
					rotateAnim.cancel();
				}
			}
		});
		if (listener != null) {
			scaleSet.addListener(listener);
		}
		scaleSet.start();
		return scaleSet;
	}

	private AnimatorSet getScaleShow() {
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(animWrapper, "scaleX", 1.2f, 1.1f, 1.2f);
		scaleX.setDuration(500);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(animWrapper, "scaleY", 1.2f, 1.1f, 1.2f);
		scaleY.setDuration(500);
		scaleShowSet = new AnimatorSet();
		scaleShowSet.playTogether(scaleX, scaleY);
		// The spin begins only after the pulse finishes, so the two never overlap.
		scaleShowSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				getRotateAnim().start();
			}
		});
		return scaleShowSet;
	}

	private ObjectAnimator getRotateAnim() {
		// 360 → 0 turns counter-clockwise once every 800 ms at constant speed. RESTART jumps back
		// to 360, which looks the same as 0, so the loop shows no seam.
		rotateAnim = ObjectAnimator.ofFloat(outerImage, "rotation", 360, 0);
		rotateAnim.setDuration(800);
		rotateAnim.setInterpolator(new LinearInterpolator());
		rotateAnim.setRepeatCount(ValueAnimator.INFINITE);
		rotateAnim.setRepeatMode(ValueAnimator.RESTART);
		return rotateAnim;
	}

}
