/*
 * Builds CubicPathInterpolator, which samples the curve into lookup tables, for devices below API
 * 21.
 */
package security.antivirus.power.boost.master.clean.widget.interpolator;

import android.view.animation.Interpolator;

class PathInterpolatorApi14 {

    public static Interpolator create(float controlX1, float controlY1, float controlX2, float controlY2) {
        return new CubicPathInterpolator(controlX1, controlY1, controlX2, controlY2);
    }

}
