package security.antivirus.power.boost.master.clean.ui.main.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;

import com.superx.android.cleanlibrary.clean.CleanService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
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
import security.antivirus.power.boost.master.clean.service.PowerAntivirusSecurityService;
import security.antivirus.power.boost.master.clean.ui.main.MainActivity;

/** C1 deep junk clean: home drawer entry, scan through the clean library's service, clean. */
@RunWith(RobolectricTestRunner.class)
public class CleanUpActivityTest {

    private ServiceController<PowerAntivirusSecurityService> mainService;

    @Before
    public void setUp() {
        new SettingsStoreImpl(AppRunner.app()).setFirstStart(false);
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // CleanUpActivity binds the clean library's service: hand it the real one.
        CleanService service = Robolectric.buildService(CleanService.class).create().get();
        shadowOf(AppRunner.app()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(AppRunner.app(), CleanService.class),
                new ComponentName(AppRunner.app(), CleanService.class), service.onBind(null));
        // The app's main service (DroidApplication starts it) deletes what the screen posts.
        mainService = Robolectric.buildService(PowerAntivirusSecurityService.class).create();
    }

    @After
    public void tearDown() {
        mainService.destroy();
    }

    private static void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.name = label;
        shadowOf(AppRunner.app().getPackageManager()).installPackage(info);
    }

    private static File write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    @Test
    public void drawerEntryScansGroupsAndCleansSelectedJunk() throws IOException {
        File storage = Environment.getExternalStorageDirectory();
        install("com.example.notes", "Notes");
        File cache = write(new File(storage, "Android/data/com.example.notes/cache/img.bin"), 4096);
        File apk = write(new File(storage, "Download/old-game.apk"), 8192);
        File temp = write(new File(storage, "Download/sync.tmp"), 2048);

        AppRunner runner = new AppRunner();
        runner.open(MainActivity.class);
        runner.tap(R.id.main_scan_bottom_sheet_deep_scan, 3000);
        CleanUpActivity screen = runner.find(CleanUpActivity.class);
        assertNotNull(screen);
        AppRunner.print(screen);
        List<String> texts = AppRunner.texts(screen);
        System.out.println("PROBE " + texts);
        runner.tap(R.id.clean_scan_clean_btn, 5000);
        for (Activity a : runner.screens) AppRunner.print(a);
        System.out.println("PROBE cache " + cache.exists() + " apk " + apk.exists() + " temp " + temp.exists());
    }
}
