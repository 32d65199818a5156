package security.antivirus.power.boost.master.clean.ui.photo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import security.antivirus.power.boost.master.clean.AppRunner;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.applock.AppLockPrefs;
import security.antivirus.power.boost.master.clean.data.prefs.SettingsStoreImpl;
import security.antivirus.power.boost.master.clean.data.privatephotosource.PrivatePhotoManagerImpl;
import security.antivirus.power.boost.master.clean.notify.NotificationManagerTest;
import security.antivirus.power.boost.master.clean.service.PowerAntivirusSecurityService;
import security.antivirus.power.boost.master.clean.ui.applocker.AppLockTest;
import security.antivirus.power.boost.master.clean.ui.applocker.manager.ApplockManagerActivity;
import security.antivirus.power.boost.master.clean.ui.applocker.setting.ApplockSettingActivity;
import security.antivirus.power.boost.master.clean.ui.main.MainActivity;
import security.antivirus.power.boost.master.clean.ui.photo.service.PrivatePhotoService;
import security.antivirus.power.boost.master.clean.util.FileUtil;

/**
 * The private photo vault. Device state: a photo under the external storage's DCIM/Cam,
 * listed by the device's media store (a small images table behind the "media" authority; the
 * media scanner's requests are carried out as the system scanner does: a present file is
 * listed, a missing one dropped).
 */
@RunWith(RobolectricTestRunner.class)
public class VaultTest {
    private static final String PIN = "1397";

    private final List<ServiceController<PrivatePhotoService>> services = new ArrayList<>();
    private ServiceController<PowerAntivirusSecurityService> mainService;
    private File photo;
    private byte[] content;

    @Before
    public void setUp() throws Exception {
        shadowOf(AppRunner.app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        new SettingsStoreImpl(AppRunner.app()).setFirstStart(false);
        Robolectric.setupContentProvider(MediaProvider.class, "media");

        photo = new File(Environment.getExternalStorageDirectory(), "DCIM/Cam/a.jpg");
        photo.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff2288cc);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        content = out.toByteArray();
        FileUtil.writeBytes(photo.getPath(), content);
        MediaScannerConnection.scanFile(AppRunner.app(), new String[]{photo.getPath()}, null, null);
        mediaScan();
        assertTrue(mediaPaths().contains(photo.getPath()));
    }

    @After
    public void tearDown() throws Exception {
        for (ServiceController<PrivatePhotoService> service : services) {
            service.destroy();
        }
        if (mainService != null) {
            mainService.destroy();
        }
        // Process-wide singletons bound to the first application; each test runs in a new one.
        AppLockTest.resetSingleton("org.greenrobot.eventbus.EventBus", "defaultInstance");
        AppLockTest.resetSingleton("com.screenlocklibrary.screen.state.ScreenStateObservable", "instance");
        AppLockTest.resetSingleton("security.antivirus.power.boost.master.clean.ui.applocker.manager.ApplockServiceManager", "sInstance");
    }

    /**
     * The vault from the drawer; its "lock" offer sets up the app lock PIN, after which the
     * drawer entry asks for it. A photo chosen on the add page leaves the device gallery for the
     * vault; "move back" returns it to its folder.
     */
    @Test
    public void hiddenPhotoLeavesGalleryAndMovesBack() {
        AppRunner runner = new AppRunner();
        MainActivity main = (MainActivity) runner.open(MainActivity.class);
        runner.run(300);
        openFromDrawer(runner, main);
        AppLockTest.until(runner, "vault open", () -> runner.current() instanceof PrivateGalleryActivity);
        runner.tap(R.id.private_gallery_toolbar_more, 200);
        PopupWindow offer = shadowOf(AppRunner.app()).getLatestPopupWindow();
        assertEquals("[" + AppRunner.app().getString(R.string.private_photo_albums_lock) + "]",
                AppRunner.texts(offer.getContentView()).toString());
        ((ViewGroup) offer.getContentView()).getChildAt(0).performClick();
        AppLockTest.until(runner, "PIN setup", () -> runner.current() instanceof ApplockManagerActivity);
        AppLockTest.setUpPin(runner, PIN, "blue");
        assertTrue(runner.current() instanceof ApplockSettingActivity);
        assertTrue(new AppLockPrefs(AppRunner.app()).isPrivatePhotoLocked());

        openFromDrawer(runner, main);
        AppLockTest.until(runner, "password asked", () -> runner.current() instanceof PrivatePhotoVerifyPasswordActivity);
        Activity gate = runner.current();
        AppLockTest.enterPin(gate.findViewById(R.id.applock_number_lockview), PIN);
        AppLockTest.until(runner, "vault open", () -> runner.current() instanceof PrivateGalleryActivity);
        Activity gallery = runner.current();

        hideThroughAddPage(runner, gallery);
        assertFalse("left its folder", photo.exists());
        assertFalse("left the device gallery", mediaPaths().contains(photo.getPath()));
        File[] hidden = new File(PrivatePhotoManagerImpl.PRIVATE_PHOTO_DIR).listFiles();
        assertEquals(1, hidden.length);

        grid(gallery).findViewById(R.id.private_gallery_item_root).performClick();
        AppLockTest.until(runner, "photo shown", () -> runner.current() instanceof PrivatePhotoDetailsActivity);
        Activity details = runner.current();
        runner.tap(R.id.private_photo_details_move_back_tv, 200);
        ShadowDialog.getLatestDialog().findViewById(R.id.common_master_ok_tv).performClick();
        runServices(runner);
        AppLockTest.until(runner, "moved back", photo::exists);
        runner.run(300);
        assertTrue("last photo moved back: the viewer closes", details.isFinishing());
        assertArrayEquals(content, readBytes(photo));
        assertTrue("back in the device gallery", mediaPaths().contains(photo.getPath()));
        assertEquals(0, new File(PrivatePhotoManagerImpl.PRIVATE_PHOTO_DIR).listFiles().length);
        assertEquals(0, grid(gallery).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.private_gallery_empty_layout).getVisibility());
    }

    /**
     * Deleting from the vault's selection mode: nothing to delete until a photo is ticked; the
     * deleted photo leaves the vault and does not come back to its folder or the device gallery.
     */
    @Test
    public void deleteFromVaultRemovesPhotoForGood() {
        AppRunner runner = new AppRunner();
        MainActivity main = (MainActivity) runner.open(MainActivity.class);
        runner.run(300);
        openFromDrawer(runner, main);
        AppLockTest.until(runner, "vault open (no lock set)", () -> runner.current() instanceof PrivateGalleryActivity);
        Activity gallery = runner.current();
        hideThroughAddPage(runner, gallery);

        runner.screens.add(gallery); // back on the vault: taps go to it
        runner.tap(R.id.private_gallery_toolbar_edit, 100);
        View delete = gallery.findViewById(R.id.private_gallery_delete_llyt);
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.private_gallery_bottom_btn_layout).getVisibility());
        assertFalse("nothing ticked", delete.isEnabled());
        grid(gallery).findViewById(R.id.private_gallery_item_root).performClick();
        runner.run(100);
        assertTrue(delete.isEnabled());
        runner.tap(R.id.private_gallery_delete_llyt, 200);
        ShadowDialog.getLatestDialog().findViewById(R.id.common_master_ok_tv).performClick();
        runServices(runner);
        AppLockTest.until(runner, "deleted", () -> new File(PrivatePhotoManagerImpl.PRIVATE_PHOTO_DIR).listFiles().length == 0);
        runner.run(300);
        assertFalse(photo.exists());
        assertFalse(mediaPaths().contains(photo.getPath()));
        assertEquals(0, grid(gallery).getAdapter().getItemCount());
        assertEquals("selection mode left", View.VISIBLE, gallery.findViewById(R.id.private_gallery_float_action_btn).getVisibility());
    }

    /**
     * Relock: once the screen goes off, the open vault asks for the PIN again when it comes back.
     * The right PIN only closes the gate over the same vault; leaving the gate without it closes
     * the vault too.
     */
    @Test
    public void screenOffRelocksOpenVault() {
        AppRunner runner = lockVault();
        PrivatePhotoVerifyPasswordActivity.launch(AppRunner.app(), 2);
        AppLockTest.until(runner, "password asked", () -> runner.current() instanceof PrivatePhotoVerifyPasswordActivity);
        AppLockTest.enterPin(runner.current().findViewById(R.id.applock_number_lockview), PIN);
        ActivityController<PrivateGalleryActivity> vault = follow(runner, PrivateGalleryActivity.class);

        relock(runner, vault);
        Activity gate = runner.current();
        AppLockTest.enterPin(gate.findViewById(R.id.applock_number_lockview), PIN);
        runner.run(500);
        assertTrue(gate.isFinishing());
        assertSame("no second vault", gate, runner.current());
        vault.pause().resume();
        runner.run(100);
        assertFalse("the right PIN keeps the vault open", vault.get().isFinishing());

        relock(runner, vault);
        runner.current().onBackPressed();
        runner.run(100);
        vault.pause().resume();
        runner.run(100);
        assertTrue("leaving the gate closes the vault", vault.get().isFinishing());
    }

    /**
     * With "Lock again after screen off" on: after the PIN the vault opens from the drawer
     * without it until the screen goes off; then the open vault asks again.
     */
    @Test
    public void relockAfterScreenOffAsksOnlyAfterScreenOff() {
        // DroidApplication starts the main service; it locks the vault again on screen off.
        mainService = Robolectric.buildService(PowerAntivirusSecurityService.class).create();
        AppRunner runner = lockVault();
        runner.tap(R.id.applock_setting_add_re_lock_layout, 100);
        assertTrue(new AppLockPrefs(AppRunner.app()).isPrivatePhotoLockedScreenOff());

        MainActivity main = (MainActivity) runner.open(MainActivity.class);
        openFromDrawer(runner, main);
        AppLockTest.until(runner, "password asked", () -> runner.current() instanceof PrivatePhotoVerifyPasswordActivity);
        AppLockTest.enterPin(runner.current().findViewById(R.id.applock_number_lockview), PIN);
        ActivityController<PrivateGalleryActivity> vault = follow(runner, PrivateGalleryActivity.class);
        openFromDrawer(runner, main);
        assertTrue("second visit: no password", runner.current() instanceof PrivateGalleryActivity && runner.current() != vault.get());
        relock(runner, vault);
    }

    // ---- helpers ----

    /** Opens the vault, then its "lock" offer and sets up the app lock PIN (the lock settings follow). */
    private static AppRunner lockVault() {
        AppRunner runner = new AppRunner();
        PrivateGalleryActivity.start(AppRunner.app());
        runner.run(100);
        runner.tap(R.id.private_gallery_toolbar_more, 200);
        ((ViewGroup) shadowOf(AppRunner.app()).getLatestPopupWindow().getContentView()).getChildAt(0).performClick();
        AppLockTest.until(runner, "PIN setup", () -> runner.current() instanceof ApplockManagerActivity);
        return AppLockTest.setUpPin(runner, PIN, "blue");
    }

    /** Screen off, then the vault comes to the front again: the gate asks for the PIN. */
    private static void relock(AppRunner runner, ActivityController<PrivateGalleryActivity> vault) {
        Activity before = runner.current();
        AppRunner.app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        runner.run(100);
        vault.pause().resume();
        AppLockTest.until(runner, "password asked again", () -> runner.current() != before
                && runner.current() instanceof PrivatePhotoVerifyPasswordActivity);
    }

    /** Opens the next started activity of this type, keeping its controller. */
    private static <T extends Activity> ActivityController<T> follow(AppRunner runner, Class<T> type) {
        for (int t = 0; t < 5000; t += 50) {
            AppRunner.idle(50);
            Intent next = shadowOf(AppRunner.app()).getNextStartedActivity();
            if (next != null && type.getName().equals(next.getComponent().getClassName())) {
                ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
                runner.screens.add(controller.get());
                AppRunner.idle(50);
                return controller;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not started");
    }

    private static void openFromDrawer(AppRunner runner, MainActivity main) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(R.id.nav_private_photo, 0);
        runner.run(100);
    }

    /** "+" on the vault, the Cam album, the photo, "Hide"; the vault lists the photo. */
    private void hideThroughAddPage(AppRunner runner, Activity gallery) {
        runner.tap(R.id.private_gallery_float_action_btn, 0);
        AppLockTest.until(runner, "add page", () -> runner.current() instanceof PrivatePhotoAddActivity);
        Activity add = runner.current();
        View album = NotificationManagerTest.row(runner, add.findViewById(R.id.private_photo_add_list_folder_recycler), "cam");
        album.performClick();
        AppLockTest.until(runner, "album photos", () -> add.findViewById(R.id.photo_list_root) != null);
        add.findViewById(R.id.photo_list_root).performClick();
        runner.run(100);
        assertEquals(AppRunner.app().getString(R.string.private_photo_hide) + "(1)",
                AppRunner.texts(add.findViewById(R.id.photo_list_hide_btn)).get(0));
        runner.tap(R.id.photo_list_hide_btn, 600);
        assertTrue("the add page closes", add.isFinishing());
        runServices(runner);
        AppLockTest.until(runner, "hidden", () -> !photo.exists());
        mediaScan();
        AppLockTest.until(runner, "listed in the vault", () -> grid(gallery).getAdapter().getItemCount() == 1
                && grid(gallery).findViewById(R.id.private_gallery_item_root) != null);
    }

    private static RecyclerView grid(Activity gallery) {
        return gallery.findViewById(R.id.private_gallery_recycler);
    }

    /** Runs the vault service for each start request, as the system does. */
    private void runServices(AppRunner runner) {
        runner.run(100);
        Intent started;
        while ((started = shadowOf(AppRunner.app()).getNextStartedService()) != null) {
            if (PrivatePhotoService.class.getName().equals(started.getComponent().getClassName())) {
                services.add(Robolectric.buildService(PrivatePhotoService.class, started).create().startCommand(0, 1));
            }
        }
        runner.run(100);
        mediaScan();
    }

    /** The media scanner's pass over the paths it was asked to scan since the last pass. */
    private static void mediaScan() {
        List<String> requested = new ArrayList<>(ShadowMediaScannerConnection.getSavedPaths());
        ShadowMediaScannerConnection.reset();
        for (String path : requested) {
            File file = new File(path);
            AppRunner.app().getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media.DATA + "=?", new String[]{path});
            if (file.isFile()) {
                ContentValues row = new ContentValues();
                row.put(MediaStore.Images.Media.DATA, path);
                row.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
                row.put(MediaStore.Images.Media.SIZE, file.length());
                AppRunner.app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
            }
        }
    }

    private static List<String> mediaPaths() {
        List<String> paths = new ArrayList<>();
        try (Cursor cursor = AppRunner.app().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        }
        return paths;
    }

    private static byte[] readBytes(File file) {
        try {
            return FileUtil.readBytes(file.getPath());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The device's media store: images and their thumbnails, under external/images/. */
    public static class MediaProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE media (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, _size INTEGER)");
            db.execSQL("CREATE TABLE thumbnails (_id INTEGER PRIMARY KEY, image_id INTEGER, _data TEXT)");
            return true;
        }

        private static String table(Uri uri) {
            List<String> segments = uri.getPathSegments();
            if (segments.size() >= 3 && "external".equals(segments.get(0)) && "images".equals(segments.get(1))
                    && ("media".equals(segments.get(2)) || "thumbnails".equals(segments.get(2)))) {
                return segments.get(2);
            }
            throw new IllegalArgumentException("unknown media uri " + uri);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            return db.query(table(uri), projection, selection, args, null, null, sort);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete(table(uri), selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update(table(uri), values, selection, args);
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }
    }
}
