// Stand-in for the app maker's notification library (com.quick.android.notifylibrary, not served by any registry):
// another name of observer.NotificationObservable (getInstance gives the same instance), plus the calls
// that tell the listener service that a feature's messages (notifyChanged) or its switch
// (notifyEnableChanged) changed, so it redraws or hides that feature's bar. Feature 1 is the notification
// manager, 2 safe message.
package com.quick.android.notifylibrary.core;

import android.content.Context;

import com.quick.android.notifylibrary.data.NotifyStore;
import com.quick.android.notifylibrary.observer.NotificationObservable;

public final class NotifyCenter {
    private NotifyCenter() {
    }

    public static NotificationObservable getInstance(Context context) {
        return NotificationObservable.getInstance(context);
    }

    public static void notifyChanged(Context context, int feature) {
        NotifyStore.sendCommand(context, feature, true);
    }

    public static void notifyEnableChanged(Context context, boolean enabled, int feature) {
        NotifyStore.sendCommand(context, feature, enabled);
    }
}
