// Stand-in for the app maker's junk-clean library (com.superx.android.cleanlibrary, not served by any
// registry): the junk-scan service. Bound (LocalBinder.getService()), startScan runs a JunkScanner on a
// background thread and reports each group through the given listeners on the main thread, then tells
// the ScanCompleteListener. Started with the extra KEY_CLEAN_LIBRARY_GET_SIZE, it scans in the foreground
// and broadcasts the total junk size ("com.android.cleanlibrary.clean.notify", extra
// KEY_CLEAN_LIBRARY_TOTAL_SIZE, bytes) to this app, then stops.
package com.superx.android.cleanlibrary.clean;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import java.util.Collections;
import java.util.List;

public class CleanService extends Service {
    public static final String KEY_GET_SIZE = "KEY_CLEAN_LIBRARY_GET_SIZE";
    public static final String KEY_TOTAL_SIZE = "KEY_CLEAN_LIBRARY_TOTAL_SIZE";
    public static final String ACTION_SIZE = "com.android.cleanlibrary.clean.notify";

    private static final int NOTIFICATION_ID = 20481;
    private static final String CHANNEL_ID = "clean_library";

    public interface ScanCompleteListener {
        void onScanComplete();
    }

    public class LocalBinder extends Binder {
        public CleanService getService() {
            return CleanService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    private final Handler main = new Handler(Looper.getMainLooper());
    private ScanCompleteListener scanCompleteListener;
    private JunkScanner scanner;
    private JunkScanner sizeScanner;
    private int lastStartId;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setScanCompleteListener(ScanCompleteListener listener) {
        scanCompleteListener = listener;
    }

    /** Scans, leaving out the packages on the white list. A scan still running is cancelled. */
    public void startScan(List<String> whiteList, JunkScanner.ScanListener scanListener,
                          JunkScanner.ProgressListener progressListener, JunkScanner.ResultListener resultListener) {
        if (scanner != null) scanner.cancel();
        final JunkScanner current = new JunkScanner(this, whiteList);
        scanner = current;
        new Thread(() -> {
            current.scan(scanListener, progressListener, resultListener);
            main.post(() -> {
                if (!current.isCancelled() && scanCompleteListener != null) scanCompleteListener.onScanComplete();
            });
        }, "junk-scan").start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getBooleanExtra(KEY_GET_SIZE, false)) {
            lastStartId = startId;
            if (Build.VERSION.SDK_INT >= 26) startForeground(NOTIFICATION_ID, buildNotification());
            if (sizeScanner == null) {
                final JunkScanner current = new JunkScanner(this, Collections.singletonList(getPackageName()));
                sizeScanner = current;
                new Thread(() -> {
                    long total = current.scan(null, null, null);
                    sendBroadcast(new Intent(ACTION_SIZE).setPackage(getPackageName()).putExtra(KEY_TOTAL_SIZE, total));
                    main.post(() -> {
                        sizeScanner = null;
                        if (Build.VERSION.SDK_INT >= 26) stopForeground(true);
                        stopSelf(lastStartId);
                    });
                }, "junk-size").start();
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Callers may call this themselves before unbinding, so it may run twice. It stops the bound
        // scan only; a size request finishes and sends its size.
        if (scanner != null) scanner.cancel();
        super.onDestroy();
    }

    private android.app.Notification buildNotification() {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        getApplicationInfo().loadLabel(getPackageManager()), NotificationManager.IMPORTANCE_MIN));
            }
        }
        int icon = getApplicationInfo().icon != 0 ? getApplicationInfo().icon : android.R.drawable.stat_notify_sync;
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                .setOngoing(true)
                .build();
    }
}
