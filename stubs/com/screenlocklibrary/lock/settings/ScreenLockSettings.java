// Stand-in for the app maker's lock-screen settings (com.screenlocklibrary, not served by any
// registry): the lock-screen switch, kept under the library's SETTINGS_SAFE_LOCK_KEY (the key the
// app's lock service reads through PreferenceUtils).
package com.screenlocklibrary.lock.settings;

import android.content.Context;

import com.screenlocklibrary.util.PreferenceUtils;

public class ScreenLockSettings {

    public static void setEnabled(Context context, boolean enabled) {
        PreferenceUtils.putBoolean(context, "SETTINGS_SAFE_LOCK_KEY", enabled);
    }
}
