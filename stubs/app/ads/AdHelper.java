// Stand-in for the app maker's ad helper (app.ads, not served by any registry): no ad is shown, so
// the location-based ad animation is always disabled.
package app.ads;

import android.content.Context;

public class AdHelper {

    public static boolean isLbsAnimationDisabled(Context context) {
        return true;
    }
}
