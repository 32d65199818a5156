// Stand-in for the app maker's screen helper (com.screenlocklibrary, not served by any registry):
// answers from the activity's window and display.
package com.screenlocklibrary.util;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

public class ScreenUtils {

    /** Whether the display shows an on-screen navigation bar, which then should be hidden. */
    public static boolean shouldHideSystemUi(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point realSize = new Point();
        Point appSize = new Point();
        display.getRealSize(realSize);
        display.getSize(appSize);
        return realSize.x > appSize.x || realSize.y > appSize.y;
    }

    /** Whether the activity's window is full screen. */
    public static boolean isFullScreen(Activity activity) {
        return (activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }
}
