package security.antivirus.power.boost.master.clean.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import security.antivirus.power.boost.master.clean.AppRunner;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.memory.MemoryBoostRepositoryImpl;

/** Boost from the home-screen shortcut (an ACTION_MAIN intent to MemoryShortcutActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RunningApps.KillRecorder.class)
public class MemoryShortcutActivityTest {

    @Before
    public void setUp() {
        RunningApps.start("com.example.game", "Game");
    }

    @Test
    public void shortcutStopsRunningAppsShowsResultAndCloses() {
        AppRunner runner = new AppRunner();
        MemoryShortcutActivity screen = (MemoryShortcutActivity) runner.open(new Intent(Intent.ACTION_MAIN)
                .setClassName(AppRunner.app(), MemoryShortcutActivity.class.getName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        TextView desc = screen.findViewById(R.id.memory_boost_shortcut_result_desc_txt);
        String noSize = screen.getString(R.string.memory_boost_result_no_size);
        RunningApps.runUntil(runner, 6000, () -> desc.getText().toString().equals(noSize));

        // The scanner reads no process memory here, so nothing is counted as freed.
        assertEquals(noSize, desc.getText().toString());
        assertTrue(RunningApps.KillRecorder.killed.toString(),
                RunningApps.KillRecorder.killed.contains("com.example.game"));
        assertFalse(new MemoryBoostRepositoryImpl(AppRunner.app()).isBoostNeeded());
        RunningApps.runUntil(runner, 5000, screen::isFinishing);
        assertTrue("closes itself without an ad", screen.isFinishing());
    }
}
