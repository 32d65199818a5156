/*
 * Builds a cubic-curve interpolator running from (0,0) to (1,1): the platform PathInterpolator on
 * API 21 and newer, and otherwise a sampled lookup-table version of the same curve.
 */
package security.antivirus.power.boost.master.clean.widget.interpolator;

import android.os.Build;
import android.view.animation.Interpolator;

public class InterpolatorCompat {

    public static Interpolator create(float controlX1, float controlY1, float controlX2, float controlY2) {
        return (Build.VERSION.SDK_INT >= 21) 
                ? PathInterpolatorApi21.create(controlX1, controlY1, controlX2, controlY2) 
                : PathInterpolatorApi14.create(controlX1, controlY1, controlX2, controlY2);
    }
}
