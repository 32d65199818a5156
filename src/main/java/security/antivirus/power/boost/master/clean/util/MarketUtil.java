package security.antivirus.power.boost.master.clean.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import security.antivirus.power.boost.master.clean.DroidApplication;

/**
 * Opens store pages and links from the application context (no Context is passed in), so every
 * intent starts a new task.
 */
public class MarketUtil {

    /**
     * The store app's page for the package; the web page when no store app handles market: links.
     */
    public static void openMarket(String packageName) {
        if (!start(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)))) {
            start(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static void openLink(String url) {
        if (url == null || url.trim().isEmpty()) {
            return;
        }
        start(new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim())));
    }

    private static boolean start(Intent intent) {
        Context context = DroidApplication.getAppContext();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
