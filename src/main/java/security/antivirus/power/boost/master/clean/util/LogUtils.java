package security.antivirus.power.boost.master.clean.util;

/**
 * Logger with a fixed tag, for callers that pass only the message.
 */
public class LogUtils extends Logger {

    private static final String TAG = "LogUtils";

    public static void log(String msg) {
        log(TAG, msg);
    }
}
