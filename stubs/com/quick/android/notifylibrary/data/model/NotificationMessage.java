// Stand-in for the app maker's notification library (com.quick.android.notifylibrary, not served by any registry):
// the other name of NotifyMessage; the library hands out this class, so a value passes as either.
package com.quick.android.notifylibrary.data.model;

public class NotificationMessage extends NotifyMessage {
    public NotificationMessage(String packageName, String title, String text, long time, String key, int id) {
        super(packageName, title, text, time, key, id);
    }
}
