/*
 * Static helpers for the notification code: formatting a time, launching another app, building the
 * exit notification, filling the row of app icons used by AppIconsNotify, and filling a shared
 * array of random numbers. The icon helpers only write into a RemoteViews, so nothing appears on
 * screen until that RemoteViews is posted.
 */
package security.antivirus.power.boost.master.clean.util.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.util.AppIconLoader;
import security.antivirus.power.boost.master.clean.util.BitmapLoader;

public class NotifyHelper {

    /**
     * A shared, mutable array of 20 values. It holds zeros until fillRandomNumbers runs, and each
     * call replaces every entry.
     */
    public static final int[] randomNumbers = new int[20];

    public static String formatTime(long timeMillis) {

        // A new formatter is made per call, so callers on different threads never share one. HH
        // gives 24-hour hours, so 2:05 pm prints as 14:05.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return format.format(new Date(timeMillis));
    }

    public static void launchApp(Context context, String packageName) {

        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, and in that case nothing starts.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // NEW_TASK is required because the context may be the application context, which has
            // no task of its own.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static android.app.Notification buildExitNotification(Context context) {
        // Android 8 and later refuse a foreground notification without a channel: a silent,
        // low-importance one, as for the other ongoing bars.
        String channelId = "exit_notification";
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O && manager != null) {
            NotificationChannel channel = new NotificationChannel(channelId, "Channel human readable title",
                    NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(false);
            channel.setSound(null, null);
            manager.createNotificationChannel(channel);
        }
        // The builder uses the channel id created above. Below Android 8 the channel id has no
        // effect.
        android.support.v4.app.NotificationCompat.Builder builder = new android.support.v4.app.NotificationCompat.Builder(context, channelId);
        RemoteViews remoteView = new RemoteViews(context.getPackageName(),
                R.layout.common_notify_remind_layout);

        // Only the content line is shown: the title, description, corner and open text are all
        // hidden, the same result setContent gives in BaseNotify.
        remoteView.setInt(R.id.common_notify_img, "setBackgroundResource", R.mipmap.icon_security);
        remoteView.setTextViewText(R.id.common_notify_content_txt, context.getString(R.string.exit_app_toast_text));
        remoteView.setViewVisibility(R.id.common_notify_content_txt, View.VISIBLE);
        remoteView.setViewVisibility(R.id.common_notify_title_txt, View.GONE);
        remoteView.setViewVisibility(R.id.common_notify_description_txt, View.GONE);
        remoteView.setViewVisibility(R.id.common_notify_corner_img, View.GONE);
        remoteView.setViewVisibility(R.id.common_notify_open_txt, View.GONE);

        builder.setSmallIcon(R.mipmap.notify_statusbar_icon)
                .setContent(remoteView);

        return builder.build();
    }

    /**
     * Indexes 0 to 5 set image slots and index 6 sets the '...' marker. An empty package name
     * hides the slot, and any other index does nothing.
     */
    public static void setIconAt(RemoteViews remoteView, int index, String packageName) {
        switch (index) {
            case 0:
                setIconImage(remoteView, R.id.common_notify_icon_one_img, packageName);
                break;
            case 1:
                setIconImage(remoteView, R.id.common_notify_icon_two_img, packageName);
                break;
            case 2:
                setIconImage(remoteView, R.id.common_notify_icon_three_img, packageName);
                break;
            case 3:
                setIconImage(remoteView, R.id.common_notify_icon_four_img, packageName);
                break;
            case 4:
                setIconImage(remoteView, R.id.common_notify_icon_five_img, packageName);
                break;
            case 5:
                setIconImage(remoteView, R.id.common_notify_icon_six_img, packageName);
                break;
            case 6:
                // Slot 6 only signals that more apps exist; the package name itself is not drawn.
                if (!TextUtils.isEmpty(packageName)) {
                    remoteView.setViewVisibility(R.id.common_notify_icon_seven_txt, View.VISIBLE);
                    remoteView.setTextViewText(R.id.common_notify_icon_seven_txt, "...");
                } else {
                    remoteView.setViewVisibility(R.id.common_notify_icon_seven_txt, View.GONE);
                    remoteView.setTextViewText(R.id.common_notify_icon_seven_txt, "");
                }
                break;
        }
    }

    private static void setIconImage(RemoteViews remoteView, int id, String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            remoteView.setViewVisibility(id, View.VISIBLE);
            // Loads the app icon for the package and converts it to a bitmap, the form that
            // RemoteViews can carry.
            remoteView.setImageViewBitmap(id, BitmapLoader.toBitmap(AppIconLoader.loadIcon(packageName)));
        } else {
            remoteView.setViewVisibility(id, View.GONE);
            // The bitmap is cleared along with the hiding, so a reused view does not keep the last
            // icon.
            remoteView.setImageViewBitmap(id, null);
        }
    }

    public static void fillRandomNumbers() {
        Random random = new Random();
        for (int i = 0; i < randomNumbers.length; i++) {
            // nextInt(59) returns 0 to 58, so each entry ends up between 1 and 59.
            randomNumbers[i] = random.nextInt(59) + 1;
        }
    }
}
