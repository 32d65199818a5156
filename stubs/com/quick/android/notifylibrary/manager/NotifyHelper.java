// Stand-in for the app maker's notification library (com.quick.android.notifylibrary, not served by any registry):
// the notification manager's settings screen: notification access, the manager's switch and which apps
// may keep their notifications in the bar (enabled) rather than have them boxed.
package com.quick.android.notifylibrary.manager;

import com.quick.android.notifylibrary.manager.model.NotifyAppInfo;

import rx.Observable;

public interface NotifyHelper {
    boolean isPermissionGranted();

    /** Switched on and with notification access. */
    boolean isManagerEnabled();

    void setManagerEnabled(boolean enabled);

    /** The app's notifications stay in the bar. */
    void enableApp(String packageName);

    /** The app's notifications are boxed. */
    void disableApp(String packageName);

    /** The launchable apps, listed when subscribed. */
    Observable<NotifyAppInfo> getApps();
}
