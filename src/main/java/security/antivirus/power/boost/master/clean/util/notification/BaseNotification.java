/*
 * Defines the base for service-owned notifications that are also broadcast receivers. Subclasses
 * supply the service, the id and the Notification. The base posts the Notification, creates a
 * low-importance channel keyed by the id on Android O and later, and hides it again.
 * hideNotification acts only while shown is true, and showNotification does not set that flag, so
 * a subclass must.
 */
package security.antivirus.power.boost.master.clean.util.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

public abstract class BaseNotification extends BroadcastReceiver {
    protected final NotificationManager systemManager;
    protected final NotificationManagerCompat compatManager;
    protected boolean shown = false;

    public BaseNotification(Service service) {
        systemManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        compatManager = NotificationManagerCompat.from(service);
    }

    public abstract Service getService();

    public abstract int getNotificationId();

    public abstract Notification buildNotification();

    public void createChannel() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // The channel id is the notification id as a string, so a subclass's builder must use
            // that same string to post on this channel.
            NotificationChannel notificationChannel = new NotificationChannel(String.valueOf(getNotificationId()),
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setShowBadge(false);
            notificationChannel.setSound(null, null);
            systemManager.createNotificationChannel(notificationChannel);
        }
    }

    protected void showNotification() {
        Notification notification = buildNotification();
        // A null from buildNotification means there is nothing to show, so nothing is posted.
        if (notification == null) return;
        try {
            compatManager.notify(getNotificationId(), notification);
        } catch (RuntimeException e) {
        }
    }

    public void hideNotification() {
        if (!shown) return;
        shown = false;
        try {
            compatManager.cancel(getNotificationId());
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; catching it still lets stopForeground run below.
            getService().unregisterReceiver(this);
        } catch (IllegalArgumentException e) {
        }
        // Runs outside the try so the service always leaves the foreground here, and true also
        // removes its foreground notification.
        getService().stopForeground(true);
    }
}
