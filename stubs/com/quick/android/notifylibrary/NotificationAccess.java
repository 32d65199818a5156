// Stand-in for the app maker's notification library (com.quick.android.notifylibrary, not served by any registry):
// another name of NotifyPermission (isGranted).
package com.quick.android.notifylibrary;

public class NotificationAccess extends NotifyPermission {
    protected NotificationAccess() {
    }
}
