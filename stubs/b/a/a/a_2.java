// Stand-in for an obfuscated easing interpolator (b.a.a.a_2, library unknown, not served by any
// registry): cubic ease-in (accelerates; the ball falling).
package b.a.a;

import android.view.animation.Interpolator;

public class a_2 implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        return input * input * input;
    }
}
