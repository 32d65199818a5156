/*
 * Turns a NotifyContent into a posted system notification and can cancel it again. Callers get an
 * instance from NotifyFactory, pass the payload with withData, then call notifyCurrent or
 * notifyId. The notification is built inside the notify call, so data has to be set first. Each
 * post rebuilds the RemoteViews and, on Android 8 and later, creates the channel named after the
 * template id.
 */
package security.antivirus.power.boost.master.clean.util.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.widget.RemoteViews;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.util.OrientationUtil;

/**
 * Notification Manager
 *
 * @desc 构建、发送、取消一个指定的Notification
 */
public class NotifyManager {

    private NotifyContent content;
    private NotificationManager manager;
    private NotificationManagerCompat compat;


    /**
     * The constructor is package-private, so instances come through NotifyFactory. Both system
     * handles come from the content's context.
     */
    NotifyManager(NotifyContent notifyContent) {
        this.content = notifyContent;
        manager = (NotificationManager) content.getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        compat = NotificationManagerCompat.from(content.getContext());
    }

    /**
     * The id is set before buildView and getContentIntent run, because subclasses use it as the
     * PendingIntent request code.
     */
    private Notification buildNotification(int id) {
        content.setId(id);

        RemoteViews remoteView = new RemoteViews(content.getContext().getPackageName(),
                content.getLayoutId());
        // buildView reads the payload set by withData and the style from getConfig.
        content.buildView(remoteView);

        PendingIntent contentIntent = content.getContentIntent();
        PendingIntent deleteIntent = content.getDeleteIntent();
        Context context = content.getContext();
        boolean isOngoing = content.isOngoing();
        int smallIconId = content.getSmallIconId();
        boolean isAutoCancel = content.isAutoCancel();
        boolean isShowWhen = content.isShowWhen();
        boolean isHighPriority = content.isPriorityEnabled();
        int priority = content.getPriority();
        int defaults = content.getDefaults();

        // The channel id is the template id as text, the same string notifyId uses when it creates
        // the channel.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, String.valueOf(content.getId()));
        builder.setSmallIcon(smallIconId)
                .setContentIntent(contentIntent)
                .setContent(remoteView)
                .setAutoCancel(isAutoCancel)
                .setOngoing(isOngoing)
                .setShowWhen(isShowWhen);

        // Priority and defaults (sound, vibration, lights) are set only for templates that enable
        // them; the others keep the builder's defaults.
        if (isHighPriority) {
            builder.setPriority(priority).setDefaults(defaults);
        }

        if (deleteIntent != null) {
            builder.setDeleteIntent(deleteIntent);
        }

        return builder.build();
    }

    public void notifyCurrent() {
        notifyId(content.getId());
    }

    public void notifyId(int notifyId) {
        int screenOrientation = OrientationUtil.getScreenOrientation(DroidApplication.getAppContext());
        // Returns without posting when OrientationUtil reports 2.
        if (2 == screenOrientation){
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
            // Creating a channel that already exists with the same values changes nothing, so
            // running this on every post is harmless.
            NotificationChannel chan1 = new NotificationChannel(String.valueOf(content.getId()), "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(chan1);
        }
        // Posted under the id asked for on every level, so cancelId(notifyId) removes it.
        compat.notify(notifyId, buildNotification(content.getId()));
    }

    /**
     * 按 ID 取消指定的通知
     *
     * @param notifyId 指定通知的 ID
     */
    public void cancelId(int notifyId) {
        // Uses the same manager that posts, so cancel matches notify.
        compat.cancel(notifyId);
    }

    /**
     * 将数据传给 {@link BaseNotify#data}
     *
     * @param data 具体场景下的数据对象
     * @return {@link NotifyManager}
     */
    public NotifyManager withData(Object data) {
        // Returning this allows the chain
        // NotifyFactory.create(id).withData(value).notifyCurrent().
        this.content.setData(data);
        return this;
    }
}
