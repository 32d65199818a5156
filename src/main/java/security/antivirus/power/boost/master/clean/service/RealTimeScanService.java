package security.antivirus.power.boost.master.clean.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import com.trustlook.sdk.cloudscan.CloudScanListener;
import com.trustlook.sdk.data.AppInfo;

import security.antivirus.power.boost.master.clean.data.scan.CloudScanner;
import security.antivirus.power.boost.master.clean.data.trustlist.TrustListStoreImpl;
import security.antivirus.power.boost.master.clean.util.notification.NotifyFactory;

/**
 * Real-time protection (the settings switch starts and stops it). While it runs, each newly
 * installed app is scanned with the app's own scanner (CloudScanner), by the one-key scan's rule:
 * a score of 8 or more, or 6 or more with an EICAR virus name, is a threat unless the app is on
 * the trust list. The result is posted as the virus-danger or the virus-safe notification.
 */
public class RealTimeScanService extends Service {

    /** NotifyFactory keys of the virus-danger (id 500001) and virus-safe (id 600001) templates. */
    private static final int NOTIFY_DANGER = 600002;
    private static final int NOTIFY_SAFE = 300001;

    private final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Uri data = intent.getData();
            // An update of an installed app is not a new install.
            if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) && data != null
                    && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                scan(data.getSchemeSpecificPart());
            }
        }
    };

    /** A start the system refuses (from the background on Android 8 and later) is dropped. */
    public static void start(Context context) {
        try {
            context.startService(new Intent(context, RealTimeScanService.class));
        } catch (IllegalStateException e) {
        }
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, RealTimeScanService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        registerReceiver(packageReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(packageReceiver);
    }

    private void scan(final String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        final Context context = getApplicationContext();
        CloudScanner.getInstance(context).startQuickScan(new CloudScanListener() {
            private boolean reported;

            @Override
            public void onScanProgress(int progress, int total, AppInfo appInfo) {
                if (reported || !packageName.equals(appInfo.getPackageName())) {
                    return;
                }
                reported = true;
                String virusName = appInfo.getVirusNameInCloud();
                boolean eicar = appInfo.getScore() >= 6 && !TextUtils.isEmpty(virusName)
                        && virusName.contains("EICAR");
                boolean threat = (appInfo.getScore() >= 8 || eicar)
                        && !new TrustListStoreImpl(context).containsEntry(packageName);
                NotifyFactory.create(threat ? NOTIFY_DANGER : NOTIFY_SAFE)
                        .withData(packageName).notifyCurrent();
            }
        });
    }
}
