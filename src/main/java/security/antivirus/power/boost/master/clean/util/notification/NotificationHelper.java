package security.antivirus.power.boost.master.clean.util.notification;

import android.app.Notification;
import android.content.Context;

/**
 * The foreground-service notification of the app lock service; it is NotifyHelper's.
 */
public class NotificationHelper {

    public static Notification buildExitNotification(Context context) {
        return NotifyHelper.buildExitNotification(context);
    }
}
