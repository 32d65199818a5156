// Stand-in for an obfuscated easing interpolator (b.a.a.d_2, library unknown, not served by any
// registry): cubic ease-out (decelerates; the ripple spreading and fading).
package b.a.a;

import android.view.animation.Interpolator;

public class d_2 implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        return 1f - (1f - input) * (1f - input) * (1f - input);
    }
}
