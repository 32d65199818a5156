// Stand-in for an obfuscated easing interpolator (b.a.a.b_2, library unknown, not served by any
// registry): quadratic ease-in (accelerates; the ball falling back).
package b.a.a;

import android.view.animation.Interpolator;

public class b_2 implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        return input * input;
    }
}
