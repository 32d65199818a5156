// Stand-in for the app maker's notification library (com.quick.android.notifylibrary, not served by any registry):
// another name of helper.NotifyHelperImpl (the primary helper, on safe message).
package com.quick.android.notifylibrary.a;

import android.content.Context;

import com.quick.android.notifylibrary.helper.NotifyHelperImpl;

public class c_2 extends NotifyHelperImpl {
    public c_2(Context context) {
        super(context);
    }
}
