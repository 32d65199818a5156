// Stand-in for the app maker's notification library (com.quick.android.notifylibrary, not served by any registry):
// another name of data.NotifyHelperImpl: the primary helper, on safe message.
package com.quick.android.notifylibrary.helper;

import android.content.Context;

public class NotifyHelperImpl extends com.quick.android.notifylibrary.data.NotifyHelperImpl {
    public NotifyHelperImpl(Context context) {
        super(context);
    }
}
