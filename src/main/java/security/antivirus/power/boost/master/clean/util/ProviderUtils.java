package security.antivirus.power.boost.master.clean.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Finds the home-screen launcher's settings provider, for checking whether a shortcut exists.
 */
public class ProviderUtils {

    private static final String LAUNCHER_READ_SETTINGS =
            "com.android.launcher.permission.READ_SETTINGS";

    /**
     * Authority of a provider guarded by the standard launcher READ_SETTINGS permission, or null.
     */
    public static String findLauncherAuthority(Context context) {
        return findAuthority(context, LAUNCHER_READ_SETTINGS);
    }

    /**
     * Package of the default home app, or "" when none is set.
     */
    public static String getPackageName(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = context.getPackageManager()
                .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (info == null || info.activityInfo == null || "android".equals(info.activityInfo.packageName)) {
            return "";
        }
        return info.activityInfo.packageName;
    }

    /**
     * Authority of the first installed provider whose read or write permission is the given one,
     * or null.
     */
    public static String findAuthority(Context context, String permission) {
        if (permission == null) {
            return null;
        }
        List<PackageInfo> packages;
        try {
            packages = context.getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS);
        } catch (RuntimeException e) {
            return null;
        }
        if (packages == null) {
            return null;
        }
        for (PackageInfo pack : packages) {
            if (pack.providers == null) {
                continue;
            }
            for (ProviderInfo provider : pack.providers) {
                if (permission.equals(provider.readPermission)
                        || permission.equals(provider.writePermission)) {
                    return provider.authority;
                }
            }
        }
        return null;
    }
}
