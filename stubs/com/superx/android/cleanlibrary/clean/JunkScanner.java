// Stand-in for the app maker's junk-clean library (com.superx.android.cleanlibrary, not served by any
// registry): the junk scanner. It reports each kind of junk through the callback the app reads it from
// (CleanPresenter, CleanUpActivity and JunkType's group labels): the apps' internal caches ("System
// cache", group 0: the EmptyGroup callbacks; sizes from StorageStatsManager, which needs usage access),
// the caches of the installed apps on external storage (Android/data/<package>/cache, and this app's own
// cache; "Cache junk", group 1: the SecondGroup callbacks), .apk files ("Obsolete APKs", group 4: the
// Cache callbacks) and temporary files, *.tmp, *.temp and *.log ("Temporary files", group 5: the Apk
// callbacks); the last two are looked for outside the Android folder. The packages on the white list are
// left out. scan() runs on the caller's (background) thread; the listeners are called on the main thread.
package com.superx.android.cleanlibrary.clean;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.os.storage.StorageManager;

import com.superx.android.cleanlibrary.model.BaseJunk;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class JunkScanner {

    public interface ScanListener {
        void onStarted();

        /** The folder being looked at. */
        void onScanPath(String path);

        void onFinished();
    }

    /** Each gives the size found so far in its group, in bytes. */
    public interface ProgressListener {
        /** .apk files (group 4). */
        void onCacheProgress(long size);

        /** Temporary files (group 5). */
        void onApkProgress(long size);

        /** Internal app caches (group 0). */
        void onEmptyGroupProgress(long size);

        /** External app caches (group 1). */
        void onSecondGroupProgress(long size);
    }

    /** Each group once, with its items and their total size in bytes. */
    public interface ResultListener {
        /** .apk files, shown as "Obsolete APKs" (group 4). */
        void onCacheFound(List<BaseJunk> junks, long size);

        /** Temporary files, shown as "Temporary files" (group 5). */
        void onApkFound(List<BaseJunk> junks, long size);

        /** Neither .apk files nor temporary files were found (instead of onCacheFound and onApkFound). */
        void onCacheAndApkNotFound();

        /** The apps' internal caches, the "System cache" group (0). */
        void onEmptyGroupFound(List<BaseJunk> junks, long size);

        void onEmptyGroupNotFound();

        /** The apps' caches on external storage, shown as "Cache junk" (group 1). */
        void onSecondGroupFound(List<BaseJunk> junks, long size);

        void onSecondGroupNotFound();
    }

    private static final int MAX_DEPTH = 12;
    private static final long PATH_INTERVAL_MS = 50;
    private static final String[] TEMP_SUFFIXES = {".tmp", ".temp", ".log"};

    private final Context context;
    private final Set<String> whiteList = new HashSet<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;
    private long lastPathTime;

    public JunkScanner(Context context, List<String> whiteList) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (whiteList != null) this.whiteList.addAll(whiteList);
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Scans and returns the total size found in the groups the app cleans (external caches, .apk and
     * temporary files), in bytes. Any listener may be null.
     */
    public long scan(final ScanListener scan, final ProgressListener progress, final ResultListener result) {
        if (scan != null) post(scan::onStarted);
        PackageManager pm = context.getPackageManager();
        List<String> installed = new ArrayList<>();
        for (ApplicationInfo app : pm.getInstalledApplications(0)) {
            if (!whiteList.contains(app.packageName)) installed.add(app.packageName);
        }
        File storage = Environment.getExternalStorageDirectory();
        File android = storage != null ? new File(storage, "Android") : null;

        // Internal caches, as the system counts them.
        final List<BaseJunk> systemCaches = new ArrayList<>();
        long systemSize = 0;
        if (Build.VERSION.SDK_INT >= 26) {
            StorageStatsManager stats = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
            for (String pkg : installed) {
                if (cancelled) return 0;
                long bytes;
                try {
                    StorageStats one = stats.queryStatsForPackage(StorageManager.UUID_DEFAULT, pkg, Process.myUserHandle());
                    bytes = one.getCacheBytes();
                } catch (Exception e) {
                    // No usage access, or the package is gone: nothing known.
                    continue;
                }
                if (bytes <= 0) continue;
                BaseJunk junk = appJunk(BaseJunk.TYPE_SYSTEM_CACHE, pm, pkg, null, new long[]{bytes, 0});
                systemCaches.add(junk);
                systemSize += bytes;
                if (progress != null) {
                    final long now = systemSize;
                    post(() -> progress.onEmptyGroupProgress(now));
                }
            }
        }
        if (result != null) {
            final long size = systemSize;
            post(() -> {
                if (systemCaches.isEmpty()) result.onEmptyGroupNotFound();
                else result.onEmptyGroupFound(systemCaches, size);
            });
        }

        // App caches on external storage.
        final List<BaseJunk> caches = new ArrayList<>();
        long[] cacheSize = {0};
        for (String pkg : installed) {
            if (cancelled) return 0;
            if (android != null) {
                addCache(caches, cacheSize, pm, pkg, new File(android, "data/" + pkg + "/cache"), scan, progress);
            }
            if (pkg.equals(context.getPackageName())) {
                addCache(caches, cacheSize, pm, pkg, context.getCacheDir(), scan, progress);
            }
        }
        if (cancelled) return 0;
        if (result != null) {
            final long size = cacheSize[0];
            post(() -> {
                if (caches.isEmpty()) result.onSecondGroupNotFound();
                else result.onSecondGroupFound(caches, size);
            });
        }

        // .apk and temporary files, outside the apps' own folders.
        final List<BaseJunk> apks = new ArrayList<>();
        final List<BaseJunk> temps = new ArrayList<>();
        long[] apkSize = {0};
        long[] tempSize = {0};
        if (storage != null) {
            walk(storage, 0, android, pm, apks, apkSize, temps, tempSize, scan, progress);
        }
        if (cancelled) return 0;
        if (result != null) {
            final long apSize = apkSize[0];
            final long teSize = tempSize[0];
            post(() -> {
                if (apks.isEmpty() && temps.isEmpty()) {
                    result.onCacheAndApkNotFound();
                } else {
                    result.onCacheFound(apks, apSize);
                    result.onApkFound(temps, teSize);
                }
            });
        }
        if (scan != null) post(scan::onFinished);
        return cacheSize[0] + apkSize[0] + tempSize[0];
    }

    private void addCache(List<BaseJunk> caches, long[] total, PackageManager pm, String pkg, File dir,
                          ScanListener scan, final ProgressListener progress) {
        if (dir == null || !dir.isDirectory()) return;
        path(scan, dir);
        long[] sizeCount = measure(dir, 0);
        if (sizeCount[1] == 0) return;
        caches.add(appJunk(BaseJunk.TYPE_CACHE, pm, pkg, dir, sizeCount));
        total[0] += sizeCount[0];
        if (progress != null) {
            final long now = total[0];
            post(() -> progress.onSecondGroupProgress(now));
        }
    }

    /** An app's junk, named and drawn as the app. */
    private static BaseJunk appJunk(int type, PackageManager pm, String pkg, File dir, long[] sizeCount) {
        BaseJunk junk = junk(type, pkg, dir, sizeCount);
        try {
            ApplicationInfo app = pm.getApplicationInfo(pkg, 0);
            junk.setName(String.valueOf(app.loadLabel(pm)));
            junk.setIcon(app.loadIcon(pm));
        } catch (PackageManager.NameNotFoundException e) {
            // Keep the package name as the name.
        }
        junk.setPackageName(pkg);
        return junk;
    }

    /** Finds .apk and temporary files under dir. The Android folder (the apps' own files) is not entered. */
    private void walk(File dir, int depth, File skip, PackageManager pm, List<BaseJunk> apks, long[] apkSize,
                      List<BaseJunk> temps, long[] tempSize, ScanListener scan, final ProgressListener progress) {
        if (cancelled || depth > MAX_DEPTH || dir.equals(skip)) return;
        File[] children = dir.listFiles();
        if (children == null) return;
        path(scan, dir);
        for (File child : children) {
            String name = child.getName().toLowerCase(Locale.US);
            if (child.isDirectory()) {
                walk(child, depth + 1, skip, pm, apks, apkSize, temps, tempSize, scan, progress);
            } else if (name.endsWith(".apk")) {
                BaseJunk junk = junk(BaseJunk.TYPE_APK, child.getName(), child, new long[]{child.length(), 1});
                PackageInfo info = pm.getPackageArchiveInfo(child.getAbsolutePath(), 0);
                if (info != null && info.applicationInfo != null) {
                    info.applicationInfo.sourceDir = child.getAbsolutePath();
                    info.applicationInfo.publicSourceDir = child.getAbsolutePath();
                    junk.setPackageName(info.packageName);
                    junk.setName(String.valueOf(info.applicationInfo.loadLabel(pm)));
                    junk.setIcon(info.applicationInfo.loadIcon(pm));
                }
                apks.add(junk);
                apkSize[0] += child.length();
                if (progress != null) {
                    final long now = apkSize[0];
                    post(() -> progress.onCacheProgress(now));
                }
            } else if (isTemp(name)) {
                temps.add(junk(BaseJunk.TYPE_TEMP, child.getName(), child, new long[]{child.length(), 1}));
                tempSize[0] += child.length();
                if (progress != null) {
                    final long now = tempSize[0];
                    post(() -> progress.onApkProgress(now));
                }
            }
        }
    }

    private static boolean isTemp(String name) {
        for (String suffix : TEMP_SUFFIXES) {
            if (name.endsWith(suffix)) return true;
        }
        return false;
    }

    private static BaseJunk junk(int type, String name, File file, long[] sizeCount) {
        BaseJunk junk = new BaseJunk();
        junk.setType(type);
        junk.setName(name);
        junk.setPath(file != null ? file.getAbsolutePath() : null);
        junk.setSize(sizeCount[0]);
        junk.setCount((int) sizeCount[1]);
        junk.setSelected(true);
        return junk;
    }

    /** {bytes, files} under file. */
    private long[] measure(File file, int depth) {
        if (file.isFile()) return new long[]{file.length(), 1};
        long[] total = {0, 0};
        File[] children = depth <= MAX_DEPTH ? file.listFiles() : null;
        if (children == null || cancelled) return total;
        for (File child : children) {
            long[] one = measure(child, depth + 1);
            total[0] += one[0];
            total[1] += one[1];
        }
        return total;
    }

    private void path(final ScanListener scan, File dir) {
        long now = SystemClock.uptimeMillis();
        if (scan == null || now - lastPathTime < PATH_INTERVAL_MS) return;
        lastPathTime = now;
        final String path = dir.getAbsolutePath();
        post(() -> scan.onScanPath(path));
    }

    private void post(Runnable runnable) {
        main.post(() -> {
            if (!cancelled) runnable.run();
        });
    }
}
