// Stand-in for the app maker's ad-targeting check (platform.util.ads, not served by any registry):
// no user is an ad-target user.
package platform.util.ads;

import android.content.Context;

public class AdUserChecker {

    public static boolean isTargetUser(Context context) {
        return false;
    }
}
