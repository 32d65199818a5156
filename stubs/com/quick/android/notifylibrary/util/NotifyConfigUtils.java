// Stand-in for the app maker's notification library (com.quick.android.notifylibrary, not served by any registry):
// tells the listener service that a feature's settings changed (enabled false hides its bar, true redraws
// it as the stored settings say). Feature 1 is the notification manager, 2 safe message.
package com.quick.android.notifylibrary.util;

import android.content.Context;

import com.quick.android.notifylibrary.data.NotifyStore;

public final class NotifyConfigUtils {
    private NotifyConfigUtils() {
    }

    public static void update(Context context, boolean enabled, int feature) {
        NotifyStore.sendCommand(context, feature, enabled);
    }
}
