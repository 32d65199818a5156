package security.antivirus.power.boost.master.clean.ui.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import security.antivirus.power.boost.master.clean.AppRunner;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.cache.BatterySaverRepositoryImpl;
import security.antivirus.power.boost.master.clean.data.prefs.SettingsStoreImpl;
import security.antivirus.power.boost.master.clean.memory.RunningApps;

/** Battery saver, from the home screen's battery entry. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RunningApps.KillRecorder.class)
public class BatteryActivityTest {

    @Before
    public void setUp() {
        new SettingsStoreImpl(AppRunner.app()).setFirstStart(false);
        RunningApps.start("com.example.game", "Game");
    }


    @Test
    public void hibernateStopsDrainingAppsAndShowsTimeGained() {
        AppRunner runner = new AppRunner();
        BatteryActivity screen = runner.openFromHome(R.id.main_bottom_sheet_top_battery, 500, BatteryActivity.class);
        View hibernate = screen.findViewById(R.id.battery_saver_start_btn);
        RunningApps.runUntil(runner, 8000, hibernate::isShown);
        assertTrue(AppRunner.texts(screen).toString(), AppRunner.texts(screen).contains("Game"));
        // Each listed app saves 5 to 10 minutes.
        int minutes = Integer.parseInt(((TextView) screen.findViewById(R.id.battery_saver_time_txt)).getText().toString());
        assertTrue(String.valueOf(minutes), minutes >= 5 && minutes <= 10);

        runner.tap(R.id.battery_saver_start_btn, 0);
        String result = screen.getString(R.string.battery_saver_hibernating_progress) + " " + minutes + " min";
        RunningApps.runUntil(runner, 10000, () -> AppRunner.texts(screen).contains(result));
        assertTrue(AppRunner.texts(screen).toString(), AppRunner.texts(screen).contains(result));
        assertTrue(RunningApps.KillRecorder.killed.toString(),
                RunningApps.KillRecorder.killed.contains("com.example.game"));
        assertFalse("saved just now", new BatterySaverRepositoryImpl(AppRunner.app()).isSaverCheckDue());
    }

    @Test
    public void saverWithinFiveMinutesShowsOptimalWithoutScan() {
        new BatterySaverRepositoryImpl(AppRunner.app()).recordBatterySaverTime();
        AppRunner runner = new AppRunner();
        BatteryActivity screen = runner.openFromHome(R.id.main_bottom_sheet_top_battery, 500, BatteryActivity.class);
        String optimal = screen.getString(R.string.clean_reached_optimal_status);
        RunningApps.runUntil(runner, 8000, () -> AppRunner.texts(screen).contains(optimal));

        assertTrue(AppRunner.texts(screen).toString(), AppRunner.texts(screen).contains(optimal));
        assertFalse(AppRunner.texts(screen).contains("Game"));
        assertEquals(List.of(), RunningApps.KillRecorder.killed);
    }

    @Test
    public void hibernateLeavesAnUncheckedAppRunning() {
        RunningApps.start("com.example.chat", "Chat");
        shadowOf((ActivityManager) AppRunner.app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(
                new ActivityManager.RunningAppProcessInfo("com.example.game", 4242, new String[]{"com.example.game"}),
                new ActivityManager.RunningAppProcessInfo("com.example.chat", 4243, new String[]{"com.example.chat"})));
        AppRunner runner = new AppRunner();
        BatteryActivity screen = runner.openFromHome(R.id.main_bottom_sheet_top_battery, 500, BatteryActivity.class);
        View hibernate = screen.findViewById(R.id.battery_saver_start_btn);
        RunningApps.runUntil(runner, 8000, hibernate::isShown);
        assertTrue(AppRunner.texts(screen).toString(), AppRunner.texts(screen).contains("Chat"));
        // The user unchecks Chat by tapping its row, then starts the hibernation.
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, "Chat", View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (row.getId() != R.id.battery_saver_item_root) {
            row = (View) row.getParent();
        }
        row.performClick();
        String minutes = ((TextView) screen.findViewById(R.id.battery_saver_time_txt)).getText().toString();
        runner.tap(R.id.battery_saver_start_btn, 0);
        String result = screen.getString(R.string.battery_saver_hibernating_progress) + " " + minutes + " min";
        RunningApps.runUntil(runner, 10000, () -> AppRunner.texts(screen).contains(result));

        assertEquals(List.of("com.example.game"), RunningApps.KillRecorder.killed);
    }
}
