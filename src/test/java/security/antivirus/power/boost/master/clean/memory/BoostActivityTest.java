package security.antivirus.power.boost.master.clean.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import security.antivirus.power.boost.master.clean.AppRunner;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.memory.MemoryBoostRepositoryImpl;
import security.antivirus.power.boost.master.clean.data.prefs.SettingsStoreImpl;

/** Memory boost, from the home screen's "Memory boost" entry. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RunningApps.KillRecorder.class)
public class BoostActivityTest {

    private static final Pattern FREED = Pattern.compile("(\\d+)% of memory freed");

    @Before
    public void setUp() {
        new SettingsStoreImpl(AppRunner.app()).setFirstStart(false);
        RunningApps.start("com.example.game", "Game");
    }


    private static String result(BoostActivity screen) {
        for (String text : AppRunner.texts(screen)) {
            if (FREED.matcher(text).matches()
                    || text.equals(screen.getString(R.string.memory_boost_result_no_size))) {
                return text;
            }
        }
        return null;
    }

    @Test
    public void boostStopsRunningAppsAndShowsMemoryFreed() {
        AppRunner runner = new AppRunner();
        BoostActivity screen = runner.openFromHome(R.id.main_scan_bottom_sheet_memory_boost, 500, BoostActivity.class);
        RunningApps.runUntil(runner, 15000, () -> result(screen) != null);

        Matcher freed = FREED.matcher(String.valueOf(result(screen)));
        assertTrue(AppRunner.texts(screen).toString(), freed.matches());
        // 75 % in use: the boost shows 50 to 65 % afterwards.
        int percent = Integer.parseInt(freed.group(1));
        assertTrue(freed.group(), percent >= 10 && percent <= 25);
        assertTrue(RunningApps.KillRecorder.killed.toString(),
                RunningApps.KillRecorder.killed.contains("com.example.game"));
        MemoryBoostRepositoryImpl memory = new MemoryBoostRepositoryImpl(AppRunner.app());
        assertFalse(memory.isBoostNeeded());
        assertEquals(75 - percent, memory.getMemoryPercent());
    }

    @Test
    public void boostWithinTenMinutesShowsAlreadyOptimizedWithoutStoppingApps() {
        new MemoryBoostRepositoryImpl(AppRunner.app()).recordBoostTime();
        AppRunner runner = new AppRunner();
        BoostActivity screen = runner.openFromHome(R.id.main_scan_bottom_sheet_memory_boost, 500, BoostActivity.class);
        RunningApps.runUntil(runner, 15000, () -> result(screen) != null);

        assertEquals(screen.getString(R.string.memory_boost_result_no_size), result(screen));
        assertEquals(List.of(), RunningApps.KillRecorder.killed);
    }
}
