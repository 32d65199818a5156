package security.antivirus.power.boost.master.clean.ui.browser.historyCleanAnimation.explosionAnimation;

import android.content.res.Resources;

/**
 * dp to px without a Context, with the system display density.
 */
public class DensityUtil {

    public static int dp2px(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dp(int dp) {
        return dp2px(dp);
    }
}
