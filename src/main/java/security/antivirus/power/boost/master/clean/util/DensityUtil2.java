package security.antivirus.power.boost.master.clean.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * DensityUtil with the context first, plus screen and status bar sizes. dpToPx(float, Context)
 * is inherited from DensityUtil.
 */
public class DensityUtil2 extends DensityUtil {

    public static int dpToPx(Context context, float dpValue) {
        return dpToPx(dpValue, context);
    }

    public static int dp2px(Context context, float dpValue) {
        return dpToPx(dpValue, context);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * The system's status_bar_height dimension, or 0 if the platform has none.
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
