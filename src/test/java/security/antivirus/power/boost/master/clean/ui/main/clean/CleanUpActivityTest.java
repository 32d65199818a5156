package security.antivirus.power.boost.master.clean.ui.main.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.superx.android.cleanlibrary.clean.CleanService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import security.antivirus.power.boost.master.clean.AppRunner;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.cleansource.CleanSourceImpl;
import security.antivirus.power.boost.master.clean.data.prefs.SettingsStoreImpl;
import security.antivirus.power.boost.master.clean.service.PowerAntivirusSecurityService;
import security.antivirus.power.boost.master.clean.ui.main.clean.junk.JunkTypeHolder;

/**
 * Deep junk clean, from the home screen's "Deep scan" entry: the scan runs in the clean
 * library's bound service, each kind of junk is listed under its own group, and the clean deletes
 * what is selected (through the app's main service, which receives the posted result).
 */
@RunWith(RobolectricTestRunner.class)
public class CleanUpActivityTest {

    private ServiceController<PowerAntivirusSecurityService> mainService;
    private File storage;
    private File cache;
    private File ownCache;
    private File apk;
    private File temp;

    @Before
    public void setUp() throws IOException {
        // The last scan's groups are kept for the process (and replayed instead of a new scan)
        // until a clean of everything; each test has its own device.
        JunkTypeHolder.getInstance().clear();
        new SettingsStoreImpl(AppRunner.app()).setFirstStart(false);
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // CleanUpActivity binds the clean library's service: the real one answers.
        CleanService service = Robolectric.buildService(CleanService.class).create().get();
        shadowOf(AppRunner.app()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(AppRunner.app(), CleanService.class),
                new ComponentName(AppRunner.app(), CleanService.class), service.onBind(null));
        // DroidApplication starts the main service; it deletes the junk the screen posts.
        mainService = Robolectric.buildService(PowerAntivirusSecurityService.class).create();

        storage = Environment.getExternalStorageDirectory();
        PackageInfo notes = new PackageInfo();
        notes.packageName = "com.example.notes";
        notes.applicationInfo = new ApplicationInfo();
        notes.applicationInfo.packageName = notes.packageName;
        notes.applicationInfo.nonLocalizedLabel = "Notes";
        shadowOf(AppRunner.app().getPackageManager()).installPackage(notes);
        cache = write("Android/data/com.example.notes/cache/img.bin", 4096);
        ownCache = write("Android/data/" + AppRunner.app().getPackageName() + "/cache/own.bin", 1024);
        apk = write("Download/old-game.apk", 8192);
        temp = write("Download/sync.tmp", 2048);
    }

    @After
    public void tearDown() {
        mainService.destroy();
        JunkTypeHolder.getInstance().clear();
    }

    private File write(String path, int bytes) throws IOException {
        File file = new File(storage, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }


    /** Group title to the titles of its items, as the list's adapter draws them. */
    private static Map<String, List<String>> groups(CleanUpActivity screen) {
        ExpandableListView list = screen.findViewById(R.id.clean_scan_recycler);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        Map<String, List<String>> groups = new LinkedHashMap<>();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            List<String> header = AppRunner.texts(adapter.getGroupView(g, true, null, list));
            if (header.isEmpty()) {
                continue;
            }
            List<String> items = new ArrayList<>();
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                items.add(AppRunner.texts(adapter.getChildView(g, c, false, null, list)).get(0));
            }
            groups.put(header.get(0), items);
        }
        return groups;
    }

    /** The main service deletes the posted junk 2 s after the result page. */
    private static void awaitGone(AppRunner runner, File file) {
        for (int i = 0; i < 60 && file.exists(); i++) {
            runner.run(100);
        }
    }

    @Test
    public void deepScanListsEachKindOfJunkInItsGroupAndCleansIt() {
        AppRunner runner = new AppRunner();
        CleanUpActivity screen = runner.openFromHome(R.id.main_scan_bottom_sheet_deep_scan, 3000, CleanUpActivity.class);

        Map<String, List<String>> groups = groups(screen);
        assertEquals(groups.toString(), List.of("Notes junk"), groups.get("Cache junk"));
        assertEquals(groups.toString(), List.of("old-game.apk"), groups.get("Obsolete APKs"));
        assertEquals(groups.toString(), List.of(temp.getPath()), groups.get("Temporary files"));
        assertTrue(AppRunner.texts(screen).contains("Clean 14.0 KB"));

        runner.tap(R.id.clean_scan_clean_btn, 2500);
        assertTrue(AppRunner.texts(screen).toString(), AppRunner.texts(screen).contains("14.0 KB freed"));
        awaitGone(runner, temp);
        assertFalse(cache.exists());
        assertTrue("the cache folder stays, emptied", cache.getParentFile().isDirectory());
        assertFalse(apk.exists());
        assertFalse(temp.exists());
        assertTrue("the app's own files are left alone", ownCache.exists());
        assertTrue(new CleanSourceImpl(AppRunner.app()).getLastCleanTime() > 0);
    }

    @Test
    public void deselectedItemIsKept() {
        AppRunner runner = new AppRunner();
        CleanUpActivity screen = runner.openFromHome(R.id.main_scan_bottom_sheet_deep_scan, 3000, CleanUpActivity.class);
        ExpandableListView list = screen.findViewById(R.id.clean_scan_recycler);
        View apkRow = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRunner.texts(list.getChildAt(i)).contains("old-game.apk")) {
                apkRow = list.getChildAt(i);
            }
        }
        assertNotNull("the .apk file is listed", apkRow);
        // Tapping the row unchecks it.
        apkRow.findViewById(R.id.clean_second_item_layout).performClick();
        runner.run(200);
        assertTrue(AppRunner.texts(screen).toString(), AppRunner.texts(screen).contains("Clean 6.0 KB"));

        runner.tap(R.id.clean_scan_clean_btn, 2500);
        awaitGone(runner, temp);
        assertFalse(temp.exists());
        assertFalse(cache.exists());
        assertTrue(apk.exists());
    }

    @Test
    public void cleanWithinFiveMinutesShowsOptimalStateWithoutScan() {
        new CleanSourceImpl(AppRunner.app()).recordCleanTime();
        AppRunner runner = new AppRunner();
        CleanUpActivity screen = runner.openFromHome(R.id.main_scan_bottom_sheet_deep_scan, 3000, CleanUpActivity.class);
        runner.run(3000);

        assertTrue(AppRunner.texts(screen).toString(),
                AppRunner.texts(screen).contains(screen.getString(R.string.clean_reached_optimal_status)));
        assertFalse(AppRunner.texts(screen).contains("Cache junk"));
        assertTrue(apk.exists() && temp.exists() && cache.exists());
    }
}
