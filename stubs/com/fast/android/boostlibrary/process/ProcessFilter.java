// Stand-in for the app maker's boost library (not served by any registry): keeps the apps that may
// be boosted, dropping those the scanner marked type 3 (system apps, the launcher, the input method
// and this app) and entries without a package name.
package com.fast.android.boostlibrary.process;

import android.text.TextUtils;

import com.fast.android.boostlibrary.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class ProcessFilter {

    public static <T extends AppInfo> List<T> filterBoostable(List<T> apps) {
        List<T> boostable = new ArrayList<>();
        if (apps == null) {
            return boostable;
        }
        for (T app : apps) {
            if (app != null && !TextUtils.isEmpty(app.getPackageName()) && app.getType() != 3) {
                boostable.add(app);
            }
        }
        return boostable;
    }
}
