/*
 * Restores a view's alpha, scale, translation and rotation to their defaults and moves the pivot
 * to the measured centre; 100 by 60 gives pivot 50, 30.
 */
package security.antivirus.power.boost.master.clean.widget.viewreset;

import android.support.v4.view.ViewCompat;
import android.view.View;

public final class ViewResetUtils {
  public static void resetViewProperties(View view) {
    ViewCompat.setAlpha(view, 1);
    ViewCompat.setScaleY(view, 1);
    ViewCompat.setScaleX(view, 1);
    ViewCompat.setTranslationY(view, 0);
    ViewCompat.setTranslationX(view, 0);
    ViewCompat.setRotation(view, 0);
    ViewCompat.setRotationY(view, 0);
    ViewCompat.setRotationX(view, 0);
    ViewCompat.setPivotY(view, view.getMeasuredHeight() / 2);
    ViewCompat.setPivotX(view, view.getMeasuredWidth() / 2);
    // Clears the interpolator and start delay left on the view's property animator.
    ViewCompat.animate(view).setInterpolator(null).setStartDelay(0);
  }
}
