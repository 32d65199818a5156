/*
 * Collapses the notification shade by calling the status bar service's method through reflection:
 * collapse up to API 16, collapsePanels after. Any failure is printed and ignored.
 */
package security.antivirus.power.boost.master.clean.util;

import android.content.Context;
import android.os.Build;

import java.lang.reflect.Method;

public class StatusBarUtils {
    public static void collapseStatusBar(final Context context) {
        try {
            Object statusBarService = context.getSystemService("statusbar");
            Method collapse;
            if (Build.VERSION.SDK_INT <= 16) {
                collapse = statusBarService.getClass().getMethod("collapse");
            } else {
                collapse = statusBarService.getClass().getMethod("collapsePanels");
            }
            collapse.invoke(statusBarService);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
