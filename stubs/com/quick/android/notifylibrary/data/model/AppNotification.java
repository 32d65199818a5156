// Stand-in for the app maker's notification library (com.quick.android.notifylibrary, not served by any registry):
// another name of AppMessages.
package com.quick.android.notifylibrary.data.model;

import java.util.List;

public class AppNotification extends AppNotifyInfo {
    public AppNotification(String packageName, List<NotifyMessage> messages) {
        super(packageName, messages);
    }
}
