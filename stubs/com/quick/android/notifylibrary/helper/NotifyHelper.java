// Stand-in for the app maker's notification library (com.quick.android.notifylibrary, not served by any registry):
// all of a feature's helper calls in one type (core.NotifyHelper, setting.NotifySetting and
// data.NotifyHelper), so a helper passes wherever any of the names is asked for.
package com.quick.android.notifylibrary.helper;

public interface NotifyHelper extends com.quick.android.notifylibrary.core.NotifyHelper,
        com.quick.android.notifylibrary.setting.NotifySetting,
        com.quick.android.notifylibrary.data.NotifyHelper {
}
