// Stand-in for the app maker's notification library (com.quick.android.notifylibrary, not served by any registry):
// a feature's switch. The one implementation is data.NotifyHelperImpl (see helper.NotifyHelper).
package com.quick.android.notifylibrary.setting;

public interface NotifySetting {
    void setEnabled(boolean enabled);
}
