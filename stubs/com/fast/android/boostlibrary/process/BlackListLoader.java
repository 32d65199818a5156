// Stand-in for the app maker's boost library (not served by any registry): loads the black list,
// the apps the booster lists but leaves unchecked (kept unless the user checks them): the apps
// whose notification listener or accessibility service is enabled in the device settings.
// Calls back on the calling thread.
package com.fast.android.boostlibrary.process;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class BlackListLoader {

    public interface Callback {
        void onLoaded(List<String> blackList);
    }

    public static void load(Context context, Callback callback) {
        List<String> blackList = new ArrayList<>();
        for (String key : new String[]{"enabled_notification_listeners",
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES}) {
            String value = Settings.Secure.getString(context.getContentResolver(), key);
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            for (String id : value.split(":")) {
                ComponentName component = ComponentName.unflattenFromString(id);
                if (component != null && !blackList.contains(component.getPackageName())) {
                    blackList.add(component.getPackageName());
                }
            }
        }
        callback.onLoaded(blackList);
    }
}
