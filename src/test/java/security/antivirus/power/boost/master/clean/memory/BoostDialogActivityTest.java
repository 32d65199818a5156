package security.antivirus.power.boost.master.clean.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import security.antivirus.power.boost.master.clean.AppRunner;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.memory.MemoryBoostRepositoryImpl;

/** Boost dialog (no starter in the code; opened as the system would open it). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RunningApps.KillRecorder.class)
public class BoostDialogActivityTest {

    @Before
    public void setUp() {
        RunningApps.start("com.example.game", "Game");
    }

    @Test
    public void dialogStopsRunningAppsShowsResultAndCloses() {
        AppRunner runner = new AppRunner();
        BoostDialogActivity screen = (BoostDialogActivity) runner.open(BoostDialogActivity.class);
        TextView title = screen.findViewById(R.id.boost_dialog_result_title_txt);
        String noSize = screen.getString(R.string.memory_boost_result_no_size);
        RunningApps.runUntil(runner, 6000, () -> title.getText().toString().equals(noSize));

        // The scanner reads no process memory here, so nothing is counted as freed.
        assertEquals(noSize, title.getText().toString());
        assertTrue(screen.findViewById(R.id.boost_dialog_result_close_img).isShown());
        assertTrue(RunningApps.KillRecorder.killed.toString(),
                RunningApps.KillRecorder.killed.contains("com.example.game"));
        assertFalse(new MemoryBoostRepositoryImpl(AppRunner.app()).isBoostNeeded());

        runner.tap(R.id.boost_dialog_result_close_img, 200);
        assertTrue(screen.isFinishing());
    }
}
