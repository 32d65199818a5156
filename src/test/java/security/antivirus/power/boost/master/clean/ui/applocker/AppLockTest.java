package security.antivirus.power.boost.master.clean.ui.applocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import security.antivirus.power.boost.master.clean.AppRunner;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.ui.oneKeyScan.OneKeyScanTest;
import security.antivirus.power.boost.master.clean.data.applock.AppLockPrefs;
import security.antivirus.power.boost.master.clean.data.photo.Photo;
import security.antivirus.power.boost.master.clean.data.prefs.SettingsStoreImpl;
import security.antivirus.power.boost.master.clean.notify.NotificationManagerTest;
import security.antivirus.power.boost.master.clean.ui.applocker.interloper.AppLockInterloperActivity;
import security.antivirus.power.boost.master.clean.ui.applocker.manager.ApplockManagerActivity;
import security.antivirus.power.boost.master.clean.ui.applocker.password.AppLockVerifyPasswordActivity;
import security.antivirus.power.boost.master.clean.ui.applocker.service.PowerApplockService;
import security.antivirus.power.boost.master.clean.ui.main.MainActivity;
import security.antivirus.power.boost.master.clean.util.bus.EventBus;

/**
 * The app lock: first-run setup from the home screen (apps, PIN twice, security question), the
 * lock screen over a locked app, the password gate with "forgot password", the settings and the
 * intruder photos. Device state: a messaging app and a notes app with launcher entries, usage
 * access granted to this app.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {
    public static final String CHAT = "com.example.chat";
    public static final String NOTES = "com.example.notes";

    private ServiceController<PowerApplockService> service;

    @Before
    public void setUp() {
        installApp(CHAT, "Chat", true);
        installApp(NOTES, "Notes", false);
        Context app = AppRunner.app();
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(),
                        AppOpsManager.MODE_ALLOWED);
        shadowOf(AppRunner.app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        new SettingsStoreImpl(app).setFirstStart(false);
    }

    @After
    public void tearDown() throws Exception {
        if (service != null) {
            service.destroy();
        }
        // The lock screen and the service starter are process-wide singletons bound to the first
        // context; each test runs in a new application.
        resetSingleton("security.antivirus.power.boost.master.clean.ui.applocker.view.AppLockerViewManager", "instance");
        resetSingleton("security.antivirus.power.boost.master.clean.ui.applocker.manager.ApplockServiceManager", "sInstance");
        resetSingleton("security.antivirus.power.boost.master.clean.data.search.AppLockManager", "lastForeground");
    }

    /** Home "App lock" entry, first run: pick apps, PIN entered twice, security answer. */
    @Test
    public void firstRunSetupFromHomeLocksChosenApp() {
        AppRunner runner = setUpPin("1397", "blue");

        ApplockManagerActivity manager = runner.find(ApplockManagerActivity.class);
        List<String> texts = AppRunner.texts(manager);
        assertTrue(texts.toString(), texts.contains("Chat"));
        AppLockPrefs prefs = new AppLockPrefs(AppRunner.app());
        assertEquals("[" + CHAT + "]", prefs.getLockedPackages().toString());
        assertEquals("blue", prefs.getMemoAnswer());
        assertEquals(1, prefs.getUnlockPasswordStyle());
    }

    /**
     * An app locked on the app lock page; each time it comes to the front the lock screen asks
     * for the PIN, refuses a wrong one and lets the app be used after the right one.
     */
    @Test
    public void lockedAppAsksForPinEachTimeItStarts() {
        AppRunner runner = setUpPin(openManager(), "1397", "blue");
        NotificationManagerTest.row(runner, runner.current().findViewById(R.id.applock_container_recyvew), "Notes").performClick();
        runner.run(300);
        assertTrue(new AppLockPrefs(AppRunner.app()).getLockedPackages().contains(NOTES));
        startLockService();

        // The service polls every 500 ms; the app it sees first is only its starting point.
        bringToFront(AppRunner.app().getPackageName(), ApplockManagerActivity.class.getName());
        runner.run(1500);
        assertEquals(0, overlays().size());
        bringToFront(NOTES, NOTES + ".Main");
        until(runner, "lock screen", () -> overlays().size() == 1);
        View lock = overlays().get(0);
        assertTrue(AppRunner.texts(lock).contains("Notes"));

        enterPin(lock.findViewById(R.id.applock_number_lockview), "2468");
        runner.run(700);
        assertEquals("wrong PIN refused", 1, overlays().size());
        enterPin(lock.findViewById(R.id.applock_number_lockview), "1397");
        until(runner, "right PIN lets the app be used", () -> overlays().isEmpty());
        runner.run(700);
        assertEquals("no lock while the app stays in front", 0, overlays().size());

        bringToFront("com.android.launcher", "com.android.launcher.Home");
        runner.run(1500);
        bringToFront(NOTES, NOTES + ".Main");
        until(runner, "started again, locked again", () -> overlays().size() == 1);
    }

    /** The app lock page: the search narrows the list; select-all locks every app, again unlocks all. */
    @Test
    public void managerSearchAndSelectAll() {
        AppRunner runner = setUpPin(openManager(), "1397", "blue");
        Activity manager = runner.current();
        runner.tap(R.id.applock_toolbar_search_flyt, 100);
        ((EditText) manager.findViewById(R.id.applock_toolbar_settings_edt)).setText("not");
        runner.run(300);
        List<String> texts = AppRunner.texts(manager.findViewById(R.id.applock_container_recyvew));
        assertTrue(texts.toString(), texts.contains("Notes") && !texts.contains("Chat"));
        runner.tap(R.id.applock_toolbar_close_img, 300);
        texts = AppRunner.texts(manager.findViewById(R.id.applock_container_recyvew));
        assertTrue(texts.toString(), texts.contains("Notes") && texts.contains("Chat"));

        AppLockPrefs prefs = new AppLockPrefs(AppRunner.app());
        runner.tap(R.id.app_lock_header_select_all_rl, 300);
        assertEquals(2, prefs.getLockedPackages().size());
        runner.tap(R.id.app_lock_header_select_all_rl, 300);
        assertEquals(0, prefs.getLockedPackages().size());
    }

    /** The second PIN entry must repeat the first: a different one is refused and nothing is stored. */
    @Test
    public void setupRefusesConfirmationThatDiffers() {
        AppRunner runner = openManager();
        untilAppsListed(runner);
        runner.tap(R.id.applock_protect_app_btn, 0);
        until(runner, "PIN setup", () -> runner.current().findViewById(R.id.applock_change_password_textview) != null);
        runner.tap(R.id.applock_change_password_textview, 300);
        View pad = runner.current().findViewById(R.id.applock_number_lockview);
        enterPin(pad, "1397");
        runner.run(300);
        enterPin(pad, "2468");
        assertTrue(AppRunner.texts(runner.current()).toString(), AppRunner.texts(runner.current()).contains(
                runner.current().getString(R.string.applock_password_password_not_confirm)));
        assertEquals(0, new AppLockPrefs(AppRunner.app()).getUnlockPasswordStyle());
        assertFalse(new File(AppRunner.app().getApplicationInfo().dataDir, "gesture.key").exists());
        runner.run(600);
        enterPin(pad, "1397");
        runner.run(800);
        assertNotNull("the first PIN repeated goes on to the security question",
                runner.current().findViewById(R.id.applock_memo_result_edt));
        assertEquals(1, new AppLockPrefs(AppRunner.app()).getUnlockPasswordStyle());
    }

    /** Without usage access "Protect" asks for it; after it is granted in the system the setup goes on. */
    @Test
    public void protectWithoutUsageAccessAsksForItFirst() {
        AppOpsManager appOps = (AppOpsManager) AppRunner.app().getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                AppRunner.app().getPackageName(), AppOpsManager.MODE_IGNORED);
        AppRunner runner = new AppRunner();
        ApplockManagerActivity.start(AppRunner.app(), 0);
        ActivityController<ApplockManagerActivity> manager = Robolectric.buildActivity(
                ApplockManagerActivity.class, shadowOf(AppRunner.app()).getNextStartedActivity()).setup();
        runner.screens.add(manager.get());
        untilAppsListed(runner);
        runner.tap(R.id.applock_protect_app_btn, 800);
        assertNull("no PIN setup without usage access", manager.get().findViewById(R.id.applock_number_lockview));

        ShadowDialog.getLatestDialog().findViewById(R.id.applock_dialog_ok_txt).performClick();
        Intent settings = shadowOf(manager.get()).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.getAction());

        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                AppRunner.app().getPackageName(), AppOpsManager.MODE_ALLOWED);
        manager.pause().resume();
        runner.run(800);
        assertNotNull("back from the settings, the PIN setup opens",
                manager.get().findViewById(R.id.applock_number_lockview));
    }

    /** The password gate refuses a wrong PIN; "forgot password" takes the security answer instead. */
    @Test
    public void gateRefusesWrongPinAndForgotPasswordAcceptsAnswer() {
        AppRunner runner = setUpPin(openManager(), "1397", "blue");
        AppLockVerifyPasswordActivity.start(AppRunner.app(), 0);
        Activity gate = refuseWrongPin(runner, AppLockVerifyPasswordActivity.class);
        assertSame(gate, runner.current());

        shadowOf(gate).clickMenuItem(R.id.applock_forget_password_menu);
        runner.run(300);
        answer(gate, "green");
        runner.run(300);
        assertEquals(gate.getString(R.string.applock_memo_question_wrong), ShadowToast.getTextOfLatestToast());
        assertFalse("wrong answer refused", gate.isFinishing());

        answer(gate, "blue");
        until(runner, "the right answer opens the app lock", () -> runner.current() instanceof ApplockManagerActivity);
        assertTrue(gate.isFinishing());
        assertNotSame(runner.find(ApplockManagerActivity.class), runner.current());
    }

    /** "Reset password" in the settings sets a new PIN; the gate then takes only the new one. */
    @Test
    public void settingsResetPasswordReplacesPin() {
        AppRunner runner = setUpPin(openManager(), "1397", "blue");
        runner.tap(R.id.applock_toolbar_settings_flyt, 500);
        runner.tap(R.id.applock_setting_reset_password_txt, 500);
        View pad = runner.current().findViewById(R.id.applock_number_lockview);
        enterPin(pad, "8520");
        runner.run(300);
        enterPin(pad, "8520");
        runner.run(500);
        assertNotNull("back on the settings", runner.current().findViewById(R.id.applock_setting_reset_password_txt));

        AppLockVerifyPasswordActivity.start(AppRunner.app(), 0);
        until(runner, "password asked", () -> runner.current() instanceof AppLockVerifyPasswordActivity);
        Activity gate = runner.current();
        enterPin(gate.findViewById(R.id.applock_number_lockview), "1397");
        runner.run(300);
        assertFalse("old PIN refused", gate.isFinishing());
        enterPin(gate.findViewById(R.id.applock_number_lockview), "8520");
        runner.run(300);
        assertTrue("new PIN accepted", gate.isFinishing());
    }

    /** The intruder switch and the number of wrong entries before a photo. */
    @Test
    public void settingsIntruderSwitchAndWrongCount() {
        AppRunner runner = setUpPin(openManager(), "1397", "blue");
        runner.tap(R.id.applock_toolbar_settings_flyt, 500);
        AppLockPrefs prefs = new AppLockPrefs(AppRunner.app());
        assertFalse(prefs.isIntruderSwitchOn());
        runner.tap(R.id.applock_setting_intruders_found_layout, 200);
        assertTrue(prefs.isIntruderSwitchOn());

        runner.tap(R.id.applock_setting_intruders_wrong_layout, 200);
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView options = choice.getListView();
        options.performItemClick(options.getAdapter().getView(1, null, options), 1, 1);
        runner.run(600);
        assertEquals(3, prefs.getIntruderWrongNum());
        assertFalse(choice.isShowing());
        assertTrue(AppRunner.texts(runner.current()).contains(
                runner.current().getString(R.string.applock_intruders_wrong_password_other_times, "3")));
    }

    /** A photo taken on wrong entries is recorded, counted on the app lock page and listed. */
    @Test
    public void intruderPhotoIsCountedAndListed() throws Exception {
        AppRunner runner = setUpPin(openManager(), "1397", "blue");
        startLockService();
        // What the lock screen posts once the front camera has taken the photo (under Robolectric
        // the camera delivers no picture data).
        File photo = new File(AppRunner.app().getFilesDir(), "intruder/" + CHAT + "_1.png");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        EventBus.getDefault().post(new Photo.Builder().time(System.currentTimeMillis())
                .localSmallPath(photo.getPath()).localPath(photo.getPath()).photoPath(photo.getPath())
                .pkgName(CHAT).isNew(true).build());
        runner.run(100);

        ApplockManagerActivity.start(AppRunner.app(), 0);
        String newIntruders = AppRunner.app().getString(R.string.applock_intruders_notice_new_intruders, "1");
        until(runner, "new intruders shown", () -> AppRunner.texts(runner.current()).contains(newIntruders));

        // The header first offers to switch the intruder photos on, then opens them.
        runner.tap(R.id.app_lock_header_intruders_layout, 200);
        ShadowDialog.getLatestDialog().findViewById(R.id.app_lock_intruders_dialog_ok_btn).performClick();
        runner.tap(R.id.app_lock_header_intruders_layout, 0);
        until(runner, "intruder photos open", () -> runner.current() instanceof AppLockInterloperActivity);
        runner.run(300);
        RecyclerView list = runner.current().findViewById(R.id.applock_container_recyvew);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("seen: no new intruders", 0, new AppLockPrefs(AppRunner.app()).getIntruderNewPhotoCount());

        // A tap on the photo shows the day's photos full screen and marks it as seen.
        until(runner, "photo shown", () -> list.findViewById(R.id.app_lock_photo_layout) != null);
        list.findViewById(R.id.app_lock_photo_layout).performClick();
        runner.run(200);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(new AppLockPrefs(AppRunner.app()).getPhotoSettings().getDetailsList().get(0).isNew());
    }

    // ---- helpers ----

    /**
     * Opens the app lock from the home screen on first run and sets it up as a user does: the
     * preselected messaging app, "Protect", the PIN pad (twice), the security answer.
     */
    static AppRunner setUpPin(String pin, String answer) {
        AppRunner runner = new AppRunner();
        runner.open(MainActivity.class);
        runner.run(300);
        runner.tap(R.id.applock_contain_relayout, 0);
        until(runner, "app lock opened", () -> runner.current() instanceof ApplockManagerActivity);
        return setUpPin(runner, pin, answer);
    }

    /** The app lock as its other callers open it (no password yet: the first-run setup). */
    static AppRunner openManager() {
        AppRunner runner = new AppRunner();
        ApplockManagerActivity.start(AppRunner.app(), 0);
        runner.open(shadowOf(AppRunner.app()).getNextStartedActivity());
        return runner;
    }

    /**
     * From the app lock's first page: "Protect" the chosen apps (when opened to pick apps), then the
     * PIN pad (switched from the pattern), the PIN twice and the security answer.
     */
    public static AppRunner setUpPin(AppRunner runner, String pin, String answer) {
        assertTrue(runner.current() instanceof ApplockManagerActivity);
        if (runner.current().findViewById(R.id.applock_protect_app_btn) != null) {
            untilAppsListed(runner);
            runner.tap(R.id.applock_protect_app_btn, 0);
        }
        until(runner, "PIN setup", () -> runner.current().findViewById(R.id.applock_change_password_textview) != null);
        runner.tap(R.id.applock_change_password_textview, 300);
        enterPin(runner.current().findViewById(R.id.applock_number_lockview), pin);
        runner.run(300);
        enterPin(runner.current().findViewById(R.id.applock_number_lockview), pin);
        until(runner, "security question", () -> runner.current().findViewById(R.id.applock_memo_result_edt) != null);
        runner.run(300);
        answer(runner.current(), answer);
        until(runner, "set up", () -> runner.current().findViewById(R.id.applock_memo_result_edt) == null);
        runner.run(500);
        return runner;
    }

    /** Lets app time pass until the condition holds (at most 5 s). */
    public static void until(AppRunner runner, String what, BooleanSupplier done) {
        for (int t = 0; t < 5000 && !done.getAsBoolean(); t += 50) {
            runner.run(50);
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** The first-run page has listed the apps and preselected the private ones. */
    static void untilAppsListed(AppRunner runner) {
        until(runner, "apps listed", () -> !((TextView) runner.current().findViewById(R.id.applock_protect_app_btn))
                .getText().toString().endsWith("(0)"));
    }

    /** Types the security answer and taps OK. */
    public static void answer(Activity screen, String answer) {
        ((EditText) screen.findViewById(R.id.applock_memo_result_edt)).setText(answer);
        screen.findViewById(R.id.applock_memo_btn).performClick();
    }

    /** Starts the lock service from the start request the app made, as the system does. */
    void startLockService() {
        Intent started;
        while ((started = shadowOf(AppRunner.app()).getNextStartedService()) != null) {
            if (PowerApplockService.class.getName().equals(started.getComponent().getClassName())) {
                service = Robolectric.buildService(PowerApplockService.class, started).create().startCommand(0, 1);
                return;
            }
        }
        throw new AssertionError("the app lock service was not started");
    }

    /** The system records that this activity came to the foreground. */
    static void bringToFront(String pkg, String activity) {
        UsageStatsManager usm = (UsageStatsManager) AppRunner.app().getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usm).addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent()
                .setPackage(pkg).setClass(activity).setTimeStamp(System.currentTimeMillis())
                .setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND).build());
    }

    /** Windows added over other apps. */
    static List<View> overlays() {
        WindowManager wm = (WindowManager) AppRunner.app().getSystemService(Context.WINDOW_SERVICE);
        List<View> overlays = new ArrayList<>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type >= WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW) {
                overlays.add(view);
            }
        }
        return overlays;
    }

    /** Taps the digits on the keypad: 1-9 in three rows, 0 in the middle of the fourth. */
    /** Waits for the password gate of the given type, enters a wrong PIN and checks the gate stays. */
    public static Activity refuseWrongPin(AppRunner runner, Class<? extends Activity> gateType) {
        until(runner, "password asked", () -> gateType.isInstance(runner.current()));
        Activity gate = runner.current();
        enterPin(gate.findViewById(R.id.applock_number_lockview), "2468");
        runner.run(300);
        assertFalse("wrong PIN refused", gate.isFinishing());
        return gate;
    }

    public static void enterPin(View pad, String digits) {
        assertNotNull("no PIN pad", pad);
        int w = pad.getWidth();
        int h = pad.getHeight();
        if (w == 0 || h == 0) {
            throw new AssertionError("PIN pad not laid out");
        }
        pad.draw(new Canvas(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)));
        float r = BitmapFactory.decodeResource(pad.getResources(), R.mipmap.applock_number_password_normal).getHeight() / 2;
        for (char c : digits.toCharArray()) {
            int d = c - '0';
            int row = d == 0 ? 3 : (d - 1) / 3;
            int col = d == 0 ? 1 : (d - 1) % 3;
            float x = r + col * (w - 2 * r) / 2;
            float y = row == 3 ? h - r : r + row * (h - 2 * r) / 3;
            long t = SystemClock.uptimeMillis();
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    public static void installApp(String pkg, String label, boolean messaging) {
        OneKeyScanTest.installApp(pkg, label);
        Bitmap icon = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        icon.eraseColor(0xff3366cc);
        shadowOf(AppRunner.app().getPackageManager()).setApplicationIcon(pkg,
                new BitmapDrawable(AppRunner.app().getResources(), icon));
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(AppRunner.app().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(AppRunner.app().getPackageManager()).addIntentFilterForActivity(main, launcher);
        if (messaging) {
            IntentFilter send = new IntentFilter(Intent.ACTION_SENDTO);
            send.addDataScheme("smsto");
            shadowOf(AppRunner.app().getPackageManager()).addIntentFilterForActivity(main, send);
        }
    }

    public static void resetSingleton(String type, String field) throws Exception {
        java.lang.reflect.Field f = Class.forName(type).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }
}
