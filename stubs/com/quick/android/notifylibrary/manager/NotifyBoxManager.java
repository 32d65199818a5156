// Stand-in for the app maker's notification library (com.quick.android.notifylibrary, not served by any registry):
// another name of observer.NotificationObservable (getInstance gives the same instance), plus the call
// that tells the listener service to redraw a feature's bar (1 notification manager, 2 safe message).
package com.quick.android.notifylibrary.manager;

import android.content.Context;

import com.quick.android.notifylibrary.data.NotifyStore;
import com.quick.android.notifylibrary.observer.NotificationObservable;

public final class NotifyBoxManager {
    private NotifyBoxManager() {
    }

    public static NotificationObservable getInstance(Context context) {
        return NotificationObservable.getInstance(context);
    }

    public static void refreshNotification(Context context, int feature) {
        NotifyStore.sendCommand(context, feature, true);
    }
}
