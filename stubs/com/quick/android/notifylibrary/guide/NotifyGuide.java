// Stand-in for the app maker's notification library (com.quick.android.notifylibrary, not served by any registry):
// a one-time guide's state, kept by name in the library's store: init marks it pending (once),
// setGuideShown(true) marks it shown; isEnabled tells whether the notification manager is on (switched on
// and with notification access).
package com.quick.android.notifylibrary.guide;

import android.content.Context;

import com.quick.android.notifylibrary.NotifyPermission;
import com.quick.android.notifylibrary.data.NotifyStore;

public class NotifyGuide {
    private static final int PENDING = 1;
    private static final int SHOWN = 2;

    private final Context context;
    private final String name;

    public NotifyGuide(Context context, String name) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.name = name;
    }

    /** Marks the guide pending unless it was set up before. The icon is not used by this stand-in. */
    public void init(Object icon) {
        if (NotifyStore.getGuideState(context, name) == 0) {
            NotifyStore.setGuideState(context, name, PENDING);
        }
    }

    public boolean isGuidePending() {
        return NotifyStore.getGuideState(context, name) == PENDING;
    }

    public void setGuideShown(boolean shown) {
        NotifyStore.setGuideState(context, name, shown ? SHOWN : PENDING);
    }

    public boolean isEnabled() {
        return NotifyStore.isFeatureEnabled(context, NotifyStore.BOX) && NotifyPermission.isGranted(context);
    }
}
