// Stand-in for the app maker's notification library (com.quick.android.notifylibrary, not served by any registry):
// another name of manager.model.NotifyAppInfo.
package com.quick.android.notifylibrary.data.model;

public class AppInfo extends NotifyAppInfo {
    public AppInfo(String packageName, String appName, boolean enabled, boolean locked) {
        super(packageName, appName, enabled, locked);
    }
}
