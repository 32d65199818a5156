package security.antivirus.power.boost.master.clean.util.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import security.antivirus.power.boost.master.clean.AppRunner;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.prefs.SettingsStoreImpl;
import security.antivirus.power.boost.master.clean.memory.BoostActivity;
import security.antivirus.power.boost.master.clean.memory.RunningApps;
import security.antivirus.power.boost.master.clean.service.PowerAntivirusSecurityService;
import security.antivirus.power.boost.master.clean.ui.battery.BatteryActivity;
import security.antivirus.power.boost.master.clean.ui.main.MainActivity;
import security.antivirus.power.boost.master.clean.ui.main.clean.CleanUpActivity;
import security.antivirus.power.boost.master.clean.ui.main.cpu.CpuActivity;
import security.antivirus.power.boost.master.clean.ui.settings.SettingsActivity;
import security.antivirus.power.boost.master.clean.ui.wifi.safe.WifiSpeedActivity;

/** The notification shortcut toolbar, posted by the app's main service. */
@RunWith(RobolectricTestRunner.class)
public class NotifyShortCutManagerTest {

    private static final int TOOLBAR = 421;
    private ServiceController<PowerAntivirusSecurityService> mainService;

    @Before
    public void setUp() throws ReflectiveOperationException {
        // The manager is one per process and keeps the first Application; each test has its own.
        Field instance = NotifyShortCutManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        new SettingsStoreImpl(AppRunner.app()).setFirstStart(false);
        RunningApps.start("com.example.game", "Game");
        // DroidApplication starts the main service; it posts the toolbar.
        mainService = Robolectric.buildService(PowerAntivirusSecurityService.class).create();
    }

    @After
    public void tearDown() {
        mainService.destroy();
    }

    private static NotificationManager notifications() {
        return (NotificationManager) AppRunner.app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static Notification awaitToolbar() {
        for (int i = 0; i < 40 && shadowOf(notifications()).getNotification(TOOLBAR) == null; i++) {
            AppRunner.idle(50);
        }
        return shadowOf(notifications()).getNotification(TOOLBAR);
    }

    @Test
    public void toolbarShowsMemoryInUseAndEachEntryOpensItsScreen() {
        Notification toolbar = awaitToolbar();
        assertNotNull(toolbar);
        assertTrue((toolbar.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        View bar = toolbar.contentView.apply(AppRunner.app(), new FrameLayout(AppRunner.app()));
        assertTrue(AppRunner.texts(bar).toString(), AppRunner.texts(bar).contains("75%"));

        int[] entries = {R.id.notify_shortcut_main, R.id.notify_shortcut_boost, R.id.notify_shortcut_clean,
                R.id.notify_shortcut_cpu, R.id.notify_shortcut_battery, R.id.notify_shortcut_wifi};
        List<Class<? extends Activity>> screens = List.of(MainActivity.class, BoostActivity.class,
                CleanUpActivity.class, CpuActivity.class, BatteryActivity.class, WifiSpeedActivity.class);
        for (int i = 0; i < entries.length; i++) {
            bar.findViewById(entries[i]).performClick();
            AppRunner.idle(100);
            Intent opened = shadowOf(AppRunner.app()).getNextStartedActivity();
            assertNotNull(screens.get(i).getSimpleName(), opened);
            assertEquals(screens.get(i).getName(), opened.getComponent().getClassName());
        }
    }

    @Test
    public void settingsSwitchOffRemovesToolbarAndOnShowsItAtOnce() {
        assertNotNull(awaitToolbar());
        AppRunner runner = new AppRunner();
        runner.open(SettingsActivity.class);
        runner.tap(R.id.setting_notification_toggle, 200);

        assertNull(shadowOf(notifications()).getNotification(TOOLBAR));
        runner.tap(R.id.setting_notification_toggle, 200);
        assertNotNull(awaitToolbar());
    }
}
