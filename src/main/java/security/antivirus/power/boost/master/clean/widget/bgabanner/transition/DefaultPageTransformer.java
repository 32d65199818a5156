/*
 * A transformer whose hooks all leave the page untouched, so pages slide with ViewPager's plain
 * animation.
 */
package security.antivirus.power.boost.master.clean.widget.bgabanner.transition;

import android.view.View;

public class DefaultPageTransformer extends BasePageTransformer {
    @Override
    public void transformOutside(View view, float position) {
        // do nothing
    }

    @Override
    public void transformLeft(View view, float position) {
        // do nothing
    }

    @Override
    public void transformRight(View view, float position) {
        // do nothing
    }
}
