// Stand-in for the obfuscated name of the app maker's lock-screen settings (com.screenlocklibrary,
// not served by any registry): a(context, enabled) is ScreenLockSettings.setEnabled.
package com.screenlocklibrary.a.b;

import android.content.Context;

import com.screenlocklibrary.lock.settings.ScreenLockSettings;

public class b_2 extends ScreenLockSettings {

    public static void a(Context context, boolean enabled) {
        setEnabled(context, enabled);
    }
}
