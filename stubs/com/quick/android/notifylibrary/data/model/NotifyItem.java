// Stand-in for the app maker's notification library (com.quick.android.notifylibrary, not served by any registry):
// another name of manager.model.NotifyAppInfo; the library hands out this class, so a value passes
// as any of the names.
package com.quick.android.notifylibrary.data.model;

public class NotifyItem extends AppInfo {
    public NotifyItem(String packageName, String appName, boolean enabled, boolean locked) {
        super(packageName, appName, enabled, locked);
    }
}
