/*
 * A page transformer that fades pages by how far they sit from the centre: fully opaque when
 * centred, down to minAlpha at one page away, and invisible beyond that.
 */
package security.antivirus.power.boost.master.clean.widget.bgabanner.transition;

import android.support.v4.view.ViewCompat;
import android.view.View;

public class AlphaPageTransformer extends BasePageTransformer {
    private float minAlpha = 0.4f;

    @Override
    public void transformOutside(View view, float position) {
        ViewCompat.setAlpha(view, 0f);
    }

    @Override
    public void transformLeft(View view, float position) {
        // position runs from -1 to 0 here; for example, -0.5 gives 0.4 + 0.6 × 0.5 = 0.7.
        ViewCompat.setAlpha(view, minAlpha + (1 - minAlpha) * (position + 1));
    }

    @Override
    public void transformRight(View view, float position) {
        // position runs from 0 to 1 here, so 1 gives exactly minAlpha (0.4).
        ViewCompat.setAlpha(view, minAlpha + (1 - minAlpha) * (1 - position));
    }
}
