// Stand-in for the app maker's notification library (com.quick.android.notifylibrary, not served by any registry):
// another name of NotifyPermission, plus openNotification: opens a collected notification the way its
// app meant (its content intent, when this process boxed it), else starts the app that posted it.
package com.quick.android.notifylibrary;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.quick.android.notifylibrary.data.NotifyStore;

public class NotifyUtils extends NotifyPermission {
    protected NotifyUtils() {
    }

    public static boolean isNotificationAccessEnabled(Context context) {
        return isGranted(context);
    }

    public static void openNotification(Context context, String key, int id) {
        PendingIntent contentIntent = NotifyStore.getContentIntent(key);
        if (contentIntent != null) {
            try {
                contentIntent.send();
                return;
            } catch (PendingIntent.CanceledException e) {
                // The app withdrew it: fall back to starting the app.
            }
        }
        String pkg = NotifyStore.findPackage(context, key, id);
        if (pkg == null && key != null) {
            // A notification key reads "user|package|id|tag|uid".
            String[] parts = key.split("\\|");
            if (parts.length > 1) pkg = parts[1];
        }
        Intent launch = pkg != null ? context.getPackageManager().getLaunchIntentForPackage(pkg) : null;
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        }
    }
}
