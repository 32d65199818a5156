/*
 * Shows an emoji image inside an outer image and can spin the outer one. startRotation posts the
 * creation of an endless linear 0 to 360 degree rotation lasting 5000 ms per turn, and
 * stopRotation cancels it. The rotationStopped flag lets a stop that arrives before the posted
 * block runs keep the rotation from starting.
 */
package security.antivirus.power.boost.master.clean.widget.charge;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import security.antivirus.power.boost.master.clean.R;

public class EmojyView extends FrameLayout {

  private ImageView emojyImage;

  private ImageView outerImage;

  private ObjectAnimator rotationAnimator;

  private boolean rotationStopped;

  public EmojyView(Context context) {
    this(context, null);
  }

  public EmojyView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public EmojyView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflate(context, R.layout.emojy_view, this);
    emojyImage = (ImageView) findViewById(R.id.charge_dialog_emojy);
    outerImage = (ImageView) findViewById(R.id.charge_dialog_emojy_outer);
  }

  public void setEmojy(int resId) {
    emojyImage.setImageResource(resId);
  }

  public void setOuter(int resId) {
    outerImage.setImageResource(resId);
  }

  /**
   * Clears the flag before posting, so a start after an earlier stop may go ahead. The animator
   * itself is built later on the UI thread's queue.
   */
  public void startRotation() {
    rotationStopped = false;
    post(new Runnable() {
      @Override public void run() {
        // The animator is built only while the field is still null, so each view creates at most
        // one.
        if (rotationAnimator == null && !rotationStopped) {
          rotationAnimator = ObjectAnimator.ofFloat(outerImage, "rotation", 0, 360);
          rotationAnimator.setDuration(5000);
          rotationAnimator.setRepeatMode(ObjectAnimator.RESTART);
          rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
          rotationAnimator.setInterpolator(new LinearInterpolator());
          rotationAnimator.start();
        }
      }
    });
  }

  public void stopRotation() {
    rotationStopped = true;
    // Only a running animator is cancelled. If the posted block has not run yet, the flag alone
    // stops it from starting.
    if (rotationAnimator != null && rotationAnimator.isRunning()) {
      rotationAnimator.cancel();
    }
  }
}
