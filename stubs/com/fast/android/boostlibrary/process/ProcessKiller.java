// Stand-in for the app maker's boost library (not served by any registry): stops an app's
// background processes through ActivityManager.killBackgroundProcesses.
package com.fast.android.boostlibrary.process;

import android.app.ActivityManager;

public class ProcessKiller {

    public static void killProcess(String packageName, ActivityManager activityManager) {
        activityManager.killBackgroundProcesses(packageName);
    }
}
