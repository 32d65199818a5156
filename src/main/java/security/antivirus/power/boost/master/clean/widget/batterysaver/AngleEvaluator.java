/*
 * Linearly interpolates between two Angle values for ValueAnimator.ofObject; for example, 30 to
 * 300 degrees at fraction 0.5 gives 165 degrees.
 */
package security.antivirus.power.boost.master.clean.widget.batterysaver;

import android.animation.TypeEvaluator;

public class AngleEvaluator implements TypeEvaluator {

    @Override
    public Object evaluate(float fraction, Object start, Object end) {
        return interpolate(fraction, (Angle) start, (Angle) end);
    }

    public Angle interpolate(float fraction, Angle a, Angle b) {
        float degrees = a.degrees + (b.degrees - a.degrees) * fraction;
        return new Angle(degrees);
    }
}
