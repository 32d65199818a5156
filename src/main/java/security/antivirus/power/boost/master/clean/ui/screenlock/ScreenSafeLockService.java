package security.antivirus.power.boost.master.clean.ui.screenlock;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.screenlocklibrary.util.PreferenceUtils;

import security.antivirus.power.boost.master.clean.R;

/**
 * The smart lock screen service. While the lock-screen switch (SETTINGS_SAFE_LOCK_KEY) is on, it
 * shows ScreenLockActivity each time the screen turns off. At the first screen-off after the
 * switch was turned off it stops itself. On Android 8 and later it runs in the foreground.
 */
public class ScreenSafeLockService extends Service {

    private static final int NOTIFICATION_ID = 2012;
    private static final String CHANNEL_ID = "screen_lock";

    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!PreferenceUtils.getBoolean(context, "SETTINGS_SAFE_LOCK_KEY", false)) {
                stopSelf();
                return;
            }
            ScreenLockActivity.start(context);
        }
    };

    public static void startLockService(Context context) {
        Intent intent = new Intent(context, ScreenSafeLockService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The screen-off broadcast reaches only receivers registered at run time.
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    /**
     * Every startForegroundService call must be answered with startForeground, so it runs on each
     * start, not only on the first.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.screenlock_smart_locker_text), NotificationManager.IMPORTANCE_MIN));
            startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.notify_statusbar_icon)
                    .setContentTitle(getString(R.string.screenlock_smart_locker_text))
                    .setContentText(getString(R.string.screenlock_desc_content))
                    .build());
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        stopForeground(true);
        super.onDestroy();
    }
}
