// Stand-in for the app maker's notification library (com.quick.android.notifylibrary, not served by any registry):
// an installed app as the settings list shows it: package, name, whether it is enabled (notification
// manager: its notifications stay in the bar; safe message: it is locked) and whether it is locked.
package com.quick.android.notifylibrary.manager.model;

public class NotifyAppInfo {
    private final String packageName;
    private final String appName;
    private boolean enabled;
    private final boolean locked;

    public NotifyAppInfo(String packageName, String appName, boolean enabled, boolean locked) {
        this.packageName = packageName;
        this.appName = appName;
        this.enabled = enabled;
        this.locked = locked;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isLocked() {
        return locked;
    }
}
