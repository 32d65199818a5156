// Stand-in for the app maker's notification library (com.quick.android.notifylibrary, not served by any registry):
// another name of NotifyPermission (isSupported).
package com.quick.android.notifylibrary.util;

import com.quick.android.notifylibrary.NotifyPermission;

public class NotifyUtils extends NotifyPermission {
    protected NotifyUtils() {
    }
}
