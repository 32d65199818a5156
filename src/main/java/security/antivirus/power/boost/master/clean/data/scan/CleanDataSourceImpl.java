/*
 * Bridges the scan screens to three back ends: a Tray AppPreferences store for counters and flags,
 * Android system services (PackageManager through reflection, browser content providers,
 * ClipboardManager) for finding and removing junk and privacy traces, and the CloudScanner
 * singleton for virus scans. Scan and clear operations are built with Observable.create, so
 * nothing runs until someone subscribes, and each subscription runs its query again on the
 * subscribing thread. The reflected PackageManager methods are looked up once in the constructor,
 * and scanAppCache relies on that lookup. Cloud scans go through initCloudScanner and
 * startQuickScan, and startQuickScan also retries init itself when no init has succeeded.
 */
package security.antivirus.power.boost.master.clean.data.scan;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.RemoteException;
import android.os.StatFs;
import android.text.TextUtils;

import com.trustlook.sdk.cloudscan.CloudScanListener;

import rx.functions.Func1;
import rx.Observable;
import rx.Subscriber;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.google.common.base.Preconditions;

import security.antivirus.power.boost.master.clean.data.Security;
import security.antivirus.power.boost.master.clean.util.AppIconLoader;
import security.antivirus.power.boost.master.clean.util.Logger;

public class CleanDataSourceImpl implements CleanDataSource {
    /**
     * Backs every getter and setter pair below. Each getter passes its own default, so a key never
     * written reads as 0 or false, or as true for is_first_clean, applock_click_first and
     * browse_click_first.
     */
    private net.grandcentrix.tray.AppPreferences prefs;
    private ClipboardManager clipboard;
    /**
     * Found by reflection in the constructor. If the lookup throws NoSuchMethodException the field
     * stays null, and the invoke in queryAppCache then throws a NullPointerException that is
     * passed to subscriber.onError.
     */
    private Method getPackageSizeInfoMethod;
    private Method freeStorageMethod;
    private ContentResolver resolver;
    private Context context;
    private PackageManager packageManager;

    /**
     * Process-wide singleton, so its initialized state is shared with every other holder of the
     * instance; the cloud methods below only pass calls through to it.
     */
    private CloudScanner cloudScanner;
    public CleanDataSourceImpl(Context context) {
        // Keeping the application context instead of the caller's context means this object does
        // not hold on to an Activity. checkNotNull throws NullPointerException if
        // getApplicationContext returns null.
        this.context = Preconditions.checkNotNull(context.getApplicationContext());
        this.resolver = this.context.getContentResolver();
        this.clipboard =
                (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
        this.packageManager = this.context.getPackageManager();
        this.prefs = new net.grandcentrix.tray.AppPreferences(this.context);
        // Gets the caller's context, but CloudScanner keeps only its application context. Only the
        // first call to getInstance in the process uses it.
        this.cloudScanner = CloudScanner.getInstance(context);

        // Methods are matched by exact parameter types: (String, IPackageStatsObserver) and (long,
        // IPackageDataObserver). A missing method only prints a stack trace, so the constructor
        // does not fail here.
        try {
            getPackageSizeInfoMethod = packageManager.getClass().
                    getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);

            freeStorageMethod = packageManager.getClass().
                    getMethod("freeStorageAndNotify", long.class, IPackageDataObserver.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<String> getPackageNames() {
        // Gives AppIconLoader's full package list, which is a different list from the
        // getScanPackageNames list that queryAppCache walks.
        return AppIconLoader.getPackageNames();
    }

    @Override
    public Observable<List<Security>> scanAppCache() {
        // The subscribing thread stays blocked inside queryAppCache until every package's stats
        // callback has arrived.
        return Observable.create((Observable.OnSubscribe<List<Security>>)
                subscriber ->  queryAppCache(subscriber));
    }

    /**
     * Looks up each scan package's cache size through the reflected getPackageSizeInfo. Each app
     * with a non-empty cache becomes a Security with app name, package name and cache size.
     */
    private void queryAppCache(Subscriber subscriber) {
        List<String> packageNames = AppIconLoader.getScanPackageNames();
        // The stats callbacks arrive through a binder stub, possibly on other threads and at the
        // same time, so additions go through a synchronized list.
        List<Security> securities = Collections.synchronizedList(new ArrayList<>());
        // One count per package, released in finally so a callback that throws still counts down.
        // With zero packages the latch starts at 0, await returns at once and an empty list is
        // emitted.
        final CountDownLatch latch = new CountDownLatch(packageNames.size());
        try {
            for (final String packageName : packageNames) {
                getPackageSizeInfoMethod.invoke(packageManager, packageName, new IPackageStatsObserver.Stub() {
                    @Override
                    public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) throws RemoteException {
                        try {
                            // The succeeded flag is not read; only cacheSize decides. Example:
                            // three packages reporting caches of 0, 4096 and 0 bytes give a
                            // one-element list for the 4096-byte app.
                            if (pStats.cacheSize > 0) {
                                Security security = new Security();
                                security.setAppName(AppIconLoader.getAppName(packageName));
                                security.setPackageName(packageName);
                                security.setCacheSize(pStats.cacheSize);
                                securities.add(security);
                            }
                        } finally {
                            latch.countDown();
                        }
                    }
                });
            }

            // Waits until all invocations have reported, then emits the whole list once. A
            // reflection failure or an interrupt skips both emissions and goes to onError instead.
            latch.await();
            subscriber.onNext(securities);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
            e.printStackTrace();
        }
    }

    @Override
    public Observable<Security> scanBookmarks() {
        // From API 23 (M) no provider query is made, and Observable.empty() is returned instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Observable.empty();
        }
        // Each cursor row becomes its own emission. onBackpressureDrop discards rows emitted while
        // downstream has no outstanding request.
        return Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                queryBookmarks((Subscriber<? super Security>) o);
            }

            public void queryBookmarks(Subscriber<? super Security> subscriber) {
                try {
                    // The selection keeps rows whose bookmark column is 0, which are browser
                    // history entries rather than saved bookmarks. clearBookmarks deletes with the
                    // same selection.
                    Cursor cursor = resolver.query(Uri.parse("content://browser/bookmarks"),
                            new String[]{"url", "title"}, "bookmark = 0", null, null);

                    if (cursor != null) {
                        Logger.log("tracer", "cursor : " + cursor.getCount());
                        while (cursor.moveToNext()) {
                            Security security = new Security();
                            security.setUrl(cursor.getString(cursor.getColumnIndex("url")));
                            security.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                            subscriber.onNext(security);
                        }
                        cursor.close();
                        subscriber.onCompleted();
                    } else {
                        // A null cursor is reported through subscriber.onError with a Throwable, not as
                        // an empty result.
                        subscriber.onError(new Throwable("scanInternetHistory is null"));
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).onBackpressureDrop();
    }
    @Override
    public Observable<Security> scanSearchHistory() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Observable.empty();
        }
        return Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                querySearchHistory((Subscriber<? super Security>) o);
            }

            public void querySearchHistory(Subscriber<? super Security> subscriber) {
                try {
                    Cursor cursor = resolver.query(Uri.parse("content://browser/searches"),
                            new String[]{"_id", "search", "date"}, null, null, null);
                    if (cursor != null) {
                        Logger.log("tracer", "cursor : " + cursor.getCount());
                        while (cursor.moveToNext()) {
                            Security security = new Security();
                            // Index 1 is "search" because of the projection order above (_id,
                            // search, date). The search term is stored in the url field.
                            security.setUrl(cursor.getString(1));
                            subscriber.onNext(security);
                        }
                        cursor.close();
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new Throwable("scanSearchHistory is null"));
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).onBackpressureDrop();
    }

    @Override
    public Observable<Security> scanClipboard() {
        // There is no API-level check here, unlike the browser scans, so the clipboard is read on
        // every version.
        return Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
               queryClipboard((Subscriber<? super Security>) o);
            }
            public void queryClipboard(Subscriber<? super Security> subscriber) {
                try {
                    ClipData clipData = clipboard.getPrimaryClip();
                    if (clipData != null) {
                        int itemCount = clipData.getItemCount();
                        int logicItemCount = 0;
                        CharSequence firstText = null;
                        // Only items whose text is non-empty are counted. Example: item texts "",
                        // "abc" and "de" give clipCount 2 and clipText "abc"; items without text,
                        // such as URIs, return null and are skipped.
                        for (int i = 0; i < itemCount; i++) {
                            CharSequence itemText = clipData.getItemAt(i).getText();
                            if (!TextUtils.isEmpty(itemText)) {
                                logicItemCount++;
                                if (firstText == null) {
                                    firstText = itemText;
                                }
                            }
                        }

                        // A clip with no usable text ends in onError with the same message as a
                        // missing clip, not in an empty completion. Callers have to treat that
                        // error as "nothing found".
                        if (logicItemCount > 0) {
                            Security security = new Security();
                            security.setClipCount(logicItemCount);
                            security.setClipText(firstText.toString());
                            subscriber.onNext(security);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new Throwable("scanClipContent is null"));
                        }
                    } else {
                        subscriber.onError(new Throwable("scanClipContent is null"));
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<Security> emitSecurity(Security security) {
        return Observable.just(security);
    }

    @Override
    public Observable<List<Security>> freeStorageSpace(List<Security> junks) {
        // The scan time is stored on every call, even when the list is empty or the API level
        // means nothing is freed.
        prefs.put("cache_junk_scan_time", System.currentTimeMillis());
        if (!junks.isEmpty()) {
            // The reflective free call runs only below API 21. On newer versions and for an empty
            // list, Observable.empty() is returned and nothing is freed.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return Observable.create(new Observable.OnSubscribe() {
                    @Override
                    public void call(Object o) {
                       queryFreeStorage((Subscriber<? super List<Security>>) o);
                    }
                    public void queryFreeStorage(Subscriber<? super List<Security>> subscriber) {
                        // A latch of 1 turns the asynchronous onRemoveCompleted callback into a
                        // blocking wait, so the emission below happens only after the system
                        // reports back.
                        final CountDownLatch latch = new CountDownLatch(1);
                        StatFs statFs = new StatFs(Environment.getDataDirectory().getAbsolutePath());
                        try {
                            freeStorageMethod = packageManager.getClass().
                                    getMethod("freeStorageAndNotify", long.class, IPackageDataObserver.class);
                            // The requested size is the data partition's total size (block count
                            // times block size). The cast to long comes before the multiply,
                            // because 1,000,000 blocks of 4096 bytes is 4,096,000,000, which would
                            // overflow an int.
                            freeStorageMethod.invoke(packageManager, (long) statFs.getBlockCount() * statFs.getBlockSize(), new IPackageDataObserver.Stub() {
                                @Override
                                public void onRemoveCompleted(String s, boolean b) throws RemoteException {
                                    latch.countDown();
                                }
                            });
                            latch.await();
                            // An empty list is emitted as the result; the junks passed in are not
                            // returned.
                            subscriber.onNext(new ArrayList<Security>());
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            e.printStackTrace();
                            subscriber.onError(e);
                        }
                    }
                });
            } else {
                return Observable.empty();
            }
        }
        return Observable.empty();
    }

    @Override
    public Observable<List<Security>> mergeSecurityLists(Observable<List<Security>> obs1, Observable<List<Security>> obs2) {
        // merge interleaves the two sources' lists as they arrive instead of concatenating them,
        // and each emission is then shifted by 200 ms. An error from either source ends the merged
        // stream.
        return Observable.merge(obs1, obs2).delay(200, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable<Security> clearBookmarks() {
        // On API 23 and above nothing is deleted, but one empty Security is still emitted and the
        // stream completes. Callers therefore see the same success result on every version.
        return Observable.create(new Observable.OnSubscribe() {

            @Override
            public void call(Object o) {
                queryClearBookmarks((Subscriber<? super Security>) o);
            }

            public void queryClearBookmarks(Subscriber<? super Security> subscriber) {
                try {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        resolver.delete(Uri.parse("content://browser/bookmarks"),
                                "bookmark = 0", null);
                    }
                    subscriber.onNext(new Security());
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).delay(200, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable<Security> clearSearchHistory() {
        return Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                queryClearSearchHistory((Subscriber<? super Security>) o);
            }

            public void queryClearSearchHistory(Subscriber<? super Security> subscriber) {
                try {
                    // A null selection deletes every row of the searches provider, unlike
                    // clearBookmarks, which only deletes rows with bookmark = 0.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        resolver.delete(Uri.parse("content://browser/searches"),
                                null, null);
                    }
                    subscriber.onNext(new Security());
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).delay(200, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable<Security> clearClipboard() {
        return Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                queryClearClipboard((Subscriber<? super Security>) o);
            }
            public void queryClearClipboard(Subscriber<? super Security> subscriber) {
                try {
                    // The primary clip is overwritten with a plain-text clip whose label and text
                    // are null. After this, scanClipboard finds a clip with no non-empty text and
                    // reports onError.
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, null));
                    subscriber.onNext(new Security());
                    subscriber.onCompleted();

                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).delay(200, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable<String> emptyStringAfterShortDelay() {
        // In RxJava 1, delay without a scheduler emits on the computation scheduler, so
        // subscribers of these delay helpers get the empty string off the calling thread.
        return Observable.just("").delay(200, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable<String> emptyStringAfterShortDelayAlt() {
        return Observable.just("").delay(200, TimeUnit.MILLISECONDS);
    }

    @Override
    public void initCloudScanner() {
        cloudScanner.initScanner();
    }
    @Override
    public void startQuickScan(CloudScanListener callback) {
        cloudScanner.startQuickScan(callback);
    }

    @Override
    public void stopCloudScanner() {
        cloudScanner.stopScan();
    }

    @Override
    public Observable<String> emptyStringAfterLongDelay() {
        return Observable.just("").delay(500, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable<String> emptyStringAfterDelay(int timeInMilliseconds) {
        // A value of 0 or less gives no real wait; the empty string is still emitted through the
        // delay operator.
        return Observable.just("").delay(timeInMilliseconds, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable<Security> deleteItems(List<Security> junks) {
        // Null or empty input returns null, not an Observable.
        if (junks != null && !junks.isEmpty()) {
            // The deletions run during subscription on the subscribing thread, one junk at a time.
            // Each junk is mapped to a single-item Observable, so the output keeps the input
            // order.
            return Observable.from(junks)
                    .flatMap(new Func1() {
                        @Override
                        public Object call(Object o) {
                            return deleteItem((Security) o);
                        }
                        public Observable<Security> deleteItem(Security junk) {
                            // A junk whose getFilePath is null makes new File throw
                            // NullPointerException, which reaches the subscriber as onError.
                            File file = new File(junk.getFilePath());
                            // Only existing regular files are deleted; directories and missing
                            // paths are skipped, and the result of delete is ignored. Every junk
                            // still goes to Observable.just.
                            if (file.exists() && file.isFile()) {
                                file.delete();
                            }
                            return Observable.just(junk);
                        }
                    });
        }
        return null;
    }

    @Override
    public int getVirusNum() {
        return prefs.getInt("virus_num", 0);
    }

    @Override
    public void setVirusNum(int value)  {
        prefs.put("virus_num", value);
    }

    @Override
    public int getPrivacyNum() {
        return prefs.getInt("privacy_num", 0);
    }

    @Override
    public void setPrivacyNum(int value) {
        prefs.put("privacy_num", value);
    }

    @Override
    public boolean isFirstClean() {
        // Defaults to true, so a fresh install counts as a first clean until setFirstClean(false)
        // is stored.
        return prefs.getBoolean("is_first_clean", true);
    }

    @Override
    public void setFirstClean(boolean value) {
        prefs.put("is_first_clean", value);
    }

    @Override
    public int getCleanTimes() {
        return prefs.getInt("clean_times", 0);
    }

    @Override
    public void setCleanTimes(int value) {
        prefs.put("clean_times", value);
    }

    @Override
    public boolean isClickRate() {
        return prefs.getBoolean("is_click_rate", false);
    }

    @Override
    public void setClickRate(boolean value) {
        prefs.put("is_click_rate", value);
    }

    @Override
    public int getSafeScanTimes() {
        return prefs.getInt("safe_scan_times", 0);
    }

    @Override
    public void setSafeScanTimes(int value) {
        prefs.put("safe_scan_times", value);
    }

    @Override
    public boolean isAppLockClickFirst() {
        return prefs.getBoolean("applock_click_first", true);
    }

    @Override
    public void setAppLockClickFirst(boolean value) {
        prefs.put("applock_click_first", value);
    }

    @Override
    public boolean isBrowseClickFirst() {
        return prefs.getBoolean("browse_click_first", true);
    }
    @Override
    public void setBrowseClickFirst(boolean value) {
        prefs.put("browse_click_first", value);
    }

    @Override
    public boolean isBatteryLockIgnore() {
        return prefs.getBoolean("is_click_battery_lock_ignore", false);
    }

    @Override
    public void setBatteryLockIgnore(boolean value) {
        prefs.put("is_click_battery_lock_ignore", value);
    }

    @Override
    public int getContinueDay() {
        return prefs.getInt("continue_day", 0);
    }

    @Override
    public void setContinueDay(int value) {
        prefs.put("continue_day", value);
    }

    @Override
    public int getSolveProblemNum() {
        return prefs.getInt("SOLVE_PROBLEM_NUM", 0);
    }

    @Override
    public void setSolveProblemNum(int num) {
        prefs.put("SOLVE_PROBLEM_NUM", num);
    }

    @Override
    public int getKeyPrivacyAllNum() {
        return prefs.getInt("KEY_PRIVACY_ALL_NUM", 0);
    }


    @Override
    public void setKeyPrivacyAllNum(int num) {
        prefs.put("KEY_PRIVACY_ALL_NUM", num);
    }

    @Override
    public void setJunkSize(String q) {
        // Only the exact string "0MB" is stored as an empty string. Example: "0MB" becomes "",
        // while "0.0MB" or "0 MB" are stored unchanged. setScanJunkSize applies the same rule.
        if ("0MB".equals(q)) {
            q = "";
        }
        prefs.put("KEY_JUNK_SIZE", q);
    }

    @Override
    public void setScanJunkSize(String q) {
        if ("0MB".equals(q)) {
            q = "";
        }
        prefs.put("KEY_SCAN_JUNK_SIZE", q);
    }

    @Override
    public void setScanPrivacyAllNum(int i) {
        // Stored values are read back only by this exact key string, so changing its spelling
        // would lose values written before.
        prefs.put("KEY_SCAN_PRIVARY_ALL_NUM", i);
    }

    @Override
    public void setScanPrivacyVirusNum(int i) {
        prefs.put("KEY_SCAN_PRIVARY_VIRUS_NUM", i);
    }

    @Override
    public void setFirstFeedbackDialogShow(boolean b) {
        prefs.put("KEY_FIRST_FEEDBACK_DIALOG_SHOW", b);
    }

    @Override
    public boolean isFirstFeedbackDialogShow() {
        return prefs.getBoolean("KEY_FIRST_FEEDBACK_DIALOG_SHOW", false);
    }

    @Override
    public int getMainExitTimes() {
        return prefs.getInt("KEY_MAIN_EXIT_TIMES", 0);
    }

    @Override
    public void setMainExitTimes(int value) {
        prefs.put("KEY_MAIN_EXIT_TIMES", value);
    }

    @Override
    public boolean isMainExitJunkCleanDialogShowed() {
        return prefs.getBoolean("KEY_IS_MAIN_EXIT_JUNK_CLEAN_DIALOG_SHOWED", false);
    }

    @Override
    public void setMainExitJunkCleanDialogShowed(boolean b) {
        prefs.put("KEY_IS_MAIN_EXIT_JUNK_CLEAN_DIALOG_SHOWED", b);
    }

    @Override
    public Observable<List<Security>> getCacheData() {
        return scanAppCache();
    }

    @Override
    public Observable<String> getBatteryLockIgnoreDelay(int timeInMilliseconds) {
        return emptyStringAfterDelay(timeInMilliseconds);
    }

    @Override
    public boolean hasShownToday() {
        // Only reads the battery-lock ignore flag; no date is checked.
        return isBatteryLockIgnore();
    }

    @Override
    public int getPrivacyTypeNum() {
        return getPrivacyNum();
    }

    @Override
    public void setPrivacyTypeNum(int value) {
        setPrivacyNum(value);
    }

    @Override
    public void setRated(boolean value) {
        setClickRate(value);
    }
}
