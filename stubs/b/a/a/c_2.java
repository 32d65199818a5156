// Stand-in for an obfuscated easing interpolator (b.a.a.c_2, library unknown, not served by any
// registry): quadratic ease-out (decelerates; the ball bouncing up).
package b.a.a;

import android.view.animation.Interpolator;

public class c_2 implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        return 1f - (1f - input) * (1f - input);
    }
}
