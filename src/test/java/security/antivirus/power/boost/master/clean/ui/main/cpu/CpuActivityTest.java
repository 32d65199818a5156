package security.antivirus.power.boost.master.clean.ui.main.cpu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;

import java.lang.reflect.Field;
import java.util.Arrays;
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
import security.antivirus.power.boost.master.clean.data.cpu.CpuDataSourceImpl;
import security.antivirus.power.boost.master.clean.data.prefs.SettingsStoreImpl;
import security.antivirus.power.boost.master.clean.memory.RunningApps;
import security.antivirus.power.boost.master.clean.ui.main.cpu.prefs.CpuPrefs;

/** CPU cooler, from the home screen's "CPU cooler" entry. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RunningApps.KillRecorder.class)
public class CpuActivityTest {

    private static final Pattern DROPPED = Pattern.compile("CPU temperature dropped by (\\d+)°C");

    @Before
    public void setUp() throws ReflectiveOperationException {
        // CpuPrefs keeps the first Application of the process; each test has its own.
        Field instance = CpuPrefs.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        new SettingsStoreImpl(AppRunner.app()).setFirstStart(false);
        RunningApps.start("com.example.game", "Game");
    }


    private static String find(CpuActivity screen, Pattern pattern) {
        for (String text : AppRunner.texts(screen)) {
            if (pattern.matcher(text).matches()) {
                return text;
            }
        }
        return null;
    }

    @Test
    public void coolDownStopsHeatingAppsAndStoresTheDrop() {
        AppRunner runner = new AppRunner();
        CpuActivity screen = runner.openFromHome(R.id.main_scan_bottom_cpu_cooler, 500, CpuActivity.class);
        View coolButton = screen.findViewById(R.id.cpu_cool_start_btn);
        RunningApps.runUntil(runner, 8000, coolButton::isShown);
        List<String> texts = AppRunner.texts(screen);
        assertTrue(texts.toString(), texts.contains("1 apps are heating your CPU") && texts.contains("Game"));

        runner.tap(R.id.cpu_cool_start_btn, 0);
        RunningApps.runUntil(runner, 10000, () -> find(screen, DROPPED) != null);
        Matcher dropped = DROPPED.matcher(String.valueOf(find(screen, DROPPED)));
        assertTrue(AppRunner.texts(screen).toString(), dropped.matches());
        assertTrue(RunningApps.KillRecorder.killed.toString(),
                RunningApps.KillRecorder.killed.contains("com.example.game"));
        CpuDataSourceImpl cpu = new CpuDataSourceImpl(AppRunner.app());
        assertFalse("cooled just now", cpu.isCoolingDown());
        assertEquals(Integer.parseInt(dropped.group(1)), cpu.getRandomCoolTemp());
    }

    /** A running system app is not listed, so cooling leaves it alone. */
    @Test
    public void coolDownStopsOnlyTheListedApps() {
        PackageInfo phone = new PackageInfo();
        phone.packageName = "com.example.phone";
        phone.applicationInfo = new ApplicationInfo();
        phone.applicationInfo.packageName = phone.packageName;
        phone.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        shadowOf(AppRunner.app().getPackageManager()).installPackage(phone);
        ActivityManager am = (ActivityManager) AppRunner.app().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Arrays.asList(
                new ActivityManager.RunningAppProcessInfo("com.example.game", 4242, new String[]{"com.example.game"}),
                new ActivityManager.RunningAppProcessInfo("com.example.phone", 4243, new String[]{"com.example.phone"})));
        AppRunner runner = new AppRunner();
        CpuActivity screen = runner.openFromHome(R.id.main_scan_bottom_cpu_cooler, 500, CpuActivity.class);
        RunningApps.runUntil(runner, 8000, screen.findViewById(R.id.cpu_cool_start_btn)::isShown);
        assertTrue(AppRunner.texts(screen).toString(), AppRunner.texts(screen).contains("1 apps are heating your CPU"));

        runner.tap(R.id.cpu_cool_start_btn, 0);
        RunningApps.runUntil(runner, 10000, () -> find(screen, DROPPED) != null);

        assertTrue(RunningApps.KillRecorder.killed.toString(),
                RunningApps.KillRecorder.killed.contains("com.example.game"));
        assertFalse(RunningApps.KillRecorder.killed.toString(),
                RunningApps.KillRecorder.killed.contains("com.example.phone"));
    }

    @Test
    public void coolDownWithinTenMinutesShowsJustCooledWithoutScan() {
        CpuPrefs.getInstance().setCpuCoolLastTime(System.currentTimeMillis());
        AppRunner runner = new AppRunner();
        CpuActivity screen = runner.openFromHome(R.id.main_scan_bottom_cpu_cooler, 500, CpuActivity.class);
        String done = screen.getString(R.string.cpu_result_notice_just_optimized);
        RunningApps.runUntil(runner, 8000, () -> AppRunner.texts(screen).contains(done));

        assertTrue(AppRunner.texts(screen).toString(), AppRunner.texts(screen).contains(done));
        assertFalse(screen.findViewById(R.id.cpu_cool_start_btn).isShown());
        assertEquals(List.of(), RunningApps.KillRecorder.killed);
    }
}
