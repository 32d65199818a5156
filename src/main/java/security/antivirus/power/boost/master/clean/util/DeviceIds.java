package security.antivirus.power.boost.master.clean.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.Locale;
import java.util.UUID;

/**
 * Identifiers sent with config and search requests. getDeviceId is an installation id: a random
 * UUID made on first use and kept in this app's preferences (no hardware id is read).
 */
public class DeviceIds {

    private static final String PREFS = "device_ids";
    private static final String KEY_INSTALL_ID = "install_id";

    public static synchronized String getDeviceId(Context context) {
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_INSTALL_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_INSTALL_ID, id).apply();
        }
        return id;
    }

    /**
     * Settings.Secure.ANDROID_ID, or "" when the platform gives none.
     */
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The current locale as language_COUNTRY, e.g. "en_US".
     */
    public static String getLocale(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        if (locale == null) {
            locale = Locale.getDefault();
        }
        return locale.toString();
    }
}
