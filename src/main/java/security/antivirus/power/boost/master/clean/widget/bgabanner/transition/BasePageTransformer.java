/*
 * Splits ViewPager's page offset into three ranges and sends each page to the matching abstract
 * hook. createTransformer maps a TransitionType to a concrete subclass.
 */
package security.antivirus.power.boost.master.clean.widget.bgabanner.transition;

import android.support.v4.view.ViewPager;
import android.view.View;

public abstract class BasePageTransformer implements ViewPager.PageTransformer {
    /**
     * An unlisted constant falls to the default pager behaviour, and a null type throws
     * NullPointerException at the switch.
     */
    public static BasePageTransformer createTransformer(TransitionType type) {
        switch (type) {
            case Alpha:
                return new AlphaPageTransformer();
            case Default:
            default:
                return new DefaultPageTransformer();
        }
    }

    @Override
    public void transformPage(View page, float position) {
        // Below -1 or above 1 the page is fully off screen. Exactly 0, the centred page, goes to
        // transformLeft, and 1 goes to transformRight.
        if (position < -1) {
            transformOutside(page, position);
        } else if (position <= 0) {
            transformLeft(page, position);
        } else if (position <= 1) {
            transformRight(page, position);
        } else {
            transformOutside(page, position);
        }
    }

    public abstract void transformOutside(View view, float position);

    public abstract void transformLeft(View view, float position);

    public abstract void transformRight(View view, float position);
}
