package security.antivirus.power.boost.master.clean.util;

import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import security.antivirus.power.boost.master.clean.DroidApplication;

/**
 * Permission state as the system reports it. Usage access (hasPermission, isPermissionGranted,
 * hasUsageAccess) is what the app lock needs to see the foreground app; the "ROM" permission is
 * the draw-over-other-apps permission its lock screen needs.
 */
public class PermissionUtil {

    /**
     * Usage access, from AppOpsManager. Before Lollipop there is no such access to grant.
     */
    public static boolean hasPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return true;
        }
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return false;
        }
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), context.getPackageName());
        if (mode == AppOpsManager.MODE_DEFAULT && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.checkCallingOrSelfPermission(android.Manifest.permission.PACKAGE_USAGE_STATS)
                    == PackageManager.PERMISSION_GRANTED;
        }
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    public static boolean isPermissionGranted(Context context) {
        return hasPermission(context);
    }

    public static boolean hasUsageAccess(Context context) {
        return hasPermission(context);
    }

    public static Boolean canShowFloatWindow(Context context) {
        return OverlayUtils.hasOverlayPermission(context);
    }

    /**
     * True while the lock screen's overlay permission is required here and not yet granted.
     */
    public static boolean needsRomPermission() {
        return !isRomPermissionGranted(DroidApplication.getAppContext());
    }

    public static boolean isRomPermissionGranted(Context context) {
        return OverlayUtils.hasOverlayPermission(context);
    }

    public static boolean checkRomPermission(Context context) {
        return isRomPermissionGranted(context);
    }

    /**
     * Opens the overlay permission screen for this app (M and later), or the app's details
     * screen.
     */
    public static void openRomPermissionSettings() {
        Context context = DroidApplication.getAppContext();
        Uri packageUri = Uri.parse("package:" + context.getPackageName());
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri);
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
            details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(details);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }
}
