package security.antivirus.power.boost.master.clean.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import security.antivirus.power.boost.master.clean.AppRunner;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.settings.FeatureSettingsImpl;
import security.antivirus.power.boost.master.clean.data.trustlist.TrustListStoreImpl;
import security.antivirus.power.boost.master.clean.ui.oneKeyScan.OneKeyActivity;
import security.antivirus.power.boost.master.clean.ui.oneKeyScan.OneKeyScanTest;
import security.antivirus.power.boost.master.clean.ui.settings.SettingsActivity;

/**
 * Real-time protection: the Settings switch starts RealTimeScanService, which scans each newly
 * installed app and posts the virus-danger (id 500001) or virus-safe (id 600001) notification.
 */
@RunWith(RobolectricTestRunner.class)
public class RealTimeScanServiceTest {

    private static final int DANGER = 500001;
    private static final int SAFE = 600001;

    @Before
    public void freshDevice() {
        OneKeyScanTest.prepare();
    }

    @After
    public void dropSignatures() {
        System.clearProperty("trustlook.signatures");
    }

    @Test
    public void switchOnWarnsOfNewThreatAndTheWarningOpensTheScan() throws Exception {
        OneKeyScanTest.signatures("package:com.example.fake.game|9|Android.Trojan.A|x");
        AppRunner runner = new AppRunner();
        SettingsActivity.start(AppRunner.app());
        runner.open(shadowOf(AppRunner.app()).getNextStartedActivity());

        runner.tap(R.id.real_time_swt, 300);
        assertTrue(new FeatureSettingsImpl(AppRunner.app()).isRealTime());
        startRealTimeService();
        install("com.example.fake.game", false);

        Notification danger = notifications().getNotification(DANGER);
        assertNotNull(danger);
        assertNull(notifications().getNotification(SAFE));
        runner.tap(R.id.real_time_swt, 300);
        Intent stop = shadowOf(AppRunner.app()).getNextStoppedService();
        assertEquals(RealTimeScanService.class.getName(), stop.getComponent().getClassName());

        danger.contentIntent.send();
        runner.run(300);
        assertNotNull(runner.find(OneKeyActivity.class));
    }

    /** A listed app that is trusted counts as safe, like an unlisted one; an update is no install. */
    @Test
    public void verdictFollowsTrustListAndUpdatesAreNotScanned() throws Exception {
        OneKeyScanTest.signatures("package:com.example.fake.game|9|Android.Trojan.A|x",
                "package:com.example.fake.torch|9|Android.Trojan.B|x");
        new TrustListStoreImpl(AppRunner.app()).addEntry("com.example.fake.torch");
        Robolectric.buildService(RealTimeScanService.class).create();

        install("com.example.notes", false);
        assertEquals("com.example.notes", packageOf(notifications().getNotification(SAFE)));
        install("com.example.fake.torch", false);
        assertEquals("com.example.fake.torch", packageOf(notifications().getNotification(SAFE)));
        assertNull(notifications().getNotification(DANGER));

        ((NotificationManager) AppRunner.app().getSystemService(Context.NOTIFICATION_SERVICE))
                .cancelAll();
        install("com.example.fake.game", true);
        assertEquals(0, notifications().size());
    }

    /** The app's process starts again with the switch stored on: its start restarts protection. */
    @Test
    public void storedSwitchIsOnAgainWhenTheAppStarts() throws Exception {
        OneKeyScanTest.signatures("package:com.example.fake.game|9|Android.Trojan.A|x");
        new FeatureSettingsImpl(AppRunner.app()).setRealTime(true);
        shadowOf(AppRunner.app()).clearStartedServices();
        // DroidApplication starts the main service.
        Robolectric.buildService(PowerAntivirusSecurityService.class).create();
        startRealTimeService();
        install("com.example.fake.game", false);
        assertNotNull(notifications().getNotification(DANGER));
    }

    /** Runs the real-time service the app asked to start. */
    private static void startRealTimeService() {
        Intent start = shadowOf(AppRunner.app()).getNextStartedService();
        while (!start.getComponent().getClassName().equals(RealTimeScanService.class.getName())) {
            start = shadowOf(AppRunner.app()).getNextStartedService();
        }
        Robolectric.buildService(RealTimeScanService.class, start).create().startCommand(0, 1);
    }

    private static void install(String pkg, boolean replacing) {
        OneKeyScanTest.installApp(pkg, pkg);
        AppRunner.app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED,
                Uri.parse("package:" + pkg)).putExtra(Intent.EXTRA_REPLACING, replacing));
        for (int t = 0; t < 1000; t += 50) {
            AppRunner.idle(50);
        }
    }

    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager)
                AppRunner.app().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** The package the notification's tap is for. */
    private static String packageOf(Notification notification) {
        assertNotNull(notification);
        PendingIntent tap = notification.contentIntent;
        return shadowOf(tap).getSavedIntent().getStringExtra("EXTRA_PACKAGE");
    }
}
