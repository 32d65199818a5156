package security.antivirus.power.boost.master.clean.widget.giftbox.util;

import android.graphics.PointF;
import android.view.animation.Interpolator;

/**
 * Cubic Bezier easing with fixed endpoints (0,0) and (1,1); the two control points shape the
 * curve.
 */
public class BezierInterpolator implements Interpolator {
    private final PointF control1 = new PointF();
    private final PointF control2 = new PointF();
    private int lastIndex = 0;

    public BezierInterpolator(float cx1, float cy1, float cx2, float cy2) {
        control1.x = cx1;
        control1.y = cy1;
        control2.x = cx2;
        control2.y = cy2;
    }

    @Override
    public float getInterpolation(float time) {
        // Search the curve parameter whose x reaches the given time, starting from the last hit
        int i = lastIndex;
        if (i > 0 && bezier((1f * (i - 1)) / 4096f, 0D, control1.x, control2.x, 1D) >= time) {
            i = 0;
        }
        float u = time;
        // Samples 4096 steps and resumes from lastIndex unless time moved back since the last
        // call; with no hit, u stays at 4095/4096.
        for (; i < 4096; i++) {
            u = (1f * i) / 4096f;
            double x = bezier(u, 0D, control1.x, control2.x, 1D);
            if (x >= time) {
                lastIndex = i;
                break;
            }
        }

        double y = bezier(u, 0D, control1.y, control2.y, 1D);
        // Snaps values near the end to 1 and resets the search start for the next run.
        if (y > 0.999D) {
            y = 1D;
            lastIndex = 0;
        }
        return (float) y;
    }

    /**
     * Cubic Bernstein form, e.g. t=0.5 with a=0, b=0, c=1, d=1 gives 0.5.
     */
    public static double bezier(double t, double a, double b, double c, double d) {
        double oneMinusT = 1D - t;
        double tSquared = t * t;
        double oneMinusTSquared = oneMinusT * oneMinusT;
        return oneMinusTSquared * oneMinusT * a + oneMinusTSquared * 3D * t * b + oneMinusT * 3D * tSquared * c + tSquared * t * d;
    }
}
