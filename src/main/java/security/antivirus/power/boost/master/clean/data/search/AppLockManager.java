package security.antivirus.power.boost.master.clean.data.search;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.app.Fragment;

import java.util.List;

/**
 * Usage access ("apps with usage access" in the system settings) for the app lock, and the app
 * in the foreground. The checks read the real permission state. Before Android 5.0 no such
 * permission exists and the running tasks tell the foreground app.
 */
public class AppLockManager {

    public static final int REQUEST_USAGE_ACCESS = 1001;

    /** How far back the usage events are read when looking for the foreground app. */
    private static final long EVENT_WINDOW_MS = 60 * 1000L;

    /** Last foreground activity seen in the usage events; kept for windows without new events. */
    private static ComponentName lastForeground;

    public static boolean hasUsageAccess(Context context) {
        if (Build.VERSION.SDK_INT < 21) {
            return true;
        }
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return false;
        }
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName());
        if (mode == AppOpsManager.MODE_DEFAULT) {
            return context.checkCallingOrSelfPermission(android.Manifest.permission.PACKAGE_USAGE_STATS)
                    == PackageManager.PERMISSION_GRANTED;
        }
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /** Same check as hasUsageAccess. */
    public static boolean isPermissionGranted(Context context) {
        return hasUsageAccess(context);
    }

    /** Same check as hasUsageAccess. */
    public static boolean isEnabled(Context context) {
        return hasUsageAccess(context);
    }

    /**
     * Opens the system's usage access list; the fragment gets onActivityResult with
     * REQUEST_USAGE_ACCESS when the user comes back.
     */
    public static void requestUsageAccess(Fragment fragment) {
        fragment.startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS),
                REQUEST_USAGE_ACCESS);
    }

    /** Same as requestUsageAccess. */
    public static void requestPermission(Fragment fragment) {
        requestUsageAccess(fragment);
    }

    /** Same as requestUsageAccess. */
    public static void openUsageAccessSettings(Fragment fragment) {
        requestUsageAccess(fragment);
    }

    /**
     * The activity in the foreground, or null when it can't be told (no usage access, or no
     * activity came to the foreground since the app started watching).
     */
    @SuppressWarnings("deprecation")
    public static ComponentName getForegroundComponent(Context context, ActivityManager activityManager) {
        if (Build.VERSION.SDK_INT < 21) {
            List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
            return tasks == null || tasks.isEmpty() ? null : tasks.get(0).topActivity;
        }
        if (!hasUsageAccess(context)) {
            return null;
        }
        return readForegroundFromEvents(context);
    }

    @TargetApi(21)
    private static synchronized ComponentName readForegroundFromEvents(Context context) {
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (usm == null) {
            return lastForeground;
        }
        long now = System.currentTimeMillis();
        UsageEvents events = usm.queryEvents(now - EVENT_WINDOW_MS, now);
        if (events == null) {
            return lastForeground;
        }
        UsageEvents.Event event = new UsageEvents.Event();
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND
                    && event.getClassName() != null) {
                lastForeground = new ComponentName(event.getPackageName(), event.getClassName());
            }
        }
        return lastForeground;
    }
}
