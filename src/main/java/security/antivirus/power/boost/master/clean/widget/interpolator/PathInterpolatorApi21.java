/*
 * Wraps the platform PathInterpolator for the same cubic curve, and is called only on API 21 and
 * newer, as TargetApi declares.
 */
package security.antivirus.power.boost.master.clean.widget.interpolator;

import android.annotation.TargetApi;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

class PathInterpolatorApi21 {

    @TargetApi(21)
    public static Interpolator create(float controlX1, float controlY1, float controlX2, float controlY2) {
        return new PathInterpolator(controlX1, controlY1, controlX2, controlY2);
    }
}
