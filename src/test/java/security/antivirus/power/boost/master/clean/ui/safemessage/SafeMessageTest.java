package security.antivirus.power.boost.master.clean.ui.safemessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.design.widget.NavigationView;
import android.view.View;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import security.antivirus.power.boost.master.clean.AppRunner;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.applock.AppLockPrefs;
import security.antivirus.power.boost.master.clean.data.prefs.SettingsStoreImpl;
import security.antivirus.power.boost.master.clean.notify.NotificationManagerTest;
import security.antivirus.power.boost.master.clean.notify.service.NoticeService;
import security.antivirus.power.boost.master.clean.ui.applocker.AppLockTest;
import security.antivirus.power.boost.master.clean.ui.applocker.manager.ApplockManagerActivity;
import security.antivirus.power.boost.master.clean.ui.applocker.setting.ApplockSettingActivity;
import security.antivirus.power.boost.master.clean.ui.main.MainActivity;

/**
 * Safe messages: notifications of the chosen apps are taken from the bar into a box that can be
 * locked behind the app lock password. Other apps' notifications reach the listener service as
 * the system hands them over.
 */
@RunWith(RobolectricTestRunner.class)
public class SafeMessageTest {
    static final String CHAT = AppLockTest.CHAT;
    static final String NOTES = AppLockTest.NOTES;

    private ServiceController<NoticeService> listener;

    @Before
    public void setUp() {
        AppLockTest.installApp(CHAT, "Chat", true);
        AppLockTest.installApp(NOTES, "Notes", false);
        shadowOf(AppRunner.app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        new SettingsStoreImpl(AppRunner.app()).setFirstStart(false);
    }

    @After
    public void tearDown() throws Exception {
        if (listener != null) {
            listener.destroy();
        }
        AppLockTest.resetSingleton("com.quick.android.notifylibrary.observer.NotificationObservable", "instance");
        AppLockTest.resetSingleton("security.antivirus.power.boost.master.clean.ui.applocker.manager.ApplockServiceManager", "sInstance");
    }

    /** D6: from the drawer, access granted, safe message on, Chat chosen; its messages leave the bar. */
    @Test
    public void chosenAppMessagesAreHiddenIntoSafeMessages() throws Exception {
        AppRunner runner = new AppRunner();
        Activity main = runner.open(MainActivity.class);
        runner.run(300);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(R.id.nav_message_security, 0);
        ActivityController<SafeMessageSettingActivity> settings =
                NotificationManagerTest.follow(runner, SafeMessageSettingActivity.class);
        assertEquals(View.VISIBLE, settings.get().findViewById(R.id.notify_permission_layout).getVisibility());

        runner.tap(R.id.notify_permission_btn, 200);
        NotificationManagerTest.grantNotificationAccess();
        settings.pause().resume();
        runner.tap(R.id.notify_permission_btn, 0);
        assertEquals(View.VISIBLE, settings.get().findViewById(R.id.notify_app_layout).getVisibility());
        NotificationManagerTest.row(runner, settings.get().findViewById(R.id.notify_app_layout), "Chat").performClick();

        listener = NotificationManagerTest.connectListener();
        NotificationManagerTest.post(listener.get(), CHAT, 1, "Anna", "See you at 8");
        NotificationManagerTest.post(listener.get(), NOTES, 2, "Reminder", "Buy milk");
        runner.run(300);
        List<String> active = NotificationManagerTest.keys(listener.get().getActiveNotifications());
        assertEquals(1, active.size());
        assertTrue(active.get(0).contains(NOTES));
        Notification bar = safeBar();
        assertNotNull("the safe message bar", bar);

        bar.contentIntent.send();
        AppLockTest.until(runner, "safe messages open", () -> runner.current() instanceof SafeMessageManagerActivity);
        NotificationManagerTest.row(runner, runner.current().findViewById(R.id.safe_message_manager_recycler),
                "Anna:See you at 8");
    }

    /**
     * Turning the lock on from the box leads through the app lock password setup; afterwards the
     * box opens only with that password, and a wrong one is refused.
     */
    @Test
    public void lockedSafeMessagesOpenOnlyWithPassword() throws Exception {
        NotificationManagerTest.grantNotificationAccess();
        AppRunner runner = new AppRunner();
        SafeMessageSettingActivity.start(AppRunner.app(), false);
        runner.run(300);
        runner.tap(R.id.notify_permission_btn, 0);
        NotificationManagerTest.row(runner, runner.current().findViewById(R.id.notify_app_layout), "Chat").performClick();
        listener = NotificationManagerTest.connectListener();
        NotificationManagerTest.post(listener.get(), CHAT, 1, "Anna", "See you at 8");

        SafeMessageManagerActivity.start(AppRunner.app());
        runner.run(500);
        ShadowDialog.getLatestDialog().findViewById(R.id.common_master_ok_tv).performClick();
        AppLockTest.until(runner, "password setup", () -> runner.current() instanceof ApplockManagerActivity);
        AppLockTest.setUpPin(runner, "1397", "blue");
        assertTrue(runner.current() instanceof ApplockSettingActivity);
        assertTrue(new AppLockPrefs(AppRunner.app()).isSafeMessageLocked());

        safeBar().contentIntent.send();
        AppLockTest.until(runner, "password asked", () -> runner.current() instanceof SafeMessageVerifyPasswordActivity);
        Activity gate = runner.current();
        AppLockTest.enterPin(gate.findViewById(R.id.applock_number_lockview), "2468");
        runner.run(300);
        assertFalse("wrong PIN refused", gate.isFinishing());
        AppLockTest.enterPin(gate.findViewById(R.id.applock_number_lockview), "1397");
        AppLockTest.until(runner, "safe messages open", () -> runner.current() instanceof SafeMessageManagerActivity);
        assertTrue(gate.isFinishing());
        NotificationManagerTest.row(runner, runner.current().findViewById(R.id.safe_message_manager_recycler),
                "Anna:See you at 8");
    }

    static Notification safeBar() {
        return shadowOf((NotificationManager) AppRunner.app().getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(456);
    }
}
