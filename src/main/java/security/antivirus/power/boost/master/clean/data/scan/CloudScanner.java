/*
 * Holds one cloud-scan engine from the Trustlook SDK for the whole process, built once in the
 * private constructor. initScanner hands the engine a d_2 callback whose two methods set the
 * initialized flag to true or false. startQuickScan reads that flag to decide whether to run that
 * init step again before scanning. startQuickScanInternal registers a listener that logs every
 * event and forwards progress, errors and the finished list to the caller's listener when it is
 * not null.
 */
package security.antivirus.power.boost.master.clean.data.scan;

import android.content.Context;
import android.util.Log;

import com.trustlook.sdk.a.a_2;
import com.trustlook.sdk.a.d_2;
import com.trustlook.sdk.b.e_2;
import com.trustlook.sdk.cloudscan.CloudScanListener;
import com.trustlook.sdk.data.AppInfo;
import com.trustlook.sdk.data.PkgInfo;

import java.util.List;

import security.antivirus.power.boost.master.clean.util.Logger;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;

public class CloudScanner {
    private static final String TAG = "security.antivirus.power.boost.master.clean.data.n.c";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile CloudScanner INSTANCE = null;
    private Context context;
    /**
     * Starts false and changes only in the d_2 callbacks. startQuickScan reads it.
     */
    private boolean initialized;
    private a_2 scanner;

    private CloudScanner(Context context) {
        // These analytics events fire only when the singleton is first created, so at most once
        // per process.
        AnalyticsTracker.getUmeng().trackEvent("init_cloud_scan");
        AnalyticsTracker.getAppsFlyer().trackEvent("\u521d\u59cb\u5316\u63a5\u53e3\u8bbf\u95ee");
        this.context = context.getApplicationContext();
        scanner = new a_2.a_3(this.context)
                .a(3000).b(5000).a(e_2.INTL).a();
    }

    /**
     * Double-checked locking: only the first caller's context is used, and later contexts are
     * ignored.
     */
    public static CloudScanner getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (CloudScanner.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CloudScanner(context);
                }
            }
        }
        return INSTANCE;
    }

    public void initScanner() {
        Logger.log(TAG, "start init");
        scanner.a(new d_2() {
            @Override
            public void a() {
                Logger.log(TAG, "init onSuccess");
                initialized = true;
            }

            @Override
            public void a(int errorCode) {
                Logger.log(TAG, "init onError, " + errorCode);
                initialized = false;
            }
        });
    }

    /**
     * If no init has succeeded yet, init is retried first. If the retry fails, the error code goes
     * to callback.onScanError(errorCode) and no scan starts.
     */
    public void startQuickScan(CloudScanListener callback) {
        // When the flag is false, the d_2 step runs again first. On success the scan starts with
        // again set to true; on failure the caller gets only onScanError.
        if (initialized) {
            startQuickScanInternal(callback, false);
        } else {
            scanner.a(new d_2() {
                @Override
                public void a() {
                    Logger.log(TAG, "init onSuccess again");
                    initialized = true;
                    startQuickScanInternal(callback, true);
                }

                @Override
                public void a(int errorCode) {
                    Logger.log(TAG, "init onError again, " + errorCode);
                    initialized = false;
                    if (callback != null) {
                        callback.onScanError(errorCode);
                    }
                }
            });
        }
    }

    private void startQuickScanInternal(CloudScanListener callback, boolean again) {
        // again only changes the log text.
        scanner.a(new CloudScanListener() {
            @Override
            public void onScanStarted() {
                Log.d(TAG, "startQuickScan onScanStarted:isAgain" + again);
            }

            @Override
            public void onScanInterrupt(int i, List<PkgInfo> list) {
                Logger.log(TAG, "startQuickScan onScanReady " + list.size() + " APPs:isAgain" + again);
            }

            @Override
            public void onScanProgress(int i, int i1, AppInfo result) {
                if (callback != null) {
                    callback.onScanProgress(i, i1, result);
                }
                Logger.log(TAG, "startQuickScan onScanProgress " + i + "/" + i1 + ":isAgain" + again);
                Logger.log("tracer", "safe package: " + result.getPackageName()
                        + " score : " + result.getScore() + " virusName:" + result.getVirusNameInCloud() + ":isAgain" + again);
            }

            @Override
            public void onScanError(int i) {
                // The error goes to the caller before the description is built. The description is
                // only used for logging, and codes outside 1 to 8 leave it empty.
                if (callback != null) {
                    callback.onScanError(i);
                }
                String description = "";
                if (i == 1) {
                    description = "Error " + i + ": HOST_NOT_DEFINED";
                } else if (i == 2) {
                    description = "Error  " + i + ": INVALID_INPUT, no samples to scan";
                } else if (i == 3) {
                    description = "Error " + i + ": SERVER_NOT_AVAILABLE, please check the key in AndroidManifest.xml";
                } else if (i == 4) {
                    description = "Error " + i + ": JSON_EXCEPTION";
                } else if (i == 5) {
                    description = "Error " + i + ": IO_EXCEPTION";
                } else if (i == 6) {
                    description = "Error " + i + ": NO_NETWORK";
                } else if (i == 7) {
                    description = "Error " + i + ": SOCKET_TIMEOUT_EXCEPTION";
                } else if (i == 8) {
                    description = "Error " + i + ": INVALID_KEY, please check the key in AndroidManifest.xml";
                }
                Logger.log(TAG, "startQuickScan onScanError " + i + ":" + description + ":isAgain" + again);
            }

            @Override
            public void onScanCanceled() {
                Logger.log(TAG, "sstartQuickScan onScanCanceled:isAgain" + again);
            }

            @Override
            public void onScanFinished(List<AppInfo> list) {
                Logger.log(TAG, "startQuickScan onScanFinished " + list.size() + " APPs:isAgain" + again);
                if (callback != null) {
                    callback.onScanFinished(list);
                }
            }
        });
    }

    /**
     * Passed straight to the engine, with no check of initialized.
     */
    public void stopScan() {
        scanner.a();
    }
}
