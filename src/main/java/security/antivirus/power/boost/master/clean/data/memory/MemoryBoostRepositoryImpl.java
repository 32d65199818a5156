/*
 * Implements the memory-boost repository with the boost library's process scanner and killer,
 * keeping times, sizes and percents in a tray AppPreferences store. Each scan first loads the
 * black list, then builds a modern or legacy scanner and hands the result to an Rx subscriber; a
 * forced scan in getBoostList or getAllBoostList also saves the summed boostable memory size. Both
 * kill paths end by calling refreshJunkSize, which rescans and stores the boostable size left
 * afterwards. getMemoryPercent, recordBoostTime and setRandomMemoryPercent share stored times and
 * percents to decide whether a real or a saved random percent is shown.
 */
package security.antivirus.power.boost.master.clean.data.memory;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.fast.android.boostlibrary.model.AppInfo;
import com.fast.android.boostlibrary.process.BlackListLoader;
import com.fast.android.boostlibrary.process.LegacyProcessScanner;
import com.fast.android.boostlibrary.process.ModernProcessScanner;
import com.fast.android.boostlibrary.process.ProcessFilter;
import com.fast.android.boostlibrary.process.ProcessKiller;
import com.fast.android.boostlibrary.process.ProcessScanner;
import com.fast.android.boostlibrary.process.SystemHelper;
import com.fast.android.boostlibrary.process.TaskRunner;

import rx.functions.Action1;
import rx.Observable;
import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.Security;
import security.antivirus.power.boost.master.clean.util.AppIconLoader;
import security.antivirus.power.boost.master.clean.util.DeviceUtils;
import security.antivirus.power.boost.master.clean.util.appicon.AppIconCache;
import security.antivirus.power.boost.master.clean.util.bus.EventBus;
import security.antivirus.power.boost.master.clean.util.notification.NotifyStub;

public class MemoryBoostRepositoryImpl implements MemoryBoostRepository {

    /**
     * Tray keys defined here; the last boost time key comes from a string resource, and the scan
     * time and random percent keys are inline literals, so all must stay unchanged to keep reading
     * stored values.
     */
    private static final String KEY_LAST_MEMORY_SIZE = "KEY_LAST_MEMORY_SIZE";
    private static final String KEY_LAST_MEMORY_READ_TIME = "KEY_LAST_MEMORY_READ_TIME";
    private static final String KEY_LAST_MEMORY_PERCENT = "KEY_LAST_MEMORY_PERCENT";
    private static final String KEY_RANDOM_PKGS = "KEY_RANDOM_PKGS";
    private static final String KEY_MEMORY_JUNK_SIZE = "KEY_MEMORY_JUNK_SIZE";

    private Context context;
    private ActivityManager activityManager;
    /**
     * Single store for every value this class persists; each read passes its own default, used
     * when the key was never written.
     */
    private net.grandcentrix.tray.AppPreferences prefs;
    private AppIconCache cacheHelper;

    /**
     * A null context makes checkNotNull throw NullPointerException before any other field is set;
     * the given context is kept as is, not swapped for the application context.
     */
    public MemoryBoostRepositoryImpl(Context context) {
        this.context = com.google.common.base.Preconditions.checkNotNull(context);
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        prefs = new net.grandcentrix.tray.AppPreferences(this.context);
        cacheHelper = new AppIconCache(context);
    }

    /**
     * Emits one list per subscription once the black list loads and the scan calls back, then
     * completes; an empty scan still emits an empty list. onBackpressureDrop discards the list if
     * the subscriber has requested nothing.
     */
    @Override
    public Observable<List<Security>> getRunningSecurities(final boolean force) {
        return Observable.create(new Observable.OnSubscribe<List<Security>>() {
            @Override
            public void call(final Subscriber<? super List<Security>> subscriber) {
                BlackListLoader.load(context, new BlackListLoader.Callback() {
                    @Override
                    public void onLoaded(List<String> blackList) {
                        ProcessScanner scanner = getScanner();
                        scanner.scan(new ProcessScanner.ScanCallback() {
                            @Override
                            public void onScanned(List<AppInfo> list) {
                                // One Security per app that may be boosted, keeping only the package
                                // name, app name and memory size.
                                List<Security> securities = new ArrayList<>();
                                for (AppInfo info : ProcessFilter.filterBoostable(list)) {
                                    securities.add(toSecurity(info));
                                }
                                subscriber.onNext(securities);
                                subscriber.onCompleted();
                            }
                        }, blackList, force);
                    }
                });
            }
        }).onBackpressureDrop();
    }

    /**
     * Copies only package name, app name and memory size; any other Security fields keep their
     * defaults.
     */
    private Security toSecurity(AppInfo app) {
        Security security = new Security();
        security.setPackageName(app.getPackageName());
        security.setAppName(app.getAppName());
        security.setMemorySize(app.getMemorySize());
        return security;
    }

    @Override
    public Observable<List<Security>> killSecurityApps(final List<Security> securityApps) {
        // An empty list returns Observable.empty(), which completes without emitting and never
        // reaches refreshJunkSize; a null list throws NullPointerException here, at call time.
        // Otherwise the kills run on the subscribing thread when subscribed.
        if (securityApps.isEmpty()) {
            return Observable.empty();
        }

        return Observable.create(new Observable.OnSubscribe<List<Security>>() {
            @Override
            public void call(Subscriber<? super List<Security>> subscriber) {

                for (Security security : securityApps) {
                    String pkg = security.getPackageName();
                    // Entries with a null or empty package name are skipped, but the full input
                    // list is still passed to subscriber.onNext.
                    if (TextUtils.isEmpty(pkg)) {
                        continue;
                    }

                    ProcessKiller.killProcess(pkg, activityManager);
                }

                subscriber.onNext(securityApps);
                subscriber.onCompleted();

                // Runs after onCompleted, so the rescan it starts is not part of what subscribers
                // receive; its result only lands in getLastMemorySize.
                refreshJunkSize();
            }
        });
    }

    /**
     * Returns at once; the filtering and kills happen in the task given to TaskRunner.
     */
    @Override
    public void killProcesses(final List<AppInfo> apps) {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {

                List<String> proPkgs = new ArrayList<>();
                for (AppInfo app : apps) {

                    // Skips entries with no package name, and type 2 entries unless checked; every
                    // other entry is killed whether checked or not. Example: A type 1 unchecked, B
                    // type 2 unchecked, C type 2 checked kills A and C.
                    if (TextUtils.isEmpty(app.getPackageName())
                            || (app.getType() == 2 && !app.isChecked())) {
                        continue;
                    }

                    proPkgs.add(app.getPackageName());
                }

                for (String pkg : proPkgs) {
                    ProcessKiller.killProcess(pkg, activityManager);
                }

                refreshJunkSize();

                EventBus.getInstance().post("refresh_memory_notice");

            }
        }, new Action1() {
            @Override
            public void call(Object timer) {
            }
        });
    }

    public void saveLastMemorySize(long size) {
        prefs.put(KEY_LAST_MEMORY_SIZE, size);
    }

    private void saveLastMemoryReadTime() {
        prefs.put(KEY_LAST_MEMORY_READ_TIME, System.currentTimeMillis());
    }

    /**
     * Defaults to 0, so the first getMemoryPercent call after the cooldown always finds more than
     * 72 seconds elapsed and reads real usage.
     */
    private long getLastMemoryReadTime() {
        return prefs.getLong(KEY_LAST_MEMORY_READ_TIME, 0L);
    }

    /**
     * 55 is returned until a real reading has been saved.
     */
    private int getLastMemoryPercent() {
        return prefs.getInt(KEY_LAST_MEMORY_PERCENT, 55);
    }

    private void saveLastMemoryPercent(int percent) {
        prefs.put(KEY_LAST_MEMORY_PERCENT, percent);
    }

    /**
     * Default 0 means no boost recorded, so isBoostTimeout and isBoostNeeded are true from the
     * first run.
     */
    @Override
    public long getLastBoostTime() {
        String key = context.getString(R.string.memory_key_last_boost_time);
        return prefs.getLong(key, 0L);
    }

    /**
     * Stores wall-clock milliseconds; the ten-minute window checked by isBoostTimeout,
     * isBoostNeeded and getMemoryPercent starts from this value.
     */
    @Override
    public void recordBoostTime() {
        String key = context.getString(R.string.memory_key_last_boost_time);
        prefs.put(key, System.currentTimeMillis());
    }

    @Override
    public long getMemoryJunkScanTime() {
        return prefs.getLong("memory_junk_scan_time", 0L);
    }

    @Override
    public void setMemoryJunkScanTime(long time) {
        prefs.put("memory_junk_scan_time", time);
    }

    /**
     * Reads the '#'-joined list that saveRandomPackages stores and emits it as one list, then
     * completes.
     */
    @Override
    public Observable<List<String>> getRandomPackages() {
        return Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {

                // A missing or empty value completes without emitting a list.
                String pkgs = prefs.getString(KEY_RANDOM_PKGS, "");
                if (TextUtils.isEmpty(pkgs)) {
                    subscriber.onCompleted();
                    return;
                }

                // String.split drops trailing empty strings: "a#b" gives [a, b], while "#" gives
                // an empty array, which the next check turns into a completion without a list.
                String[] pkgArray = pkgs.split("#");
                if (pkgArray == null || pkgArray.length == 0) {
                    subscriber.onCompleted();
                    return;
                }

                List<String> savedRandomPackages = new ArrayList<>();
                for (String pkg : pkgArray) {
                    savedRandomPackages.add(pkg);
                }

                subscriber.onNext(savedRandomPackages);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Picks no random entries: it keeps the first seven installed packages, or all if fewer, in
     * the order AppIconLoader returns them, then stores them and refreshes their icons on
     * TaskRunner.
     */
    @Override
    public void saveRandomPackages() {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                List<String> packages = AppIconLoader.getInstalledPackages();
                List<String> randomPackages = new ArrayList<>();
                StringBuffer sb = new StringBuffer();

                int max = packages.size() > 7 ? 7 : packages.size();
                for (int i = 0; i < max; i++) {
                    String pkg = packages.get(i);
                    randomPackages.add(pkg);

                    sb.append(pkg);
                    // Separators go only between entries: three packages store "a#b#c"; no
                    // packages store an empty string, which getRandomPackages treats as nothing
                    // saved.
                    if (i != max - 1) {
                        sb.append("#");
                    }
                }

                prefs.put(KEY_RANDOM_PKGS, sb.toString());
                cacheHelper.refreshIcons(randomPackages, null);
            }
        });
    }

    /**
     * True once 600000 ms (ten minutes) have passed since the last boost, including exactly
     * 600000; a never-recorded boost time of 0 makes it true.
     */
    @Override
    public boolean isBoostTimeout() {
        return System.currentTimeMillis() - getLastBoostTime()
                >= 600000L;
    }

    @Override
    public String formatTime(long time) {
        return DeviceUtils.formatSize(time);
    }

    /**
     * Emits a single empty string after the delay, then completes; delay without a scheduler
     * argument runs on RxJava's computation scheduler.
     */
    @Override
    public Observable<String> getDelayedEmpty(int delayMilliseconds) {
        return Observable.just("").delay(delayMilliseconds, TimeUnit.MILLISECONDS);
    }

    /**
     * Emits up to four installed packages other than the launcher and input method, or signals
     * onError when the installed list is null or empty.
     */
    @Override
    public Observable<ArrayList<String>> getUnusedPackages() {
        return Observable.create(new Observable.OnSubscribe<ArrayList<String>>() {
            @Override
            public void call(Subscriber<? super ArrayList<String>> subscriber) {
                fetchUnusedPackages(subscriber);
            }
        });
    }

    /**
     * Static, so it uses DroidApplication's app context rather than the context field; the
     * subscriber is raw, hence the Object cast on emit.
     */
    private static void fetchUnusedPackages(Subscriber subscriber) {

        List<String> InstalledPackages = AppIconLoader.getInstalledPackages();
        final List<String> excludePkgs = new ArrayList<String>();
        excludePkgs.add(SystemHelper.getLauncherPackage(
                DroidApplication.getAppContext()));
        excludePkgs.add(SystemHelper.getInputMethodPackage(
                DroidApplication.getAppContext()));

        final ArrayList<String> unusedList = new ArrayList<>();

        if (InstalledPackages != null && InstalledPackages.size() > 0) {

            for (String packageName : InstalledPackages) {

                if (excludePkgs.contains(packageName)) {
                    continue;
                }

                // Checked after the exclusion test and before adding, so at most four names are
                // kept. Example: [launcher, a, b, c, d, e] yields [a, b, c, d].
                if (unusedList.size() >= 4) {
                    break;
                }
                unusedList.add(packageName);

            }

            subscriber.onNext((Object) unusedList);
            subscriber.onCompleted();
        } else {
            subscriber.onError(new Throwable("InstalledPackagesList is null"));
        }

    }

    /**
     * A non-empty scan emits the boostable subset, which may itself be empty; an empty scan goes
     * to onError instead of emitting.
     */
    @Override
    public Observable<List<AppInfo>> getBoostList(final boolean force) {
        return Observable.create(new Observable.OnSubscribe<List<AppInfo>>() {
            @Override
            public void call(final Subscriber<? super List<AppInfo>> subscriber) {
                BlackListLoader.load(context,
                        new BlackListLoader.Callback() {
                            @Override
                            public void onLoaded(List<String> blackList) {
                                final ProcessScanner scanner = getScanner();
                                scanner.scan(new ProcessScanner.ScanCallback() {
                                    @Override
                                    public void onScanned(
                                            List<AppInfo> list) {

                                        if (list.size() > 0) {
                                            subscriber.onNext(ProcessFilter.filterBoostable(list));
                                            subscriber.onCompleted();
                                        } else {
                                            subscriber
                                                    .onError(new Throwable("boost list size is 0"));
                                        }
                                        // With force, the boostable size is saved after the
                                        // subscriber is notified, on the emit and error paths
                                        // alike; filterBoostable runs a second time for this.
                                        if (force) {
                                            saveSizeOf(ProcessFilter.filterBoostable(list));
                                        }
                                    }
                                }, blackList, force);
                            }
                        });
            }
        });
    }

    /**
     * Unlike getBoostList, emits the full unfiltered scan even when empty and calls no onError
     * itself; only the size saved with force uses the boostable subset.
     */
    @Override
    public Observable<List<AppInfo>> getAllBoostList(final boolean force) {
        return Observable.create(new Observable.OnSubscribe<List<AppInfo>>() {
            @Override
            public void call(final Subscriber<? super List<AppInfo>> subscriber) {
                BlackListLoader.load(context,
                        new BlackListLoader.Callback() {
                            @Override
                            public void onLoaded(List<String> blackList) {
                                final ProcessScanner scanner = getScanner();
                                scanner.scan(new ProcessScanner.ScanCallback() {
                                    @Override
                                    public void onScanned(
                                            List<AppInfo> list) {
                                        subscriber.onNext(list);
                                        subscriber.onCompleted();

                                        if (force) {
                                            saveSizeOf(ProcessFilter.filterBoostable(list));
                                        }
                                    }
                                }, blackList, force);
                            }
                        });
            }
        }).onBackpressureDrop();
    }

    // After the boost cooldown the real usage is read again at most every 72 seconds;
    // within the cooldown the saved random percent is shown.
    @Override
    public int getMemoryPercent() {
        int percent;
        long now = System.currentTimeMillis();

        // Strictly more than 600000 ms since the last boost; exactly ten minutes still counts as
        // inside the cooldown here.
        if (now - getLastBoostTime() > 600000L) {

            // Example: last read at 10000 ms and now 50000 ms gives 40000, under 72000, so the
            // saved percent is reused without a new reading.
            if (now - getLastMemoryReadTime() < 72000.0) {
                percent = getLastMemoryPercent();
            } else {
                percent = SystemHelper.getMemoryUsagePercent(context);
                saveLastMemoryReadTime();
                saveLastMemoryPercent(percent);
                // The notification event is posted only on a fresh reading, not when a cached or
                // random percent is returned.
                postMemoryNotification();
            }
        } else {
            // Returns whatever setRandomMemoryPercent last stored, or 55.
            percent = getSavedRandomPercent();
        }

        return percent;
    }

    private void postMemoryNotification() {
        EventBus.getInstance().post(new NotifyStub());
    }

    /**
     * Sums memory sizes with no filtering of its own; every caller here passes the boostable
     * subset, and an empty list stores 0.
     */
    public void saveSizeOf(List<AppInfo> list) {
        long size = 0;
        for (AppInfo info : list) {
            size += info.getMemorySize();
        }
        saveLastMemorySize(size);
    }

    /**
     * Starts on TaskRunner and returns nothing; the rescan always passes true for force and only
     * updates the stored last memory size.
     */
    @Override
    public void refreshJunkSize() {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                BlackListLoader.load(context,
                        new BlackListLoader.Callback() {
                            @Override
                            public void onLoaded(List<String> blackList) {
                                ProcessScanner scanner = getScanner();
                                scanner.scan(new ProcessScanner.ScanCallback() {
                                    @Override
                                    public void onScanned(
                                            List<AppInfo> list) {
                                        saveSizeOf(ProcessFilter.filterBoostable(list));
                                    }
                                }, blackList, true);
                            }
                        });
            }
        });
    }

    @Override
    public long getLastMemorySize() {
        return prefs.getLong(KEY_LAST_MEMORY_SIZE, 0L);
    }

    @Override
    public void clearCache() {
        cacheHelper.dispose();
    }

    /**
     * Separate from the last memory size: scans here never write it, only setMemoryJunkSize does.
     */
    @Override
    public long getMemoryJunkSize() {
        return prefs.getLong(KEY_MEMORY_JUNK_SIZE, 0L);
    }

    @Override
    public void setMemoryJunkSize(long size) {
        prefs.put(KEY_MEMORY_JUNK_SIZE, size);
    }

    @Override
    public boolean isBoostNeeded() {
        return System.currentTimeMillis() - getLastBoostTime()
                > 600000L;
    }

    /**
     * A new scanner is built for every scan, chosen by whether SystemHelper reports modern scan
     * support.
     */
    private ProcessScanner getScanner() {
        return SystemHelper.supportsModernScan() ? new ModernProcessScanner(context) : new LegacyProcessScanner(context);
    }

    /**
     * Builds a display percent from getMemoryPercent without storing it. At 70 or above the result
     * is 50 to 65 (nextInt(16) gives 0 to 15, plus 50); below 70 it is 2 to 4 under the input, so
     * 60 gives 56 to 58. Inside the cooldown the input is itself the last saved random percent.
     */
    @Override
    public int getRandomMemoryPercent() {
        int percent = getMemoryPercent();
        Random random = new Random();
        return percent >= 70 ? random.nextInt(16) + 50
                : (percent - (random.nextInt(3) + 2));
    }

    /**
     * Saves under a literal key read by getSavedRandomPercent, then posts the notification event.
     */
    @Override
    public void setRandomMemoryPercent(int percent) {
        prefs.put("KEY_RANDOM_MEMORY_PERCENT", percent);
        postMemoryNotification();
    }

    public int getSavedRandomPercent() {
        return prefs.getInt("KEY_RANDOM_MEMORY_PERCENT", 55);
    }

    @Override
    public void loadData() {
        saveRandomPackages();
    }
}
