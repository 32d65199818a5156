// Stand-in for the app maker's notification library (com.quick.android.notifylibrary, not served by any registry):
// another name of NotifyPermission.
package com.quick.android.notifylibrary;

import android.content.Context;

public class NotifyPermissionHelper extends NotifyPermission {
    protected NotifyPermissionHelper() {
    }

    public static boolean isPermissionGranted(Context context) {
        return isGranted(context);
    }
}
