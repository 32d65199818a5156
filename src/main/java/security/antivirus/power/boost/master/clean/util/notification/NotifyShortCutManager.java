/*
 * Posts and refreshes one ongoing shortcut notification that shows memory use, CPU temperature and
 * battery state, with taps that broadcast custom actions back to this same singleton receiver.
 * showShortcut can post the metrics on the app's EventBus, registers the receiver once, rebuilds
 * the RemoteViews with color thresholds, and notifies under a fixed id. onReceive collapses the
 * status bar, logs analytics to both trackers and opens the matching screen. The registered flag
 * links showShortcut and cancelNotification, so registering and unregistering each happen once per
 * cycle.
 */
package security.antivirus.power.boost.master.clean.util.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RemoteViews;

import com.tencent.bugly.crashreport.CrashReport;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.device.model.DeviceMetrics;
import security.antivirus.power.boost.master.clean.memory.BoostActivity;
import security.antivirus.power.boost.master.clean.ui.battery.BatteryActivity;
import security.antivirus.power.boost.master.clean.ui.main.MainActivity;
import security.antivirus.power.boost.master.clean.ui.main.clean.CleanUpActivity;
import security.antivirus.power.boost.master.clean.ui.main.cpu.CpuActivity;
import security.antivirus.power.boost.master.clean.ui.wifi.safe.WifiSpeedActivity;
import security.antivirus.power.boost.master.clean.util.StatusBarUtils;
import security.antivirus.power.boost.master.clean.util.TemperatureUtils;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;
import security.antivirus.power.boost.master.clean.util.bus.EventBus;

/**
 * The registered receiver is always the singleton instance, so every tap broadcast is handled by
 * the same object that posted the notification.
 */
public class NotifyShortCutManager extends BroadcastReceiver {
    /**
     * Fixed across runs, so a restarted process replaces (or cancels) the bar an earlier run left.
     * It doubles as the channel id.
     */
    private static final int NOTIFICATION_ID = 421;
    /**
     * volatile so the unsynchronized first check in getInstance sees a fully built object.
     */
    private static volatile NotifyShortCutManager instance;
    /**
     * Gates the DeviceMetrics post at the start of showShortcut.
     */
    private boolean eventEnabled = true;

    private NotificationManager systemManager;
    private NotificationManagerCompat compatManager;
    /**
     * True from registerActionReceiver until cancelNotification. It prevents registering twice,
     * and it prevents unregistering a receiver that is not registered, which throws
     * IllegalArgumentException.
     */
    private boolean registered;

    public static NotifyShortCutManager getInstance() {
        if (instance == null) {
            synchronized (NotifyShortCutManager.class) {
                if (instance == null) {
                    // Both managers are set on a local object before it is published to instance,
                    // so no thread can see the singleton with null managers.
                    NotifyShortCutManager created = new NotifyShortCutManager();
                    created.systemManager = (NotificationManager) DroidApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    created.compatManager = NotificationManagerCompat.from(DroidApplication.getAppContext());
                    instance = created;
                }
            }
        }
        return instance;
    }

    private void registerActionReceiver() {
        if (registered) return;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("security.antivirus.power.boost.master.cleanaction_main");
        intentFilter.addAction("security.antivirus.power.boost.master.cleanaction_boost");
        intentFilter.addAction("security.antivirus.power.boost.master.cleanaction_clean");
        intentFilter.addAction("security.antivirus.power.boost.master.cleanaction_cpu");
        intentFilter.addAction("security.antivirus.power.boost.master.cleanaction_battery");
        intentFilter.addAction("security.antivirus.power.boost.master.cleanaction_wifi");
        // Registers the singleton itself, so the PendingIntents built in showShortcut deliver to
        // this object's onReceive.
        DroidApplication.getAppContext().registerReceiver(instance, intentFilter);
        registered = true;
    }

    /**
     * Removes the notification, also one an earlier run of the process posted, and unregisters the
     * receiver if it is registered, so a second call is harmless.
     */
    public void cancelNotification() {
        compatManager.cancel(NOTIFICATION_ID);
        if (!registered) return;
        registered = false;
        DroidApplication.getAppContext().unregisterReceiver(instance);
    }

    /**
     * Called on every refresh with the memory percent, a temperature, a unit suffix and the
     * battery percent; the whole view is rebuilt each time instead of being patched.
     */
    public void showShortcut(int percent, double temp, String tempUnit, int batteryPercent) {
        if (eventEnabled) {
            EventBus.getInstance().post(new DeviceMetrics(percent, (float) temp, batteryPercent));
        }
        // Must happen before the tap intents can be delivered; on later refreshes it returns at
        // once.
        registerActionReceiver();
        Context appContext = DroidApplication.getAppContext();
        // The six PendingIntents take request codes 0 to 5 in order (main, boost, clean, battery,
        // cpu, wifi). With FLAG_UPDATE_CURRENT, each refresh updates the same six instead of
        // creating new ones.
        int requestCode = 0;
        PendingIntent main = PendingIntent.getBroadcast(appContext, requestCode++,
                new Intent("security.antivirus.power.boost.master.cleanaction_main"),
                PendingIntent.FLAG_UPDATE_CURRENT);

        PendingIntent boost = PendingIntent.getBroadcast(appContext, requestCode++,
                new Intent("security.antivirus.power.boost.master.cleanaction_boost"),
                PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent clean = PendingIntent.getBroadcast(appContext, requestCode++,
                new Intent("security.antivirus.power.boost.master.cleanaction_clean"),
                PendingIntent.FLAG_UPDATE_CURRENT);

        PendingIntent battery = PendingIntent.getBroadcast(appContext, requestCode++,
                new Intent("security.antivirus.power.boost.master.cleanaction_battery"),
                PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent cpu = PendingIntent.getBroadcast(appContext, requestCode++,
                new Intent("security.antivirus.power.boost.master.cleanaction_cpu"),
                PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent wiFi = PendingIntent.getBroadcast(appContext, requestCode++,
                new Intent("security.antivirus.power.boost.master.cleanaction_wifi"),
                PendingIntent.FLAG_UPDATE_CURRENT);

        // A fresh RemoteViews on each call, so every visibility, text and click target below has
        // to be set every time.
        RemoteViews remoteViews = new RemoteViews(appContext.getPackageName(), R.layout.notify_shortcut_layout);

        // 主界面
        remoteViews.setOnClickPendingIntent(R.id.notify_shortcut_main, main);

        // 清理
        remoteViews.setOnClickPendingIntent(R.id.notify_shortcut_clean, clean);

        // 网络加速
        remoteViews.setOnClickPendingIntent(R.id.notify_shortcut_wifi, wiFi);

        // 加速 progress
        int colorId;
        // Only one of the three bars is visible. Below 50 shows green, 50 to 69 yellow, and 70 or
        // more red; for example, 65 shows the yellow bar at 65 and colors the text yellow.
        if (percent < 50) {
            colorId = ContextCompat.getColor(appContext, R.color.notify_shortcut_progress_green);
            remoteViews.setViewVisibility(R.id.notify_shortcut_boost_progress_green, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.notify_shortcut_boost_progress_yellow, View.GONE);
            remoteViews.setViewVisibility(R.id.notify_shortcut_boost_progress_red, View.GONE);
            remoteViews.setInt(R.id.notify_shortcut_boost_progress_green, "setProgress", percent);
        } else if (percent < 70) {
            colorId = ContextCompat.getColor(appContext, R.color.notify_shortcut_progress_yellow);
            remoteViews.setViewVisibility(R.id.notify_shortcut_boost_progress_green, View.GONE);
            remoteViews.setViewVisibility(R.id.notify_shortcut_boost_progress_yellow, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.notify_shortcut_boost_progress_red, View.GONE);
            remoteViews.setInt(R.id.notify_shortcut_boost_progress_yellow, "setProgress", percent);
        } else {
            colorId = ContextCompat.getColor(appContext, R.color.notify_shortcut_progress_red);
            remoteViews.setViewVisibility(R.id.notify_shortcut_boost_progress_green, View.GONE);
            remoteViews.setViewVisibility(R.id.notify_shortcut_boost_progress_yellow, View.GONE);
            remoteViews.setViewVisibility(R.id.notify_shortcut_boost_progress_red, View.VISIBLE);
            remoteViews.setInt(R.id.notify_shortcut_boost_progress_red, "setProgress", percent);
        }

        // The percentage text takes the same color as the visible bar.
        remoteViews.setTextColor(R.id.notify_shortcut_boost_progress_txt, colorId);
        remoteViews.setTextViewText(R.id.notify_shortcut_boost_progress_txt, percent + "%");
        remoteViews.setOnClickPendingIntent(R.id.notify_shortcut_boost, boost);

        // 电池
        int batteryImg = batteryPercent < 30 ? R.mipmap.notify_shortcut_battery_highlight : R.mipmap.notify_shortcut_battery_normal;
        // Below 30 percent the battery icon switches to the highlight image, and at 30 or more it
        // uses the normal one.
        remoteViews.setImageViewResource(R.id.notify_shortcut_battery_img, batteryImg);
        remoteViews.setOnClickPendingIntent(R.id.notify_shortcut_battery, battery);

        // CPU 温度
        int tempImg = temp > 50 ? R.mipmap.notify_shortcut_cpu_highlight : R.mipmap.notify_shortcut_cpu_normal;
        // The highlight check compares the raw temp against 50, while the shown value goes through
        // celsiusToFahrenheit only when isFahrenheit(tempUnit) holds, then is truncated to int.
        // For example, 52.7 with a non-Fahrenheit unit shows the highlight icon and the text 52
        // followed by the unit.
        int finalTemp = (int) (TemperatureUtils.isFahrenheit(tempUnit) ? TemperatureUtils.celsiusToFahrenheit((float) temp) : (float) temp);
        String tempText = finalTemp + tempUnit;
        remoteViews.setTextViewText(R.id.notify_shortcut_cpu_temp_txt, tempText);
        remoteViews.setImageViewResource(R.id.notify_shortcut_cpu_img, tempImg);
        remoteViews.setOnClickPendingIntent(R.id.notify_shortcut_cpu, cpu);

        // The channel id is NOTIFICATION_ID as a string, matching the channel created below.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, String.valueOf(NOTIFICATION_ID));
        Bitmap bitmap = BitmapFactory.decodeResource(appContext.getResources(), R.mipmap.notify_statusbar_icon);
        try {
            // setOngoing keeps the bar from being swiped away; PRIORITY_MAX applies below Android
            // O, where channel importance does not.
            Notification notification = builder
                    .setContent(remoteViews)
                    .setOngoing(true)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setSmallIcon(R.mipmap.notify_statusbar_icon)
                    .setLargeIcon(bitmap)
                    .build();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O && systemManager != null) {
                // Creating a channel that already exists is allowed and leaves its importance
                // unchanged, so this runs on every refresh.
                NotificationChannel notificationChannel = new NotificationChannel(String.valueOf(NOTIFICATION_ID),
                        "Channel human readable title",
                        NotificationManager.IMPORTANCE_DEFAULT);
                systemManager.createNotificationChannel(notificationChannel);
            }
            // Posting under the fixed id replaces the earlier shortcut notification, so each call
            // refreshes it in place.
            compatManager.notify(NOTIFICATION_ID, notification);
        } catch (RuntimeException e) {
            // Failures while building or posting are reported to Bugly, and the call returns
            // without a notification.
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        StatusBarUtils.collapseStatusBar(context);
        String action = intent.getAction();
        // Every tap first logs one generic event to both trackers. Each case below adds its own
        // event to both, except main, which logs only the generic one.
        AnalyticsTracker.getUmeng().trackEvent("notify_shortcut_click");
        AnalyticsTracker.getAppsFlyer().trackEvent("点击通知栏快捷方式任意入口");
        // Only the six registered actions arrive here; any other action falls to default and
        // records only the generic event.
        switch (action) {
            case "security.antivirus.power.boost.master.cleanaction_main":
                MainActivity.start(context);
                break;
            case "security.antivirus.power.boost.master.cleanaction_boost":
                AnalyticsTracker.getUmeng().trackEvent("notify_shortcut_boost_click");
                AnalyticsTracker.getAppsFlyer().trackEvent("通知栏快捷方式点击加速");
                BoostActivity.start(context);
                break;
            case "security.antivirus.power.boost.master.cleanaction_clean":
                AnalyticsTracker.getUmeng().trackEvent("notify_shortcut_clean_click");
                AnalyticsTracker.getAppsFlyer().trackEvent("通知栏快捷方式点击清理");
                CleanUpActivity.start(context);
                break;
            case "security.antivirus.power.boost.master.cleanaction_cpu":
                AnalyticsTracker.getUmeng().trackEvent("notify_shortcut_cpu_click");
                AnalyticsTracker.getAppsFlyer().trackEvent("通知栏快捷方式点击CPU");
                CpuActivity.start(context);
                break;
            case "security.antivirus.power.boost.master.cleanaction_battery":
                AnalyticsTracker.getUmeng().trackEvent("notify_shortcut_battery_click");
                AnalyticsTracker.getAppsFlyer().trackEvent("通知栏快捷方式点击电池");
                BatteryActivity.start(context);
                break;
            case "security.antivirus.power.boost.master.cleanaction_wifi":
                AnalyticsTracker.getUmeng().trackEvent("notify_shortcut_wifi_click");
                AnalyticsTracker.getAppsFlyer().trackEvent("通知栏快捷方式点击网络加速");
                WifiSpeedActivity.start(context);
                break;
            default:
                break;
        }
    }
}
