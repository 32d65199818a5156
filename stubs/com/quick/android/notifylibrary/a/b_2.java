// Stand-in for the app maker's notification library (com.quick.android.notifylibrary, not served by any registry):
// another name of helper.NotifyHelperSecondaryImpl (on the notification manager).
package com.quick.android.notifylibrary.a;

import android.content.Context;

import com.quick.android.notifylibrary.helper.NotifyHelperSecondaryImpl;

public class b_2 extends NotifyHelperSecondaryImpl {
    public b_2(Context context) {
        super(context);
    }
}
