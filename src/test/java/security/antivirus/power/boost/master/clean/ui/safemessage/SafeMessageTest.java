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
import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import com.quick.android.notifylibrary.helper.NotifyHelperImpl;

import security.antivirus.power.boost.master.clean.AppRunner;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.applock.AppLockPrefs;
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
        NotificationManagerTest.prepareDevice();
    }

    @After
    public void tearDown() throws Exception {
        NotificationManagerTest.releaseDevice(listener);
        AppLockTest.resetSingleton("security.antivirus.power.boost.master.clean.ui.applocker.manager.ApplockServiceManager", "sInstance");
    }

    /** From the drawer, access granted, safe message on, Chat chosen; its messages leave the bar. */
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
        assertEquals("a short alert for the hidden message", 1, alerts().size());
        NotificationManagerTest.post(listener.get(), NOTES, 2, "Reminder", "Buy milk");
        runner.run(300);
        List<String> active = NotificationManagerTest.keys(listener.get().getActiveNotifications());
        assertEquals(1, active.size());
        assertTrue(active.get(0).contains(NOTES));
        Notification bar = safeBar();
        assertNotNull("the safe message bar", bar);
        runner.run(1200);
        assertEquals("the alert goes after a second", 0, alerts().size());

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
        AppRunner runner = enableWithLockedApps("Chat");
        NotificationManagerTest.post(listener.get(), CHAT, 1, "Anna", "See you at 8");

        SafeMessageManagerActivity.start(AppRunner.app());
        runner.run(500);
        ShadowDialog.getLatestDialog().findViewById(R.id.common_master_ok_tv).performClick();
        AppLockTest.until(runner, "password setup", () -> runner.current() instanceof ApplockManagerActivity);
        AppLockTest.setUpPin(runner, "1397", "blue");
        assertTrue(runner.current() instanceof ApplockSettingActivity);
        assertTrue(new AppLockPrefs(AppRunner.app()).isSafeMessageLocked());

        safeBar().contentIntent.send();
        Activity gate = AppLockTest.refuseWrongPin(runner, SafeMessageVerifyPasswordActivity.class);
        AppLockTest.enterPin(gate.findViewById(R.id.applock_number_lockview), "1397");
        AppLockTest.until(runner, "safe messages open", () -> runner.current() instanceof SafeMessageManagerActivity);
        assertTrue(gate.isFinishing());
        NotificationManagerTest.row(runner, runner.current().findViewById(R.id.safe_message_manager_recycler),
                "Anna:See you at 8");
    }

    /**
     * The safe message box: removing an app's card deletes its messages, the clean button deletes
     * the rest and the end page follows.
     */
    @Test
    public void removedCardAndCleanEmptyTheBox() throws Exception {
        AppRunner runner = enableWithLockedApps("Chat", "Notes");
        NotificationManagerTest.post(listener.get(), CHAT, 1, "Anna", "See you at 8");
        NotificationManagerTest.post(listener.get(), NOTES, 2, "Reminder", "Buy milk");
        SafeMessageManagerActivity.start(AppRunner.app());
        runner.run(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.common_master_cancel_tv).performClick();
        Activity box = runner.current();
        View list = box.findViewById(R.id.safe_message_manager_recycler);
        View notesCard = NotificationManagerTest.row(runner, list, "Notes");
        notesCard.findViewById(R.id.notify_message_delete_img).performClick();
        runner.run(300);
        NotifyHelperImpl safe = new NotifyHelperImpl(AppRunner.app());
        assertEquals(1, safe.loadAppMessages().toBlocking().first().size());
        assertEquals(CHAT, safe.loadAppMessages().toBlocking().first().get(0).getPackageName());

        runner.tap(R.id.safe_message_clean_btn, 0);
        assertEquals(0, safe.loadAppMessages().toBlocking().first().size());
        AppLockTest.until(runner, "end page",
                () -> AppRunner.texts(box).contains(box.getString(R.string.notify_no_messages)));
    }

    /** For safe messages: with the message lock switched off in its settings, no password is asked. */
    @Test
    public void messageLockSwitchedOffOpensWithoutPassword() throws Exception {
        AppRunner runner = enableWithLockedApps("Chat");
        NotificationManagerTest.post(listener.get(), CHAT, 1, "Anna", "See you at 8");
        SafeMessageManagerActivity.start(AppRunner.app());
        runner.run(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.common_master_ok_tv).performClick();
        AppLockTest.until(runner, "password setup", () -> runner.current() instanceof ApplockManagerActivity);
        AppLockTest.setUpPin(runner, "1397", "blue");
        Activity settings = runner.current();
        assertTrue(settings instanceof ApplockSettingActivity);
        assertTrue(((CompoundButton) settings.findViewById(R.id.applock_setting_add_lock_swt)).isChecked());

        runner.tap(R.id.applock_setting_add_lock_layout, 200);
        assertFalse(new AppLockPrefs(AppRunner.app()).isSafeMessageLocked());
        safeBar().contentIntent.send();
        AppLockTest.until(runner, "safe messages open", () -> runner.current() instanceof SafeMessageManagerActivity);
    }

    /** Safe message settings opened, access granted, the feature enabled and these apps chosen. */
    private AppRunner enableWithLockedApps(String... labels) {
        NotificationManagerTest.grantNotificationAccess();
        AppRunner runner = new AppRunner();
        SafeMessageSettingActivity.start(AppRunner.app(), false);
        runner.run(300);
        runner.tap(R.id.notify_permission_btn, 0);
        for (String label : labels) {
            NotificationManagerTest.row(runner, runner.current().findViewById(R.id.notify_app_layout), label).performClick();
        }
        listener = NotificationManagerTest.connectListener();
        return runner;
    }

    /** Posted notifications other than the two ongoing bars (455 box, 456 safe message). */
    static List<Notification> alerts() {
        List<Notification> alerts = new ArrayList<>();
        NotificationManager nm = (NotificationManager) AppRunner.app().getSystemService(Context.NOTIFICATION_SERVICE);
        for (android.service.notification.StatusBarNotification sbn : nm.getActiveNotifications()) {
            if (sbn.getId() != 455 && sbn.getId() != 456) {
                alerts.add(sbn.getNotification());
            }
        }
        return alerts;
    }

    static Notification safeBar() {
        return shadowOf((NotificationManager) AppRunner.app().getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(456);
    }
}
