package security.antivirus.power.boost.master.clean.ui.oneKeyScan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.net.ConnectivityManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import security.antivirus.power.boost.master.clean.AppRunner;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.Security;
import security.antivirus.power.boost.master.clean.data.prefs.SettingsStoreImpl;
import security.antivirus.power.boost.master.clean.data.scan.CleanDataSourceImpl;
import security.antivirus.power.boost.master.clean.data.scan.CloudScanner;
import security.antivirus.power.boost.master.clean.data.scan.result.ScanResult;
import security.antivirus.power.boost.master.clean.data.settings.FeatureSettingsImpl;
import security.antivirus.power.boost.master.clean.data.trustlist.TrustListStoreImpl;
import security.antivirus.power.boost.master.clean.receiver.ChangeObservable;
import security.antivirus.power.boost.master.clean.ui.main.MainActivity;
import security.antivirus.power.boost.master.clean.ui.main.scancomplete.ScanCompleteActivity;

/**
 * The one-key scan: cloud virus stage (the local stand-in scores the installed packages
 * against the signature list named by the setting trustlook.signatures), privacy stage, cache
 * stage, then the result page or the all-safe end page.
 */
@RunWith(RobolectricTestRunner.class)
public class OneKeyScanTest {

    @Before
    public void freshDevice() {
        prepare();
    }

    @After
    public void dropSignatures() {
        System.clearProperty("trustlook.signatures");
    }

    @Test
    public void homeScanFindsListedAppAndOpensDangerResult() throws IOException {
        installApp("com.example.fake.game", "Fake Game");
        signatures("package:com.example.fake.game|9|Android.Trojan.FakeGame|Sends premium SMS");
        new SettingsStoreImpl(AppRunner.app()).setFirstStart(false);
        AppRunner runner = new AppRunner();
        runner.open(MainActivity.class);
        runner.run(300);

        runner.tap(R.id.scan_btn_relativelayout, 300);
        ScanCompleteActivity result = runUntil(runner, ScanCompleteActivity.class, 20000);

        assertTrue(runner.find(OneKeyActivity.class).isFinishing());
        List<String> texts = AppRunner.texts(result);
        assertTrue(texts.toString(), texts.contains(result.getString(R.string.scan_result_danger)));
        assertTrue(texts.toString(), texts.contains("Fake Game"));
        assertTrue(texts.toString(), texts.contains("Contains: Android.Trojan.FakeGame"));
        assertTrue(texts.toString(), texts.toString().contains("Sends premium SMS"));
        assertEquals(1, new CleanDataSourceImpl(AppRunner.app()).getVirusNum());
    }

    /** A threat is a score of 8 or more, or 6 or more with an EICAR name, and not trusted. */
    @Test
    public void threatRuleWeighsScoreEicarNameAndTrustList() throws IOException {
        for (String pkg : new String[]{"com.example.score8", "com.example.eicar6",
                "com.example.score7", "com.example.eicar5", "com.example.trusted"}) {
            installApp(pkg, pkg);
        }
        signatures("package:com.example.score8|8|Android.Trojan.A|x",
                "package:com.example.eicar6|6|EICAR-Test-File|x",
                "package:com.example.score7|7|Riskware.Adware|x",
                "package:com.example.eicar5|5|EICAR-Test-File|x",
                "package:com.example.trusted|10|Android.Trojan.B|x");
        new TrustListStoreImpl(AppRunner.app()).addEntry("com.example.trusted");

        ScanResult result = scan(new AppRunner());

        assertEquals(Arrays.asList("com.example.score8", "com.example.eicar6"),
                packages(result.getVirusApps()));
        assertTrue(packages(result.getAllApps()).containsAll(Arrays.asList(
                "com.example.score7", "com.example.trusted", AppRunner.app().getPackageName())));
    }

    /** Nothing found (this app's own process is no junk), protection on: the end page. */
    @Test
    public void cleanDeviceWithProtectionOnEndsOnSafePage() throws IOException {
        installApp("com.example.notes", "Notes");
        signatures("package:com.example.other|9|Android.Trojan.A|x");
        new FeatureSettingsImpl(AppRunner.app()).setRealTime(true);
        AppRunner runner = new AppRunner();
        Activity scan = runner.open(OneKeyActivity.class);

        for (int t = 0; t < 20000 && !AppRunner.texts(scan).contains(scan.getString(
                R.string.endview_tittle_con)); t += 200) {
            runner.run(200);
        }

        assertNull(runner.find(ScanCompleteActivity.class));
        assertTrue(AppRunner.texts(scan).toString(),
                AppRunner.texts(scan).contains(scan.getString(R.string.endview_tittle_con)));
        assertEquals(1, new CleanDataSourceImpl(AppRunner.app()).getSafeScanTimes());
        assertTrue(new SettingsStoreImpl(AppRunner.app()).getSuccessScan());
    }

    /** An app holding cache: the cache stage finds it and the result page shows junk. */
    @Test
    public void appCacheIsFoundAsJunk() throws IOException {
        signatures("package:com.example.other|9|Android.Trojan.A|x");
        ApplicationInfo ai = new ApplicationInfo();
        ai.packageName = "com.example.cached";
        ai.nonLocalizedLabel = "Cached";
        ai.flags = ApplicationInfo.FLAG_INSTALLED;
        ai.enabled = true;
        PackageInfo pi = new PackageInfo();
        pi.packageName = ai.packageName;
        pi.applicationInfo = ai;
        PackageStats stats = new PackageStats(ai.packageName);
        stats.cacheSize = 5L << 20;
        shadowOf(AppRunner.app().getPackageManager()).addPackage(pi, stats);
        AppRunner runner = new AppRunner();

        scan(runner);

        Activity page = runner.current();
        assertTrue(AppRunner.texts(page).toString(), AppRunner.texts(page)
                .contains(page.getString(R.string.scan_result_type_junk)));
    }

    /** Offline the cloud stage is skipped: no app is judged and the page says the cloud failed. */
    @Test
    public void offlineScanSkipsCloudStage() throws IOException {
        installApp("com.example.fake.game", "Fake Game");
        signatures("package:com.example.fake.game|9|Android.Trojan.FakeGame|x");
        goOffline();
        AppRunner runner = new AppRunner();

        ScanResult result = scan(runner);

        assertTrue(result.getVirusApps().isEmpty());
        assertTrue(result.getAllApps().isEmpty());
        assertFalse(result.isNetWork());
        Activity page = runner.current();
        assertTrue(AppRunner.texts(page).toString(), AppRunner.texts(page)
                .contains(page.getString(R.string.scan_result_type_cloud_fail)));
    }

    // ---- helpers shared with the other scan tests ----

    /** Runs a one-key scan from its own start() and returns the result the page was given. */
    public static ScanResult scan(AppRunner runner) {
        OneKeyActivity.start(AppRunner.app());
        runner.run(100);
        ScanCompleteActivity page = runUntil(runner, ScanCompleteActivity.class, 20000);
        return (ScanResult) page.getIntent().getSerializableExtra("EXTRA_RESULT");
    }

    public static <T extends Activity> T runUntil(AppRunner runner, Class<T> type, long max) {
        for (long t = 0; t < max && runner.find(type) == null; t += 100) {
            runner.run(100);
        }
        T found = runner.find(type);
        assertNotNull("no " + type.getSimpleName() + " after " + max + " ms", found);
        runner.run(300);
        return found;
    }

    public static void installApp(String pkg, String label) {
        ApplicationInfo ai = new ApplicationInfo();
        ai.packageName = pkg;
        ai.nonLocalizedLabel = label;
        ai.enabled = true;
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = ai;
        shadowOf(AppRunner.app().getPackageManager()).installPackage(pi);
    }

    /** Points the setting trustlook.signatures at a temp file holding these lines. */
    public static void signatures(String... lines) throws IOException {
        File file = File.createTempFile("signatures", ".txt");
        file.deleteOnExit();
        Files.write(file.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
        System.setProperty("trustlook.signatures", file.getPath());
    }

    public static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager)
                AppRunner.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Each test starts the process-wide singletons anew (they keep the first test's context). */
    public static void prepare() {
        try {
            for (Object[] holder : new Object[][]{{CloudScanner.class, "INSTANCE"},
                    {ChangeObservable.class, "instance"}}) {
                Field field = ((Class<?>) holder[0]).getDeclaredField((String) holder[1]);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static List<String> packages(List<Security> items) {
        List<String> names = new ArrayList<>();
        for (Security item : items) {
            names.add(item.getPackageName());
        }
        return names;
    }
}
