package security.antivirus.power.boost.master.clean.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import security.antivirus.power.boost.master.clean.AppRunner;
import security.antivirus.power.boost.master.clean.data.prefs.SettingsStoreImpl;
import security.antivirus.power.boost.master.clean.memory.BoostActivity;
import security.antivirus.power.boost.master.clean.ui.battery.BatteryActivity;

/**
 * Threshold reminders that the security service raises from the device state it watches,
 * each opening its job through the notification tap receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    private ServiceController<PowerAntivirusSecurityService> service;

    /** The app's service, past its first-start period, watching the device. */
    private void startService() {
        new SettingsStoreImpl(AppRunner.app()).setFirstStart(false);
        service = Robolectric.buildService(PowerAntivirusSecurityService.class).create();
    }

    @After
    public void stopService() {
        service.destroy();
    }

    /**
     * Waits (up to 5 s) for notification {@code id}, then taps it: its broadcast reaches the tap
     * receiver, which opens a screen.
     */
    private static String tap(int id) throws PendingIntent.CanceledException {
        NotificationManager manager = (NotificationManager) AppRunner.app()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = null;
        for (int t = 0; t < 5000 && notification == null; t += 100) {
            AppRunner.idle(100);
            notification = shadowOf(manager).getNotification(id);
        }
        assertNotNull("notification " + id, notification);
        while (shadowOf(AppRunner.app()).getNextStartedActivity() != null) {
            // screens opened before the tap
        }
        notification.contentIntent.send();
        AppRunner.idle(100);
        return shadowOf(AppRunner.app()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void lowBatteryIsNotifiedAndOpensBatterySaver() throws Exception {
        startService();
        AppRunner.app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 15).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        assertEquals(BatteryActivity.class.getName(), tap(900003));
    }

    @Test
    public void highMemoryIsNotifiedAtTheMinuteTickAndOpensBoost() throws Exception {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        memory.availMem = memory.totalMem / 10;
        shadowOf((ActivityManager) AppRunner.app().getSystemService(Context.ACTIVITY_SERVICE))
                .setMemoryInfo(memory);
        startService();
        AppRunner.app().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        assertEquals(BoostActivity.class.getName(), tap(400001));
    }
}
