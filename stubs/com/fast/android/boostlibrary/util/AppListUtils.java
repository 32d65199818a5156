// Stand-in for the app maker's boost library (not served by any registry): list helpers for scanned
// apps. filterApps keeps the boostable ones (process.ProcessFilter); the others list package names
// and app names. util.AppInfoUtils extends it.
package com.fast.android.boostlibrary.util;

import com.fast.android.boostlibrary.model.AppInfo;
import com.fast.android.boostlibrary.process.ProcessFilter;

import java.util.ArrayList;
import java.util.List;

public class AppListUtils {

    public static List<AppInfo> filterApps(List<AppInfo> apps) {
        return ProcessFilter.filterBoostable(apps);
    }

    public static List<String> getPackageNames(List<AppInfo> apps) {
        List<String> names = new ArrayList<>();
        for (AppInfo app : ListUtils.safeList(apps)) {
            names.add(app.getPackageName());
        }
        return names;
    }

    public static List<String> getNames(List<AppInfo> apps) {
        List<String> names = new ArrayList<>();
        for (AppInfo app : ListUtils.safeList(apps)) {
            names.add(app.getName());
        }
        return names;
    }
}
