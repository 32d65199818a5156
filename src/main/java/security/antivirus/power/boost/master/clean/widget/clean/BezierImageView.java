/*
 * An image view that flies along a curved path set by a start point, a control point and an end
 * point. It fades, spins and shrinks on the way, then removes itself from its parent. Callers set
 * all three points, call createFlyAnimator and start the returned set. The view also listens to
 * the position animator and moves itself to each evaluated point.
 */
package security.antivirus.power.boost.master.clean.widget.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class BezierImageView extends AppCompatImageView
    implements ValueAnimator.AnimatorUpdateListener {

  private Point startPoint;

  private Point controlPoint;

  private Point endPoint;

  public BezierImageView(Context context) {
    this(context, null);
  }

  public BezierImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BezierImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setStartPoint(Point startPoint) {
    this.startPoint = startPoint;
  }

  public void setEndPoint(Point endPoint) {
    this.endPoint = endPoint;
  }

  public void setControllPoint(Point controlPoint) {
    this.controlPoint = controlPoint;
  }

  /**
   * Returns null unless all three points are set. All five animators share the duration and start
   * together after the delay. Over that time alpha goes from 0.5 to 0, rotation gains 180 degrees
   * from its current value, and both scales go from 1 to 0.3; for example, a view at rotation 40
   * ends at 220.
   */
  public AnimatorSet createFlyAnimator(long delay, long duration, Interpolator interpolator) {
    if (startPoint != null && endPoint != null && controlPoint != null) {
      AnimatorSet animatorSet = new AnimatorSet();
      ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 0.5f, 0f);
      alphaAnimator.setDuration(duration);
      alphaAnimator.setInterpolator(interpolator);
      ObjectAnimator rotate =
          ObjectAnimator.ofFloat(this, "rotation", getRotation(), getRotation() + 180);
      rotate.setDuration(duration);
      rotate.setInterpolator(interpolator);
      ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(this, "scaleX", 1, 0.3f);
      scaleAnimatorX.setDuration(duration);
      scaleAnimatorX.setInterpolator(interpolator);
      ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(this, "scaleY", 1, 0.3f);
      scaleAnimatorY.setDuration(duration);
      scaleAnimatorY.setInterpolator(interpolator);
      // The evaluator built from the control point turns each fraction into a Point. This animator
      // is always linear, so the passed interpolator does not change the speed along the path.
      ValueAnimator va =
          ValueAnimator.ofObject(new BezierPointEvaluator(controlPoint), startPoint, endPoint);
      va.addUpdateListener(this);
      va.setDuration(duration);
      // Removal happens when the position animator ends, and Android also calls onAnimationEnd on
      // cancel. So each view makes only one flight.
      va.addListener(new AnimatorListenerAdapter() {
        @Override public void onAnimationEnd(Animator animation) {
          super.onAnimationEnd(animation);
          ((ViewGroup) (BezierImageView.this).getParent()).removeView(BezierImageView.this);
        }
      });
      va.setInterpolator(new LinearInterpolator());
      animatorSet.setStartDelay(delay);
      animatorSet.playTogether(alphaAnimator, va, rotate, scaleAnimatorX, scaleAnimatorY);
      return animatorSet;
    }
    return null;
  }

  /**
   * setX and setY put the view's left and top edge at the point, in parent coordinates.
   */
  @Override public void onAnimationUpdate(ValueAnimator animation) {
    Point point = (Point) animation.getAnimatedValue();
    setX(point.x);
    setY(point.y);
    invalidate();
  }
}
