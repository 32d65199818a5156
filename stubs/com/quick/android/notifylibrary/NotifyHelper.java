// Stand-in for the app maker's notification library (com.quick.android.notifylibrary, not served by any registry):
// another name of NotifyPermission (hasPermission, requestPermission).
package com.quick.android.notifylibrary;

import android.content.Context;

public class NotifyHelper extends NotifyPermission {
    protected NotifyHelper() {
    }

    public static boolean hasPermission(Context context) {
        return isGranted(context);
    }
}
