// Stand-in for the app maker's notification library (com.quick.android.notifylibrary, not served by any registry):
// the other name of model.NotificationEvent; the observable passes this class, so an event is both.
package com.quick.android.notifylibrary.event;

import com.quick.android.notifylibrary.model.NotificationEvent;

public class NotifyEvent extends NotificationEvent {
    public NotifyEvent(int type, int action) {
        super(type, action);
    }
}
