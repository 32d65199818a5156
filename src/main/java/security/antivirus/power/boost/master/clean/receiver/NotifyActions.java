package security.antivirus.power.boost.master.clean.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.Locale;

import security.antivirus.power.boost.master.clean.data.prefs.SettingsStoreImpl;
import security.antivirus.power.boost.master.clean.memory.BoostActivity;
import security.antivirus.power.boost.master.clean.notify.setting.NoticeSettingActivity;
import security.antivirus.power.boost.master.clean.ui.applocker.manager.ApplockManagerActivity;
import security.antivirus.power.boost.master.clean.ui.applocker.password.AppLockVerifyPasswordActivity;
import security.antivirus.power.boost.master.clean.ui.battery.BatteryActivity;
import security.antivirus.power.boost.master.clean.ui.main.MainActivity;
import security.antivirus.power.boost.master.clean.ui.main.clean.CleanUpActivity;
import security.antivirus.power.boost.master.clean.ui.main.cpu.CpuActivity;
import security.antivirus.power.boost.master.clean.ui.oneKeyScan.OneKeyActivity;
import security.antivirus.power.boost.master.clean.ui.wifi.boost.WifiBoostActivity;
import security.antivirus.power.boost.master.clean.ui.wifi.safe.WifiSafeActivity;
import security.antivirus.power.boost.master.clean.util.StatusBarUtils;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;

/**
 * Target of every reminder notification tap. Each factory returns an explicit broadcast Intent for
 * this receiver (declared in the manifest); onReceive collapses the status bar, records the click
 * and opens the screen the notification names.
 */
public class NotifyActions extends BroadcastReceiver {

    private static final String PACKAGE = "security.antivirus.power.boost.master.clean";
    private static final String PREFIX = PACKAGE + ".receiver.NotifyActions.";

    private static final String ACTION_RISKY_SCAN = PREFIX + "RISKY_SCAN";
    private static final String ACTION_STYLE_NOTIFY = PREFIX + "STYLE_NOTIFY";
    private static final String ACTION_VIRUS_DANGER = PREFIX + "VIRUS_DANGER";
    private static final String ACTION_VIRUS_SAFE = PREFIX + "VIRUS_SAFE";
    private static final String ACTION_VIRUS_UPDATE = PREFIX + "VIRUS_UPDATE";
    private static final String ACTION_WIFI_SCAN = PREFIX + "WIFI_SCAN";
    private static final String ACTION_APP_ICONS = PREFIX + "APP_ICONS";
    private static final String ACTION_APP_LOCK = PREFIX + "APP_LOCK";
    private static final String ACTION_JUNK_SIZE = PREFIX + "JUNK_SIZE";
    private static final String ACTION_MEMORY = PREFIX + "MEMORY";
    private static final String ACTION_MESSAGE_REMIND = PREFIX + "MESSAGE_REMIND";
    private static final String ACTION_PROGRESS_PERCENT = PREFIX + "PROGRESS_PERCENT";
    private static final String ACTION_SCAN_COUNT = PREFIX + "SCAN_COUNT";
    private static final String ACTION_SCAN_PROGRESS = PREFIX + "SCAN_PROGRESS";
    private static final String ACTION_SCAN_STATUS = PREFIX + "SCAN_STATUS";

    private static final String EXTRA_PACKAGE = "EXTRA_PACKAGE";

    private static Intent create(String action) {
        Intent intent = new Intent(action);
        intent.setClassName(PACKAGE, NotifyActions.class.getName());
        return intent;
    }

    /** Real-time scan reminder: opens the one-key scan. */
    public static Intent getRiskyScanIntent() {
        return create(ACTION_RISKY_SCAN);
    }

    /** Wi-Fi boost reminder: opens the Wi-Fi boost screen. */
    public static Intent getStyleNotifyIntent() {
        return create(ACTION_STYLE_NOTIFY);
    }

    /** An installed app was found dangerous: opens the one-key scan. */
    public static Intent getVirusDangerIntent(String packageName) {
        return create(ACTION_VIRUS_DANGER).putExtra(EXTRA_PACKAGE, packageName);
    }

    /** An installed app was found safe: opens that app. */
    public static Intent getVirusSafeIntent(String packageName) {
        return create(ACTION_VIRUS_SAFE).putExtra(EXTRA_PACKAGE, packageName);
    }

    /** Virus database update reminder: opens the one-key scan. */
    public static Intent getVirusUpdateIntent() {
        return create(ACTION_VIRUS_UPDATE);
    }

    /** Unsafe Wi-Fi found by the auto scan: opens the Wi-Fi security scan. */
    public static Intent getWifiScanIntent() {
        return create(ACTION_WIFI_SCAN);
    }

    /** Too many running apps: opens the memory boost. */
    public static Intent appIconsIntent() {
        return create(ACTION_APP_ICONS);
    }

    /** App lock permission reminder: opens the app lock. */
    public static Intent appLockAction() {
        return create(ACTION_APP_LOCK);
    }

    /** Junk found: opens the junk clean. */
    public static Intent junkSizeIntent() {
        return create(ACTION_JUNK_SIZE);
    }

    /** Apps draining the battery: opens the battery saver. */
    public static Intent memoryAction() {
        return create(ACTION_MEMORY);
    }

    /** Too many notifications: opens the notification manager setting. */
    public static Intent messageRemindIntent() {
        return create(ACTION_MESSAGE_REMIND);
    }

    /** Memory usage high: opens the memory boost. */
    public static Intent progressPercentIntent() {
        return create(ACTION_PROGRESS_PERCENT);
    }

    /** CPU cooling reminder: opens the CPU cooler. */
    public static Intent scanCountIntent() {
        return create(ACTION_SCAN_COUNT);
    }

    /** Battery low: opens the battery saver. */
    public static Intent scanProgressIntent() {
        return create(ACTION_SCAN_PROGRESS);
    }

    /** CPU temperature high: opens the CPU cooler. */
    public static Intent scanStatusIntent() {
        return create(ACTION_SCAN_STATUS);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null || !action.startsWith(PREFIX)) {
            return;
        }
        StatusBarUtils.collapseStatusBar(context);
        // e.g. "notify_junk_size_click"
        String event = "notify_" + action.substring(PREFIX.length()).toLowerCase(Locale.US) + "_click";
        AnalyticsTracker.getUmeng().trackEvent(event);
        AnalyticsTracker.getAppsFlyer().trackEvent(event);

        if (ACTION_RISKY_SCAN.equals(action) || ACTION_VIRUS_DANGER.equals(action)
                || ACTION_VIRUS_UPDATE.equals(action)) {
            OneKeyActivity.start(context);
        } else if (ACTION_STYLE_NOTIFY.equals(action)) {
            WifiBoostActivity.start(context);
        } else if (ACTION_VIRUS_SAFE.equals(action)) {
            openApp(context, intent.getStringExtra(EXTRA_PACKAGE));
        } else if (ACTION_WIFI_SCAN.equals(action)) {
            // true: leaving the scan goes back to the home screen.
            WifiSafeActivity.start(context, true);
        } else if (ACTION_APP_ICONS.equals(action) || ACTION_PROGRESS_PERCENT.equals(action)) {
            BoostActivity.start(context);
        } else if (ACTION_APP_LOCK.equals(action)) {
            // As from the home screen: the manager opens directly only in speed mode, otherwise
            // the password is verified first.
            if (new SettingsStoreImpl(context).isFirstShowMainActivity()) {
                ApplockManagerActivity.start(context, 0);
            } else {
                AppLockVerifyPasswordActivity.start(context, 0);
            }
        } else if (ACTION_JUNK_SIZE.equals(action)) {
            CleanUpActivity.start(context);
        } else if (ACTION_MEMORY.equals(action) || ACTION_SCAN_PROGRESS.equals(action)) {
            BatteryActivity.start(context);
        } else if (ACTION_MESSAGE_REMIND.equals(action)) {
            NoticeSettingActivity.start(context, false);
        } else if (ACTION_SCAN_COUNT.equals(action) || ACTION_SCAN_STATUS.equals(action)) {
            CpuActivity.start(context);
        }
    }

    private static void openApp(Context context, String packageName) {
        Intent launch = TextUtils.isEmpty(packageName) ? null
                : context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch == null) {
            MainActivity.start(context);
            return;
        }
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launch);
    }
}
