/*
 * Builds and keeps the ongoing foreground notification that summarizes captured notifications: a
 * count, up to eight app icons and a settings button. The constructor prepares the pending intents
 * and calls cancelAll on both notification managers. show then either starts the service in the
 * foreground with this notification and registers this object as the receiver for taps, or
 * refreshes the existing notification. Taps on the body arrive as a package-restricted broadcast,
 * which onReceive turns into opening the manager screen.
 */
package security.antivirus.power.boost.master.clean.notify.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.quick.android.notifylibrary.service.NotifyService;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.notify.manager.NoticeManagerActivity;
import security.antivirus.power.boost.master.clean.notify.setting.NoticeSettingActivity;
import security.antivirus.power.boost.master.clean.util.AppIconLoader;
import security.antivirus.power.boost.master.clean.util.BitmapLoader;
import security.antivirus.power.boost.master.clean.util.notification.BaseNotification;

public class NotifyBarManager extends BaseNotification {
    private static final String CLASS_NAME = NotifyBarManager.class.getName();
    /**
     * Action of the body-tap broadcast. The class-name prefix keeps it distinct, and onReceive
     * matches it exactly.
     */
    private static final String ACTION_CONTENT = CLASS_NAME + ".CONTENT";

    private final NotifyService service;
    private final PendingIntent contentIntent;
    private final PendingIntent settingsIntent;
    private PackageManager packageManager;

    public NotifyBarManager(NotifyService service)
            throws RemoteException {
        super(service);
        this.service = service;
        this.packageManager = service.getPackageManager();

        String packageName = this.service.getPackageName();

        Intent settingsIntent = new Intent(service, NoticeSettingActivity.class);
        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Both pending intents use request code 130 and FLAG_CANCEL_CURRENT, so building a new
        // manager replaces earlier intents. The settings intent starts an activity from the
        // service context, hence FLAG_ACTIVITY_NEW_TASK.
        this.settingsIntent = PendingIntent.getActivity(this.service, 130, settingsIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        // setPackage limits the broadcast to this app, where the receiver registered in
        // startNotification picks it up.
        this.contentIntent = PendingIntent.getBroadcast(this.service, 130, new Intent(ACTION_CONTENT).setPackage(packageName), PendingIntent.FLAG_CANCEL_CURRENT);

        // Failures here are reported to the crash reporter along with whether the notify process
        // is running, and construction still finishes.
        try {
            compatManager.cancelAll();
            if(systemManager != null) {
                systemManager.cancelAll();
            }
        } catch (NullPointerException e) {
            CrashReport.postCatchedException(new NullPointerException("mService is ="
                    +service+"isProessRunning ="+
                    AppIconLoader.isProcessRunning(DroidApplication.getAppContext(),
                            "security.antivirus.power.boost.master.clean:notify")));
        } catch (SecurityException e2) {
            CrashReport.postCatchedException(new SecurityException("mService is ="
                    +service+"isProessRunning ="+
                    AppIconLoader.isProcessRunning(DroidApplication.getAppContext(),
                            "security.antivirus.power.boost.master.clean:notify")));
        }
    }

    /**
     * The channel is created on every call. The first successful call starts foreground mode, and
     * later calls go through showNotification to refresh the existing notification.
     */
    public void show () {
        createChannel();
        if (!shown) {
            startNotification();
        } else {
            showNotification();
        }
    }

    /**
     * shown is set only when a notification was built, so a null build leaves the next show to try
     * again. The receiver is registered before startForeground so taps are caught from the start.
     */
    private void startNotification() {
        Notification notification = buildNotification();
        if (notification != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_CONTENT);
            service.registerReceiver(this, filter);

            service.startForeground(getNotificationId(), notification);
            shown = true;
        }
    }

    @Override
    public int getNotificationId() {
        // The same id serves as the foreground notification id and, as a string, as the channel id
        // in buildNotification.
        return 455;
    }

    @Override
    public Service getService() {
        return service;
    }

    @Override
    public Notification buildNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, String.valueOf(getNotificationId()));

        RemoteViews remoteViews = new RemoteViews(service.getPackageName(), R.layout.notify_message_bar);

        String file;
        // All eight slots start hidden, then the packages fill slots from the first. For example,
        // three packages show slots 0 to 2 and leave 3 to 7 hidden; setIconAt ignores indexes past
        // 7, so a ninth package shows nothing.
        for (int i = 0; i < 8; i++) {
            setIconAt(remoteViews, i, "");
        }

        List<String> icons = service.getNotifyPackages();
        for (int i = 0; i < icons.size(); i++) {
            file = icons.get(i);
            setIconAt(remoteViews, i ,file);
        }

        // The count comes from the service's total, separate from the number of icons shown.
        remoteViews.setTextViewText(R.id.notify_message_bar_num_tv, String.valueOf(service.getNotifyCount()));
        remoteViews.setOnClickPendingIntent(R.id.notify_message_bar_edit_img, settingsIntent);

        // The notification is ongoing and not auto-cancelled, so the bar stays until the app hides
        // it. A body tap sends the content broadcast instead of launching an activity directly.
        builder.setSmallIcon(R.mipmap.notify_statusbar_icon)
                .setContent(remoteViews)
                .setContentIntent(contentIntent)
                .setAutoCancel(false)
                .setOngoing(true)
                .setShowWhen(false);

        return builder.build();
    }

    /**
     * Maps slot indexes 0 to 7 to their image views; any other index falls through the switch and
     * changes nothing.
     */
    private void setIconAt(RemoteViews remoteViews, int i, String file) {
        switch (i) {
            case 0:
                setIcon(remoteViews, R.id.notify_message_bar_icon_one_img, file);
                break;

            case 1:
                setIcon(remoteViews, R.id.notify_message_bar_icon_two_img, file);
                break;

            case 2:
                setIcon(remoteViews, R.id.notify_message_bar_icon_three_img, file);
                break;

            case 3:
                setIcon(remoteViews, R.id.notify_message_bar_icon_four_img, file);
                break;

            case 4:
                setIcon(remoteViews, R.id.notify_message_bar_icon_five_img, file);
                break;

            case 5:
                setIcon(remoteViews, R.id.notify_message_bar_icon_six_img, file);
                break;

            case 6:
                setIcon(remoteViews, R.id.notify_message_bar_icon_seven_img, file);
                break;

            case 7:
                setIcon(remoteViews, R.id.notify_message_bar_icon_eight_img, file);
                break;
        }
    }

    /**
     * Each string is a package name, and its app icon is drawn as a bitmap because the image is
     * set through setImageViewBitmap. An empty or null string collapses the slot with GONE and
     * clears its bitmap.
     */
    private void setIcon(RemoteViews remoteViews, int resId, String file) {
        if(!TextUtils.isEmpty(file)) {
            remoteViews.setViewVisibility(resId, View.VISIBLE);
            remoteViews.setImageViewBitmap(resId, BitmapLoader.drawableToBitmap(AppIconLoader.getAppIcon(file)));
        } else {
            remoteViews.setViewVisibility(resId, View.GONE);
            remoteViews.setImageViewBitmap(resId, null);
        }
    }

    /**
     * Only the content action opens the manager screen; other intents reaching this receiver are
     * ignored.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(ACTION_CONTENT.equals(action)) {
            NoticeManagerActivity.start(context);
        }
    }
}
