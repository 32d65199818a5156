/*
 * Supplies an ease-in-out interpolator built from one fixed pair of cubic Bézier control points.
 */
package security.antivirus.power.boost.master.clean.widget.interpolator;

import android.view.animation.Interpolator;

public class EaseInOutFactory {

    public static Interpolator easeInOut() {
        return InterpolatorCompat.create(0.42f, 0, 0.58f, 1);
    }

}
