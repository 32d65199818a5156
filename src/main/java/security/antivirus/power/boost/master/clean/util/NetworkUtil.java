package security.antivirus.power.boost.master.clean.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import security.antivirus.power.boost.master.clean.DroidApplication;

/**
 * Whether the active network is connected, read from ConnectivityManager. The three names are the
 * same check.
 */
public class NetworkUtil {

    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) DroidApplication.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isConnected();
    }

    public static boolean isNetworkConnected() {
        return isConnected();
    }
}
