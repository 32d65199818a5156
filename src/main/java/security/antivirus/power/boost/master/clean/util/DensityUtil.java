package security.antivirus.power.boost.master.clean.util;

import android.content.Context;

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

}
