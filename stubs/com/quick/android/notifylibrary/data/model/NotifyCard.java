// Stand-in for the app maker's notification library (com.quick.android.notifylibrary, not served by any registry):
// another name of AppMessages (an app's card of messages); the library hands out this class, so a
// value passes as any of the names.
package com.quick.android.notifylibrary.data.model;

import java.util.List;

public class NotifyCard extends AppNotification {
    public NotifyCard(String packageName, List<NotifyMessage> messages) {
        super(packageName, messages);
    }
}
