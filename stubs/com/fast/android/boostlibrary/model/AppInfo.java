// Stand-in for the app maker's boost library (not served by any registry): one app found by the
// process scanners, with its label, icon, memory in use (bytes) and list state. Type: 1 an ordinary
// app (checked), 2 an app on the black list (kept unless checked), 3 an app that is never boosted
// (system app, launcher, input method, this app); callers use 4 for a header row.
package com.fast.android.boostlibrary.model;

import android.graphics.drawable.Drawable;

public class AppInfo {

    private String packageName;
    private String appName;
    private Drawable icon;
    private long memorySize;
    private long size;
    private int type;
    private boolean checked;
    private boolean selected;
    private long time;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getName() {
        return appName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public long getMemorySize() {
        return memorySize;
    }

    public void setMemorySize(long memorySize) {
        this.memorySize = memorySize;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getType() {
        return type;
    }

    public int getAppType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** The time saved by stopping this app (the battery page sets it). */
    public void setTime(long time) {
        this.time = time;
    }

    public long getSavedTime() {
        return time;
    }
}
