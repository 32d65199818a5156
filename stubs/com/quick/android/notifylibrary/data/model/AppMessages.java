// Stand-in for the app maker's notification library (com.quick.android.notifylibrary, not served by any registry):
// the messages one app posted, newest first; getMessages() is the list itself (mutable).
package com.quick.android.notifylibrary.data.model;

import java.util.List;

public class AppMessages {
    private final String packageName;
    private final List<NotifyMessage> messages;

    public AppMessages(String packageName, List<NotifyMessage> messages) {
        this.packageName = packageName;
        this.messages = messages;
    }

    public String getPackageName() {
        return packageName;
    }

    public List<NotifyMessage> getMessages() {
        return messages;
    }

    /** Time of the app's newest message, 0 when it has none. */
    public long getTime() {
        long time = 0;
        for (NotifyMessage message : messages) {
            time = Math.max(time, message.getTime());
        }
        return time;
    }
}
