// Stand-in for the app maker's junk-clean library (com.superx.android.cleanlibrary, not served by any
// registry): the junk scanner. It walks this device's storage for the caches of the installed apps
// (Android/data/<package>/cache on external storage, and this app's own cache), .apk files, empty folders
// and the folders of uninstalled apps left in Android/data and Android/obb; the packages on the white
// list are left out. scan() runs on the caller's (background) thread; the listeners are called on the
// main thread.
package com.superx.android.cleanlibrary.clean;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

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
        void onCacheProgress(long size);

        void onApkProgress(long size);

        void onEmptyGroupProgress(long size);

        void onSecondGroupProgress(long size);
    }

    /** Each group once, with its items and their total size in bytes. */
    public interface ResultListener {
        void onCacheFound(List<BaseJunk> junks, long size);

        void onApkFound(List<BaseJunk> junks, long size);

        /** Neither caches nor .apk files were found (instead of onCacheFound and onApkFound). */
        void onCacheAndApkNotFound();

        /** Empty folders. */
        void onEmptyGroupFound(List<BaseJunk> junks, long size);

        void onEmptyGroupNotFound();

        /** Folders left by uninstalled apps. */
        void onSecondGroupFound(List<BaseJunk> junks, long size);

        void onSecondGroupNotFound();
    }

    private static final int MAX_DEPTH = 12;
    private static final long PATH_INTERVAL_MS = 50;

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

    /** Scans and returns the total size found, in bytes. Any listener may be null. */
    public long scan(final ScanListener scan, final ProgressListener progress, final ResultListener result) {
        if (scan != null) post(scan::onStarted);
        PackageManager pm = context.getPackageManager();
        Set<String> installed = new HashSet<>();
        for (ApplicationInfo app : pm.getInstalledApplications(0)) {
            installed.add(app.packageName);
        }
        File storage = Environment.getExternalStorageDirectory();
        File android = storage != null ? new File(storage, "Android") : null;

        // App caches.
        final List<BaseJunk> caches = new ArrayList<>();
        long[] cacheSize = {0};
        for (String pkg : installed) {
            if (cancelled) return 0;
            if (whiteList.contains(pkg)) continue;
            if (android != null) {
                addCache(caches, cacheSize, pm, pkg, new File(android, "data/" + pkg + "/cache"), scan, progress);
            }
            if (pkg.equals(context.getPackageName())) {
                addCache(caches, cacheSize, pm, pkg, context.getCacheDir(), scan, progress);
            }
        }

        // .apk files and empty folders, outside the apps' own folders.
        final List<BaseJunk> apks = new ArrayList<>();
        final List<BaseJunk> empties = new ArrayList<>();
        long[] apkSize = {0};
        long[] emptySize = {0};
        if (storage != null) {
            walk(storage, 0, android, pm, apks, apkSize, empties, emptySize, scan, progress);
        }
        if (cancelled) return 0;
        if (result != null) {
            final long caSize = cacheSize[0];
            final long apSize = apkSize[0];
            post(() -> {
                if (caches.isEmpty() && apks.isEmpty()) {
                    result.onCacheAndApkNotFound();
                } else {
                    result.onCacheFound(caches, caSize);
                    result.onApkFound(apks, apSize);
                }
            });
            final long emSize = emptySize[0];
            post(() -> {
                if (empties.isEmpty()) result.onEmptyGroupNotFound();
                else result.onEmptyGroupFound(empties, emSize);
            });
        }

        // Folders of uninstalled apps.
        final List<BaseJunk> residues = new ArrayList<>();
        long residueSize = 0;
        if (android != null) {
            for (String area : new String[]{"data", "obb"}) {
                File[] dirs = new File(android, area).listFiles();
                if (dirs == null) continue;
                for (File dir : dirs) {
                    if (cancelled) return 0;
                    String pkg = dir.getName();
                    if (!dir.isDirectory() || installed.contains(pkg) || whiteList.contains(pkg)) continue;
                    path(scan, dir);
                    long[] sizeCount = measure(dir, 0);
                    BaseJunk junk = junk(BaseJunk.TYPE_RESIDUAL, pkg, dir, sizeCount);
                    junk.setPackageName(pkg);
                    residues.add(junk);
                    residueSize += sizeCount[0];
                    if (progress != null) {
                        final long now = residueSize;
                        post(() -> progress.onSecondGroupProgress(now));
                    }
                }
            }
        }
        if (cancelled) return 0;
        if (result != null) {
            final long reSize = residueSize;
            post(() -> {
                if (residues.isEmpty()) result.onSecondGroupNotFound();
                else result.onSecondGroupFound(residues, reSize);
            });
        }
        if (scan != null) post(scan::onFinished);
        return cacheSize[0] + apkSize[0] + emptySize[0] + residueSize;
    }

    private void addCache(List<BaseJunk> caches, long[] total, PackageManager pm, String pkg, File dir,
                          ScanListener scan, final ProgressListener progress) {
        if (dir == null || !dir.isDirectory()) return;
        path(scan, dir);
        long[] sizeCount = measure(dir, 0);
        if (sizeCount[1] == 0) return;
        BaseJunk junk = junk(BaseJunk.TYPE_CACHE, pkg, dir, sizeCount);
        try {
            ApplicationInfo app = pm.getApplicationInfo(pkg, 0);
            junk.setName(String.valueOf(app.loadLabel(pm)));
            junk.setIcon(app.loadIcon(pm));
        } catch (PackageManager.NameNotFoundException e) {
            // Keep the package name as the name.
        }
        junk.setPackageName(pkg);
        caches.add(junk);
        total[0] += sizeCount[0];
        if (progress != null) {
            final long now = total[0];
            post(() -> progress.onCacheProgress(now));
        }
    }

    /**
     * Finds .apk files and empty folders under dir. The Android folder (the apps' own files) is not
     * entered, and folders right under the storage root are not reported as empty.
     */
    private void walk(File dir, int depth, File skip, PackageManager pm, List<BaseJunk> apks, long[] apkSize,
                      List<BaseJunk> empties, long[] emptySize, ScanListener scan, final ProgressListener progress) {
        if (cancelled || depth > MAX_DEPTH || dir.equals(skip)) return;
        File[] children = dir.listFiles();
        if (children == null) return;
        path(scan, dir);
        if (children.length == 0) {
            if (depth >= 2) {
                empties.add(junk(BaseJunk.TYPE_EMPTY_FOLDER, dir.getAbsolutePath(), dir, new long[]{dir.length(), 0}));
                emptySize[0] += dir.length();
                if (progress != null) {
                    final long now = emptySize[0];
                    post(() -> progress.onEmptyGroupProgress(now));
                }
            }
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                walk(child, depth + 1, skip, pm, apks, apkSize, empties, emptySize, scan, progress);
            } else if (child.getName().toLowerCase(Locale.US).endsWith(".apk")) {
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
                    post(() -> progress.onApkProgress(now));
                }
            }
        }
    }

    private static BaseJunk junk(int type, String name, File file, long[] sizeCount) {
        BaseJunk junk = new BaseJunk();
        junk.setType(type);
        junk.setName(name);
        junk.setPath(file.getAbsolutePath());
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
