/*
 * Shows an ongoing search-bar notification for the security service, built from a RemoteViews
 * layout that shows the service's label or a default title. The first refresh registers this
 * object, a BroadcastReceiver through BaseNotification, for the content action and puts the
 * service in the foreground under id 413; later refreshes only re-show the notification. Tapping
 * it sends that package-limited broadcast, which onReceive turns into opening BrowserSafeActivity.
 * The constructor cancels all of the app's existing notifications.
 */
package security.antivirus.power.boost.master.clean.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.tencent.bugly.crashreport.CrashReport;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.notify.setting.NoticeSettingActivity;
import security.antivirus.power.boost.master.clean.ui.browser.main.BrowserSafeActivity;
import security.antivirus.power.boost.master.clean.util.AppIconLoader;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;
import security.antivirus.power.boost.master.clean.util.notification.BaseNotification;

public class SearchBarManager extends BaseNotification {

    private static final String classTag = SearchBarManager.class.getName();
    /**
     * Class name plus ".CONTENT", so the action is unique to this class.
     */
    private static final String contentAction =  classTag + ".CONTENT";
    private final PowerAntivirusSecurityService service;
    private final PendingIntent contentIntent;
    private PackageManager packageManager;


    public SearchBarManager(PowerAntivirusSecurityService service) {
        super(service);
        this.service = service;
        packageManager = service.getPackageManager();
        String packageName = this.service.getPackageName();
        Intent intent = new Intent(service, NoticeSettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setPackage limits the broadcast to this app; FLAG_CANCEL_CURRENT voids any earlier
        // PendingIntent with request code 101 and this intent, so only the newest is valid.
        contentIntent = PendingIntent.getBroadcast(this.service, 101,
                new Intent(contentAction).setPackage(packageName), PendingIntent.FLAG_CANCEL_CURRENT);

        try {
            // Clears every notification the app posted, through the compat manager and, when
            // present, the system manager.
            compatManager.cancelAll();
            if (systemManager != null) {
                systemManager.cancelAll();
            }
        } catch (final NullPointerException e) {
            // Failures are reported with the service and whether the :notify process is running,
            // and construction goes on.
            CrashReport.postCatchedException(new NullPointerException("mService is =" + this.service + "isProessRunning ="
                    + AppIconLoader.isProcessRunning(DroidApplication.getAppContext(), "security.antivirus.power.boost.master.clean:notify")));
        }
        catch (final SecurityException e){
            CrashReport.postCatchedException(new SecurityException("mService is =" + this.service + "isProessRunning ="
                    + AppIconLoader.isProcessRunning(DroidApplication.getAppContext(), "security.antivirus.power.boost.master.clean:notify")));
        }

    }

    public void refresh() {
        // The channel is created on every refresh, before any notification is posted.
        createChannel();
        if (!shown) {
            startForegroundNotification();
        } else {
            showNotification();
        }
    }

    private void startForegroundNotification() {
        Notification notification = buildNotification();
        // The receiver is registered and shown is set only when a notification was built, so a
        // later refresh retries.
        if (notification != null) {
            final IntentFilter filter = new IntentFilter();
            filter.addAction(contentAction);
            service.registerReceiver(this, filter);
            // Uses 413, the value getNotificationId returns.
            service.startForeground(413, notification);
            shown = true;
        }
    }

    @Override
    public Service getService() {
        return service;
    }

    @Override
    public Notification buildNotification() {

        // Logged on every build, that is, on every refresh.
        AnalyticsTracker.getUmeng().trackEvent("search_notification_bar_open");
        // The channel id is the notification id as text, "413".
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, String.valueOf(getNotificationId()));
        RemoteViews view = new RemoteViews(service.getPackageName(), R.layout
                .browser_safe_search_bar);
        String label = service.getLabel();
        // TextUtils.isEmpty treats null and "" alike, so both fall back to the default title.
        if (TextUtils.isEmpty(label)) {
            view.setTextViewText(R.id.browser_safe_search_bar_tv, service.getString(R.string.browser_safe_search_title));
        } else {
            view.setTextViewText(R.id.browser_safe_search_bar_tv, label);
        }
        // setWhen(0) with no chronometer shows no time, and setOngoing keeps the user from swiping
        // the notification away.
        builder.setSmallIcon(R.mipmap.browse_toast_icon)
                .setContent(view)
                .setContentIntent(contentIntent)
                .setWhen(0)
                .setUsesChronometer(false)
                .setOngoing(true);
        return builder.build();

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        // Other actions are ignored.
        if (contentAction.equals(action)) {
            AnalyticsTracker.getUmeng().trackEvent("search_notification_bar_click");
            BrowserSafeActivity.start(context, false, true);
        }
    }

    @Override
    public int getNotificationId() {
        return 413;
    }
}
