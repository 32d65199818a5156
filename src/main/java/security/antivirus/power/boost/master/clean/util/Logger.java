package security.antivirus.power.boost.master.clean.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import security.antivirus.power.boost.master.clean.DroidApplication;

/**
 * Logging facade over android.util.Log. It writes only when the app is debuggable, so release
 * builds stay silent. d, debug and log are the same (debug level).
 */
public class Logger {

    private static boolean isEnabled() {
        Context context = DroidApplication.getAppContext();
        if (context == null) {
            // Before the Application exists (e.g. in plain unit code) there is nothing to check.
            return true;
        }
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void debug(String tag, String msg) {
        if (isEnabled()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (isEnabled()) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void error(String tag, String msg) {
        if (isEnabled()) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
