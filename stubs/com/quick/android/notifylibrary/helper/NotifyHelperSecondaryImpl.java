// Stand-in for the app maker's notification library (com.quick.android.notifylibrary, not served by any registry):
// data.NotifyHelperImpl on the notification manager (the secondary helper).
package com.quick.android.notifylibrary.helper;

import android.content.Context;

import com.quick.android.notifylibrary.data.NotifyStore;

public class NotifyHelperSecondaryImpl extends com.quick.android.notifylibrary.data.NotifyHelperImpl {
    public NotifyHelperSecondaryImpl(Context context) {
        super(context, NotifyStore.BOX);
    }
}
