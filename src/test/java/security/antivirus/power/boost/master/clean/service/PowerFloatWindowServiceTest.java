package security.antivirus.power.boost.master.clean.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Process;
import android.view.View;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import security.antivirus.power.boost.master.clean.AppRunner;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.prefs.SettingsStoreImpl;
import security.antivirus.power.boost.master.clean.data.settings.FeatureSettingsImpl;
import security.antivirus.power.boost.master.clean.memory.MemoryShortcutActivity;
import security.antivirus.power.boost.master.clean.memory.RunningApps;
import security.antivirus.power.boost.master.clean.ui.settings.SettingsActivity;
import security.antivirus.power.boost.master.clean.widget.floatball.FloatWindowSmallView;

/** Floating memory ball: switched on in Settings, run by PowerFloatWindowService. */
@RunWith(RobolectricTestRunner.class)
public class PowerFloatWindowServiceTest {

    private ServiceController<PowerFloatWindowService> service;

    @Before
    public void setUp() throws ReflectiveOperationException {
        // FloatWindowHelper and FloatWindowController keep their window, window manager, settings
        // and permission answer for the process; each test has a new Application.
        for (String name : new String[]{"view", "layoutParams", "windowManager", "enabled"}) {
            Field field = FloatWindowHelper.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        Field controller = FloatWindowController.class.getDeclaredField("instance");
        controller.setAccessible(true);
        controller.set(null, null);
        new SettingsStoreImpl(AppRunner.app()).setFirstStart(false);
        RunningApps.start("com.example.game", "Game");
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
    }

    /** Runs the float service as Android would for the start the app asked for. */
    private void runStartedService() {
        Intent started;
        do {
            started = shadowOf(AppRunner.app()).getNextStartedService();
        } while (started != null && !started.getComponent().getClassName().equals(PowerFloatWindowService.class.getName()));
        assertNotNull("the float service is started", started);
        service = Robolectric.buildService(PowerFloatWindowService.class, started).create().startCommand(0, 1);
    }

    private static void pass(long millis) {
        for (long t = 0; t < millis; t += 50) {
            AppRunner.idle(50);
        }
    }

    private static FloatWindowSmallView ball() {
        ShadowWindowManagerImpl windows = Shadow.extract(AppRunner.app().getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            if (view instanceof FloatWindowSmallView) {
                return (FloatWindowSmallView) view;
            }
        }
        return null;
    }

    private static int percentShown(FloatWindowSmallView ball) throws ReflectiveOperationException {
        Field percent = FloatWindowSmallView.class.getDeclaredField("percent");
        percent.setAccessible(true);
        return percent.getInt(ball);
    }

    @Test
    public void settingsSwitchShowsBallWithMemoryInUseAndBoostHidesItMeanwhile()
            throws ReflectiveOperationException {
        AppRunner runner = new AppRunner();
        runner.open(SettingsActivity.class);
        runner.tap(R.id.float_ball_swt, 200);
        runStartedService();
        runner.run(1000);

        assertEquals("in the foreground, as startForegroundService requires", 2011,
                shadowOf(service.get()).getLastForegroundNotificationId());
        FloatWindowSmallView ball = ball();
        assertNotNull(ball);
        assertEquals(75, percentShown(ball));

        // A boost hides the ball while it runs and shows it again with its result.
        runner.open(MemoryShortcutActivity.class);
        runner.run(200);
        assertNull(ball());
        RunningApps.runUntil(runner, 6000, () -> ball() != null);
        assertNotNull(ball());
    }

    @Test
    public void launcherOnlyBallShowsOverTheLauncherOnly() {
        FeatureSettingsImpl settings = new FeatureSettingsImpl(AppRunner.app());
        settings.setFloatBallShown(true);
        settings.setFloatBallLaunchShown(true);
        ComponentName home = new ComponentName("com.example.home", "com.example.home.Home");
        shadowOf(AppRunner.app().getPackageManager()).addActivityIfNotPresent(home);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_HOME);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(AppRunner.app().getPackageManager()).addIntentFilterForActivity(home, filter);
        AppOpsManager appOps = (AppOpsManager) AppRunner.app().getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                AppRunner.app().getPackageName(), AppOpsManager.MODE_ALLOWED);

        moveToForeground("com.example.game", "com.example.game.Main");
        // As the keep-alive job and the splash do.
        FloatWindowController.getInstance(AppRunner.app()).showIfAllowed();
        runStartedService();
        pass(1000);
        assertNull("hidden over an app", ball());

        moveToForeground(home.getPackageName(), home.getClassName());
        pass(1000);
        assertNotNull("shown over the launcher", ball());
    }

    private static void moveToForeground(String pkg, String cls) {
        UsageStatsManager usage = (UsageStatsManager) AppRunner.app().getSystemService(Context.USAGE_STATS_SERVICE);
        ShadowUsageStatsManager shadow = Shadow.extract(usage);
        shadow.addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(pkg).setClass(cls)
                .setTimeStamp(System.currentTimeMillis()).setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND).build());
    }
}
