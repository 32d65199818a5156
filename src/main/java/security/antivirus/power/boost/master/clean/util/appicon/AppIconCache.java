/*
 * Keeps a disk cache of app icons as PNG files named by package and version in an appIcons folder
 * under the app cache directory, and also loads icons straight into app lists. refreshIcons scans
 * the folder and compares each cached version with the installed one from AppIconLoader. It
 * rewrites only missing or stale files on the io scheduler and reports to the listener on the main
 * scheduler. fillAppIcons sets icons on AppInfo objects the same way, and both calls add their
 * subscriptions to one composite that dispose clears. getIconPath builds the path for the
 * installed version, which matches a file only after a refresh has written it.
 */
package security.antivirus.power.boost.master.clean.util.appicon;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;
import rx.Subscriber;
import rx.Subscription;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.fast.android.boostlibrary.model.AppInfo;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.util.AppIconLoader;
import security.antivirus.power.boost.master.clean.util.TextBitmapUtil;
import security.antivirus.power.boost.master.clean.util.scheduling.AppSchedulers;

/**
 * 应用程序图标缓存类
 **/
public class AppIconCache {
    /**
     * Resolved once when the class loads, from the application context rather than the context
     * passed to the constructor, so every instance shares one folder.
     */
    private static final String cacheDirPath = DroidApplication.getAppContext().getCacheDir().getAbsolutePath();
    private CompositeSubscription subscriptions;
    private PackageManager packageManager;
    private IconCacheListener callback;

    public AppIconCache(Context context) {
        this.subscriptions = new CompositeSubscription();
        // Creates the folder up front because refreshIcons reports onFailure when it is missing
        // instead of creating it.
        ensureIconDir();
        this.packageManager = context.getPackageManager();
    }

    private String getIconDir() {
        return cacheDirPath + File.separator + "appIcons";
    }

    private void ensureIconDir() {
        File iconDir = new File(this.getIconDir());
        // mkdirs also creates missing parents; its boolean result is ignored here, and
        // refreshIcons checks the folder again before using it.
        if (!iconDir.exists() || !iconDir.isDirectory()) {
            iconDir.mkdirs();
        }
    }

    /**
     * 刷新列表所需的图标，没有则重新加载，有则判断并更新以免版本更新后调用老图标
     *
     * @param packageNames 列表应用包名
     * @param listener     主要为加载完图标后的回调
     **/
    public void refreshIcons(List<String> packageNames, final IconCacheListener listener) {
        this.callback = listener;
        // When the folder is absent, failure is reported synchronously on the caller's thread and
        // no background work starts.
        File cacheDir = new File(getIconDir());
        if (!cacheDir.exists() || !cacheDir.isDirectory()) {
            if (listener != null) {
                listener.onFailure();
            }
            return;
        }
        final List<String> packages = new ArrayList<>();
        // Shallow copy taken before going async, so the caller may change its own list after this
        // call without affecting the scan.
        packages.addAll(packageNames);
        Subscription loadIconsSubscription = Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                loadIcons((Subscriber) o);
            }

            public void loadIcons(Subscriber<? super String> subscriber) {
                // The directory is read once per refresh; the map holds at most one version per
                // package, the last file listed for it.
                Map<String, Long> cachedIcons = AppIconCache.this.readCachedIcons();
                for (String packageName : packages) {
                    if (!TextUtils.isEmpty(packageName)) {
                        long version = AppIconLoader.getAppVersion(packageManager, packageName);
                        long cachedVersion;
                        Drawable icon;
                        Long cachedVersionValue = cachedIcons.get(packageName);
                        // Three cases. With no cached file, a new one is written. With a different
                        // cached version, the old file is deleted and the new one written, e.g.
                        // cached com.example.app_12.png with installed version 13 becomes
                        // com.example.app_13.png. With an equal version the file is left
                        // untouched.
                        if (cachedVersionValue == null) {
                            icon = AppIconLoader.getAppIcon(packageManager, packageName);
                            AppIconCache.this.saveIcon(icon, packageName, version);
                        } else if ((cachedVersion = cachedVersionValue) != version) {
                            icon = AppIconLoader.getAppIcon(packageManager, packageName);
                            new File(iconFilePath(packageName, cachedVersion)).delete();
                            AppIconCache.this.saveIcon(icon, packageName, version);
                        }
                    }
                }
                // A single empty item and then completion; only completion matters. Exceptions
                // thrown during the scan, such as a version that fails Long.parseLong, reach
                // onError instead, which reports onFailure.
                subscriber.onNext("");
                subscriber.onCompleted();
            }
        }).subscribeOn(AppSchedulers.getInstance().ioScheduler()).observeOn(AppSchedulers.getInstance().mainScheduler()).subscribe(new Subscriber<String>() {
            @Override
            public void onNext(String s) {
            }

            @Override
            public void onError(Throwable throwable) {
                if (listener != null) {
                    listener.onFailure();
                }
            }

            @Override
            public void onCompleted() {
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
        // Tracked so dispose can unsubscribe it, which also stops the listener calls if the work
        // is still running.
        subscriptions.add(loadIconsSubscription);
    }

    /**
     * 填充需要加载图标的应用程序
     *
     * @param list     包含图标应用的列表
     * @param listener 主要为加载完图标后的回调
     **/
    public void fillAppIcons(final List<AppInfo> list, final IconCacheListener listener) {
        Subscription loadAppIconSubscription = Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object t) {
                loadAppIcons((Subscriber) t);
            }

            // Sets the icon on each AppInfo in place on the io thread; entries with an empty
            // package name keep their current icon.
            public void loadAppIcons(Subscriber<? super String> subscriber) {
                for (AppInfo appInfo : list) {
                    String packageName = appInfo.getPackageName();
                    if (!TextUtils.isEmpty(packageName)) {
                        appInfo.setIcon(AppIconLoader.getAppIcon(packageManager, packageName));
                    }
                }
                subscriber.onNext("");
                subscriber.onCompleted();
            }
        }).subscribeOn(AppSchedulers.getInstance().ioScheduler()).observeOn(AppSchedulers.getInstance().mainScheduler()).subscribe(new Subscriber<String>() {
            @Override
            public void onNext(String s) {
            }

            // An error here calls nothing, so the listener only ever hears about completion
            // through onFinish, never onSuccess or onFailure.
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onCompleted() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        });
        subscriptions.add(loadAppIconSubscription);
    }

    public void dispose() {
        // clear unsubscribes every pending load and empties the composite, which stays usable for
        // later calls.
        subscriptions.clear();
    }

    //=========================私有方法，用于读取存储管理图标============================

    private Map<String, Long> readCachedIcons() {
        File iconDir = new File(this.getIconDir());
        // list returns null when the folder is missing or unreadable, which yields an empty map,
        // so every package is then treated as uncached.
        String[] fileNames = iconDir.list();
        Map<String, Long> cachedIcons = new HashMap<>();
        if (fileNames != null) {
            for (String fileName : fileNames) {
                if (isIconFile(fileName)) {
                    String packageName = parsePackageName(fileName);
                    long version = parseVersion(fileName);
                    cachedIcons.put(packageName, version);
                }
            }
        }
        return cachedIcons;
    }

    private void saveIcon(Drawable icon, String packageName, long version) {
        TextBitmapUtil.saveToFile(icon, new File(iconFilePath(packageName, version)));
    }

    private String iconFilePath(String packageName, long version) {
        // The format is <package>_<version>.png, the one that the parse methods below read back.
        return getIconDir() + File.separator + packageName + "_" + version + ".png";
    }

    public String getIconPath(String packageName) {
        // Empty or null names give an empty path. Otherwise the path is for the installed version,
        // whether or not that file exists yet.
        if (TextUtils.isEmpty(packageName)) {
            return "";
        }
        long version = AppIconLoader.getAppVersion(packageManager, packageName);
        return iconFilePath(packageName, version);
    }

    private String parsePackageName(String fileName) {
        if (fileName.contains("_")) {
            String str = fileName.replace(".png", "");
            // For example, com.example.app_12 splits into com.example.app and 12. A package name
            // with its own underscore splits into three or more parts and yields an empty name.
            String[] parts = str.split("_");
            if (parts.length == 2) {
                return parts[0];
            }
        }
        return "";
    }

    private long parseVersion(String fileName) {
        if (fileName.contains("_")) {
            String str = fileName.replace(".png", "");
            String[] parts = str.split("_");
            if (parts.length == 2) {
                String versionStr = parts[1];
                if (!TextUtils.isEmpty(versionStr)) {
                    // Non-numeric text after the underscore makes parseLong throw
                    // NumberFormatException, which propagates to the caller.
                    return Long.parseLong(versionStr);
                }
            }
        }
        // -1 marks an unparsable name; together with the empty package name, such a file lands in
        // the map under the key "".
        return -1;
    }

    private boolean isIconFile(String fileName) {
        return fileName.contains("_") && fileName.endsWith(".png");
    }

    /**
     * 图标缓存事件回调
     **/
    public interface IconCacheListener {
        void onSuccess();

        void onFailure();

        void onFinish();
    }
}
