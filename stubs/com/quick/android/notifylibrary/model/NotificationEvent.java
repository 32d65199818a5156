// Stand-in for the app maker's notification library (com.quick.android.notifylibrary, not served by any registry):
// the event the library's observable passes to its observers: type 17 = the stored messages changed,
// action = the feature (1 notification manager, 2 safe message).
package com.quick.android.notifylibrary.model;

public class NotificationEvent {
    private final int type;
    private final int action;

    public NotificationEvent(int type, int action) {
        this.type = type;
        this.action = action;
    }

    public int getType() {
        return type;
    }

    public int getAction() {
        return action;
    }
}
