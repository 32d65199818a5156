// Stand-in for the obfuscated name of grandcentrix Tray's AppPreferences (not served by any
// registry). It is an AppPreferences over the same store: a(key, default) is the typed get and
// b(key, value) is put.
package net.grandcentrix.tray;

import android.content.Context;

public class a_2 extends AppPreferences {

    public a_2(Context context) {
        super(context);
    }

    public String a(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public boolean a(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    public int a(String key, int defaultValue) {
        return getInt(key, defaultValue);
    }

    public long a(String key, long defaultValue) {
        return getLong(key, defaultValue);
    }

    public float a(String key, float defaultValue) {
        return getFloat(key, defaultValue);
    }

    public boolean b(String key, String value) {
        return put(key, value);
    }

    public boolean b(String key, boolean value) {
        return put(key, value);
    }

    public boolean b(String key, int value) {
        return put(key, value);
    }

    public boolean b(String key, long value) {
        return put(key, value);
    }

    public boolean b(String key, float value) {
        return put(key, value);
    }
}
