// Stand-in for the app maker's notification library (com.quick.android.notifylibrary, not served by any registry):
// a feature's switch and its count of messages collected since the count was last reset. The one
// implementation is data.NotifyHelperImpl (see helper.NotifyHelper).
package com.quick.android.notifylibrary.core;

public interface NotifyHelper {
    int getCount();

    boolean isEnabled();

    void setEnabled(boolean enabled);
}
