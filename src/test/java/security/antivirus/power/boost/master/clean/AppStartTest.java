package security.antivirus.power.boost.master.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import security.antivirus.power.boost.master.clean.data.prefs.SettingsStoreImpl;
import security.antivirus.power.boost.master.clean.ui.main.MainActivity;
import security.antivirus.power.boost.master.clean.ui.splash.StartActivity;

/**
 * Starts the app as the launcher does: the MAIN/LAUNCHER activity that the manifest declares, then
 * every activity it starts in turn, printing each screen reached (class, visible texts, enabled
 * buttons). The README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Opens the launcher activity and runs {@code millis} of app time, tapping {@code tap} (0: none). */
    static AppRunner launch(long millis, int tap) throws IOException {
        LocalServer.ensureStarted();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(AppRunner.app().getPackageName());
        List<ResolveInfo> found = AppRunner.app().getPackageManager().queryIntentActivities(main, 0);
        assertEquals("one launcher activity in the manifest", 1, found.size());
        AppRunner runner = new AppRunner();
        runner.open(new Intent(main).setClassName(AppRunner.app(), found.get(0).activityInfo.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        for (long t = 0; t < millis; t += 50) {
            runner.run(50);
            View button = tap == 0 ? null : runner.screens.get(0).findViewById(tap);
            if (button != null && button.isShown() && runner.screens.size() == 1) {
                System.out.println("== tap: " + AppRunner.texts(button));
                button.performClick();
            }
        }
        for (Activity screen : runner.screens) {
            AppRunner.print(screen);
        }
        return runner;
    }

    @Test
    public void firstLaunchScanButtonReachesMainScreen() throws IOException {
        AppRunner runner = launch(8000, R.id.splash_scan_tv);
        assertTrue(runner.screens.get(0) instanceof StartActivity);
        assertNotNull(runner.find(MainActivity.class));
        assertFalse(new SettingsStoreImpl(AppRunner.app()).isFirstStart());
    }

    @Test
    public void laterLaunchReachesMainScreenAfterAdTimeout() throws IOException {
        new SettingsStoreImpl(AppRunner.app()).setFirstStart(false);
        AppRunner runner = launch(8000, 0);
        MainActivity main = runner.find(MainActivity.class);
        assertNotNull(main);
        assertTrue(AppRunner.texts(main).toString(),
                AppRunner.texts(main).contains(main.getString(R.string.main_status_risky_info_never)));
    }
}
