// Stand-in for the app maker's boost library (not served by any registry): device facts for the
// booster (which scanner fits this Android version, the home and input-method packages, the share
// of memory in use).
package com.fast.android.boostlibrary.process;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

public class SystemHelper {

    /** Since Android 5.1 getRunningAppProcesses no longer lists other apps' processes. */
    public static boolean supportsModernScan() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    /** The default home app's package, or null when none is set. */
    public static String getLauncherPackage(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = context.getPackageManager()
                .resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
        if (info == null || info.activityInfo == null
                || "android".equals(info.activityInfo.packageName)) {
            return null;
        }
        return info.activityInfo.packageName;
    }

    /** The default input method's package, or null when none is set. */
    public static String getInputMethodPackage(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD);
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        ComponentName component = ComponentName.unflattenFromString(id);
        return component != null ? component.getPackageName() : null;
    }

    /** Memory in use, in percent of the total, from ActivityManager.getMemoryInfo. */
    public static int getMemoryUsagePercent(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        if (info.totalMem <= 0) {
            return 0;
        }
        return (int) ((info.totalMem - info.availMem) * 100 / info.totalMem);
    }
}
