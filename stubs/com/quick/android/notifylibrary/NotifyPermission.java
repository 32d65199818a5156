// Stand-in for the app maker's notification library (com.quick.android.notifylibrary, not served by any registry):
// notification-listener access. Granted = this app is among the enabled listeners
// (NotificationManagerCompat.getEnabledListenerPackages); a request opens the system's notification access
// settings. The other permission helpers (NotifyPermissionHelper, NotificationAccess, NotifyHelper,
// NotifyLibrary, NotifyUtils, util.NotifyUtils) extend this class.
package com.quick.android.notifylibrary;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

public class NotifyPermission {
    protected NotifyPermission() {
    }

    /** Notification listeners exist from Android 4.3 (API 18) on. */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= 18;
    }

    public static boolean isGranted(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    public static void request(Activity activity, int requestCode) {
        try {
            activity.startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), requestCode);
        } catch (ActivityNotFoundException e) {
            // No settings screen for notification access on this device.
        }
    }

    public static void requestPermission(Activity activity, int requestCode) {
        request(activity, requestCode);
    }
}
