// Stand-in for the app maker's notification library (com.quick.android.notifylibrary, not served by any registry):
// another name of NotifyPermission (isSupported, hasPermission).
package com.quick.android.notifylibrary;

public class NotifyLibrary extends NotifyHelper {
    protected NotifyLibrary() {
    }
}
