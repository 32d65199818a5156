package security.antivirus.power.boost.master.clean.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import security.antivirus.power.boost.master.clean.DroidApplication;

/**
 * Package manager helpers: app icons, labels and versions, lists of installed packages, checks,
 * and the intents for uninstalling, Wi-Fi/network settings and sending feedback. Methods without a
 * Context use the application context. Icons and labels of packages that are not installed are
 * null and the package name.
 */
public class AppIconLoader {

    /** Request code the result screens check in onActivityResult after an uninstall. */
    private static final int REQUEST_UNINSTALL = 35;

    private static Boolean feedbackAvailable;

    private static Context context() {
        return DroidApplication.getAppContext();
    }

    // --- icons ---

    public static Drawable getAppIcon(PackageManager pm, String packageName) {
        if (pm == null || packageName == null) {
            return null;
        }
        try {
            return pm.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static Drawable getAppIcon(String packageName) {
        return getAppIcon(context().getPackageManager(), packageName);
    }

    public static Drawable loadAppIcon(PackageManager pm, String packageName) {
        return getAppIcon(pm, packageName);
    }

    public static Drawable getIcon(PackageManager pm, String packageName) {
        return getAppIcon(pm, packageName);
    }

    public static Drawable getIcon(String packageName) {
        return getAppIcon(packageName);
    }

    public static Drawable loadIcon(String packageName) {
        return getAppIcon(packageName);
    }

    /**
     * This app's own icon.
     */
    public static Drawable getIcon() {
        return getAppIcon(context().getPackageName());
    }

    public static boolean hasIcon(String packageName) {
        return getAppIcon(packageName) != null;
    }

    // --- labels and versions ---

    public static String getAppName(String packageName) {
        if (packageName == null) {
            return "";
        }
        PackageManager pm = context().getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            CharSequence label = pm.getApplicationLabel(info);
            return label == null ? packageName : label.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }

    public static String getAppLabel(String packageName) {
        return getAppName(packageName);
    }

    public static String getLabel(String packageName) {
        return getAppName(packageName);
    }

    public static String getTitle(String packageName) {
        return getAppName(packageName);
    }

    /**
     * The version code, or -1 when the package is not installed.
     */
    @SuppressWarnings("deprecation")
    public static long getAppVersion(PackageManager pm, String packageName) {
        try {
            PackageInfo info = pm.getPackageInfo(packageName, 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return info.getLongVersionCode();
            }
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return -1;
        }
    }

    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * When this app was first installed (ms), or now if unknown.
     */
    public static long getInstallTime(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return System.currentTimeMillis();
        }
    }

    public static int getStatusBarHeight(Context context) {
        return DensityUtil.getStatusBarHeight(context);
    }

    // --- package lists ---

    /**
     * Installed apps that are not part of the system image, other than this one.
     */
    public static List<String> getInstalledPackages() {
        Context context = context();
        List<String> result = new ArrayList<>();
        for (ApplicationInfo info : installedApplications()) {
            if ((info.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) == 0
                    && !context.getPackageName().equals(info.packageName)) {
                result.add(info.packageName);
            }
        }
        return result;
    }

    /**
     * Every installed package.
     */
    public static List<String> getPackageNames() {
        List<String> result = new ArrayList<>();
        for (ApplicationInfo info : installedApplications()) {
            result.add(info.packageName);
        }
        return result;
    }

    /**
     * Packages whose caches are measured: every installed package.
     */
    public static List<String> getScanPackageNames() {
        return getPackageNames();
    }

    /**
     * Apps with a launcher entry, other than this one.
     */
    public static List<String> getLaunchablePackages(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        Set<String> packages = resolvePackages(context, intent);
        packages.remove(context.getPackageName());
        return new ArrayList<>(packages);
    }

    /**
     * Home screen apps.
     */
    public static List<String> getLauncherPackages() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        return new ArrayList<>(resolvePackages(context(), intent));
    }

    /**
     * Apps that hold private data, as found on this device: the handlers for messages, e-mail,
     * photos, contacts and calls.
     */
    public static List<String> getPrivacyPackages() {
        Context context = context();
        Set<String> packages = new LinkedHashSet<>();
        packages.addAll(resolvePackages(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"))));
        packages.addAll(resolvePackages(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))));
        Intent images = new Intent(Intent.ACTION_VIEW);
        images.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        packages.addAll(resolvePackages(context, images));
        packages.addAll(resolvePackages(context, new Intent(Intent.ACTION_VIEW, ContactsContract.Contacts.CONTENT_URI)));
        packages.addAll(resolvePackages(context, new Intent(Intent.ACTION_DIAL)));
        packages.remove(context.getPackageName());
        packages.remove("android");
        return new ArrayList<>(packages);
    }

    /**
     * The packages suggested for locking.
     */
    public static List<String> getPackages() {
        return getPrivacyPackages();
    }

    // --- checks ---

    public static boolean isInstalled(String packageName) {
        if (packageName == null) {
            return false;
        }
        try {
            context().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Installed and enabled.
     */
    public static boolean isPackageAvailable(String packageName) {
        if (packageName == null) {
            return false;
        }
        try {
            return context().getPackageManager().getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Whether a process with this name is running (e.g. this app's ":notify" process).
     */
    public static boolean isProcessRunning(Context context, String processName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || processName == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (processName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    // --- actions ---

    /**
     * The system uninstall screen for the package, with the result sent to the fragment.
     */
    public static void requestUninstall(Fragment fragment, String packageName) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        try {
            fragment.startActivityForResult(intent, REQUEST_UNINSTALL);
        } catch (ActivityNotFoundException | IllegalStateException ignored) {
        }
    }

    public static void load(Fragment fragment, String packageName) {
        requestUninstall(fragment, packageName);
    }

    public static void uninstall(String packageName) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        start(context(), intent);
    }

    public static void openWifiSettings(Context context) {
        start(context, new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    public static void load(Context context) {
        openWifiSettings(context);
    }

    public static void openNetworkSettings(Context context) {
        start(context, new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    /**
     * Opens an e-mail draft about this app (subject: app name and version).
     */
    public static void sendFeedback() {
        start(context(), feedbackIntent());
    }

    /**
     * Whether an e-mail app can take the feedback draft (the answer is kept after the first ask).
     */
    public static boolean isFeedbackAvailable() {
        if (feedbackAvailable == null) {
            preload();
        }
        return feedbackAvailable;
    }

    public static boolean isEnabled() {
        return isFeedbackAvailable();
    }

    /**
     * Looks up (again) whether an e-mail app is installed for the feedback draft.
     */
    public static void preload() {
        feedbackAvailable = feedbackIntent().resolveActivity(context().getPackageManager()) != null;
    }

    private static Intent feedbackIntent() {
        Context context = context();
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT,
                getAppName(context.getPackageName()) + " " + getVersionName(context));
        return intent;
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    private static List<ApplicationInfo> installedApplications() {
        try {
            List<ApplicationInfo> apps = context().getPackageManager().getInstalledApplications(0);
            return apps == null ? new ArrayList<ApplicationInfo>() : apps;
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }

    private static Set<String> resolvePackages(Context context, Intent intent) {
        Set<String> packages = new LinkedHashSet<>();
        List<ResolveInfo> infos;
        try {
            infos = context.getPackageManager().queryIntentActivities(intent, 0);
        } catch (RuntimeException e) {
            return packages;
        }
        if (infos != null) {
            for (ResolveInfo info : infos) {
                if (info.activityInfo != null) {
                    packages.add(info.activityInfo.packageName);
                }
            }
        }
        return packages;
    }
}
