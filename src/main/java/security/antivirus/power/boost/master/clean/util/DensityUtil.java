package security.antivirus.power.boost.master.clean.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class DensityUtil {

    /**
     * dp转像素(float)
     *
     * @param dpValue
     * @param context 上下文
     */
    public static float dpToPxFloat(float dpValue, Context context) {
        return dpValue * getDensity(context);
    }

    /**
     * dp转像素(int)
     *
     * @param dpValue
     * @param context 上下文
     */
    public static int dpToPx(float dpValue, Context context) {
        return (int) (dpToPxFloat(dpValue, context) + 0.5F);
    }

    private static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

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
