// Stand-in for the app maker's boost library (not served by any registry): the scanner for modern
// Android, where getRunningAppProcesses shows little beyond this app; it lists the installed
// launchable non-system packages (PackageManager) along with whatever running processes are shown.
package com.fast.android.boostlibrary.process;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ModernProcessScanner extends ProcessScanner {

    public ModernProcessScanner(Context context) {
        super(context);
    }

    @Override
    protected Collection<String> packagesToList(Map<String, List<Integer>> running) {
        Set<String> packages = new LinkedHashSet<>(running.keySet());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> activities =
                context.getPackageManager().queryIntentActivities(launcher, 0);
        if (activities != null) {
            for (ResolveInfo info : activities) {
                ApplicationInfo ai = info.activityInfo.applicationInfo;
                if ((ai.flags & (ApplicationInfo.FLAG_SYSTEM
                        | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) == 0) {
                    packages.add(info.activityInfo.packageName);
                }
            }
        }
        return packages;
    }
}
