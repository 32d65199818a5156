// Stand-in for the app maker's notification library (com.quick.android.notifylibrary, not served by any registry):
// another name of helper.NotifyHelperSecondaryImpl (on the notification manager).
package com.quick.android.notifylibrary.helper;

import android.content.Context;

public class SecondaryNotifyHelper extends NotifyHelperSecondaryImpl {
    public SecondaryNotifyHelper(Context context) {
        super(context);
    }
}
