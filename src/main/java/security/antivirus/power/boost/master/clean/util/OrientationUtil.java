package security.antivirus.power.boost.master.clean.util;

import android.content.Context;

public class OrientationUtil {

    /**
     * @param context 上下文
     */
    public static int getScreenOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }
}
