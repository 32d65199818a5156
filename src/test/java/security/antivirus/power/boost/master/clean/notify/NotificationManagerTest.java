package security.antivirus.power.boost.master.clean.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.os.UserHandle;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import com.quick.android.notifylibrary.data.model.AppMessages;
import com.quick.android.notifylibrary.helper.NotifyHelperSecondaryImpl;

import security.antivirus.power.boost.master.clean.AppRunner;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.prefs.SettingsStoreImpl;
import security.antivirus.power.boost.master.clean.notify.manager.NoticeManagerActivity;
import security.antivirus.power.boost.master.clean.notify.service.NoticeService;
import security.antivirus.power.boost.master.clean.notify.setting.NoticeSettingActivity;
import security.antivirus.power.boost.master.clean.ui.applocker.AppLockTest;
import security.antivirus.power.boost.master.clean.ui.main.MainActivity;

/**
 * The notification manager: notification access from the home entry, the apps whose
 * notifications are let through, the listener service boxing the others, the ongoing box bar and
 * the box screen. Other apps' notifications reach the service as the system hands them over.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationManagerTest {
    static final String CHAT = AppLockTest.CHAT;
    static final String NOTES = AppLockTest.NOTES;

    private ServiceController<NoticeService> listener;

    @Before
    public void setUp() {
        prepareDevice();
    }

    @After
    public void tearDown() throws Exception {
        releaseDevice(listener);
    }

    /** Chat and Notes installed, storage granted, past the first start, no notification access. */
    public static void prepareDevice() {
        AppLockTest.installApp(CHAT, "Chat", true);
        AppLockTest.installApp(NOTES, "Notes", false);
        shadowOf(AppRunner.app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        new SettingsStoreImpl(AppRunner.app()).setFirstStart(false);
        Settings.Secure.putString(AppRunner.app().getContentResolver(), "enabled_notification_listeners", "");
    }

    public static void releaseDevice(ServiceController<NoticeService> listener) throws Exception {
        if (listener != null) {
            listener.destroy();
        }
        // The library's observable is a process-wide singleton on the first application.
        AppLockTest.resetSingleton("com.quick.android.notifylibrary.observer.NotificationObservable", "instance");
        // The support library caches the enabled listeners while the setting is unset: leave none.
        Settings.Secure.putString(AppRunner.app().getContentResolver(), "enabled_notification_listeners", "");
    }

    /** From the home entry, access granted, Notes let through; Chat's notification is boxed. */
    @Test
    public void boxCollectsNotificationsOfAppsNotLetThrough() throws Exception {
        AppRunner runner = new AppRunner();
        runner.open(MainActivity.class);
        runner.run(300);
        runner.current().findViewById(R.id.main_scan_bottom_notification_manager).performClick();
        ActivityController<NoticeSettingActivity> settings = follow(runner, NoticeSettingActivity.class);
        assertEquals(View.VISIBLE, settings.get().findViewById(R.id.notify_permission_layout).getVisibility());
        assertEquals(View.GONE, settings.get().findViewById(R.id.notify_app_layout).getVisibility());

        runner.tap(R.id.notify_permission_btn, 200);
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS,
                shadowOf(settings.get()).getNextStartedActivityForResult().intent.getAction());
        grantNotificationAccess();
        settings.pause().resume();
        assertEquals(View.VISIBLE, settings.get().findViewById(R.id.notify_app_layout).getVisibility());
        row(runner, settings.get().findViewById(R.id.notify_app_layout), "Notes").performClick();

        listener = connectListener();
        post(listener.get(), CHAT, 1, "Anna", "See you at 8");
        StatusBarNotification notes = post(listener.get(), NOTES, 2, "Reminder", "Buy milk");
        runner.run(300);
        assertEquals("only the let-through app stays in the bar", Collections.singletonList(notes.getKey()),
                keys(listener.get().getActiveNotifications()));
        Notification bar = shadowOf((NotificationManager) AppRunner.app()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(455);
        assertNotNull("the box bar", bar);
        View barView = bar.contentView.apply(AppRunner.app(), new FrameLayout(AppRunner.app()));
        assertEquals("1", ((TextView) barView.findViewById(R.id.notify_message_bar_num_tv)).getText().toString());

        bar.contentIntent.send();
        AppLockTest.until(runner, "the box opens", () -> runner.current() instanceof NoticeManagerActivity);
        row(runner, runner.current().findViewById(R.id.notify_manager_recycler), "Anna:See you at 8");
        List<String> texts = AppRunner.texts(runner.current());
        assertTrue(texts.toString(), texts.contains("Chat"));
        assertFalse(texts.toString(), texts.contains("Notes"));
    }

    /**
     * The box screen (settings menu): a notification boxed while it is open shows up, a tapped
     * message opens its app and leaves the box, the clean button empties it and the end page follows.
     */
    @Test
    public void boxScreenOpensTappedMessageAndCleansTheRest() throws Exception {
        grantNotificationAccess();
        listener = connectListener();
        AppRunner runner = new AppRunner();
        NoticeSettingActivity.start(AppRunner.app(), false);
        runner.run(500);
        post(listener.get(), CHAT, 1, "Anna", "See you at 8");
        post(listener.get(), NOTES, 2, "Reminder", "Buy milk");
        shadowOf(runner.current()).clickMenuItem(R.id.notify_manager_menu);
        AppLockTest.until(runner, "the box opens", () -> runner.current() instanceof NoticeManagerActivity);
        Activity box = runner.current();
        row(runner, box.findViewById(R.id.notify_manager_recycler), "Reminder:Buy milk");

        post(listener.get(), CHAT, 3, "Ben", "Call me");
        row(runner, box.findViewById(R.id.notify_manager_recycler), "Ben:Call me");

        row(runner, box.findViewById(R.id.notify_manager_recycler), "Anna:See you at 8").performClick();
        Intent opened = shadowOf(AppRunner.app()).getNextStartedActivity();
        assertEquals("the message opens its app", CHAT, opened.getComponent().getPackageName());
        runner.run(300);
        assertFalse(AppRunner.texts(box).contains("Anna:See you at 8"));
        assertEquals(2, boxed());

        runner.tap(R.id.notify_manager_clean_layout, 0);
        assertEquals(0, boxed());
        AppLockTest.until(runner, "end page", () -> AppRunner.texts(box).contains(box.getString(R.string.notify_no_messages)));
    }

    // ---- helpers ----

    /** The number of messages in the box. */
    static int boxed() {
        int count = 0;
        for (AppMessages app : new NotifyHelperSecondaryImpl(AppRunner.app()).loadAppMessages().toBlocking().first()) {
            count += app.getMessages().size();
        }
        return count;
    }

    /** The user switches this app on in the system's notification access list. */
    public static void grantNotificationAccess() {
        Settings.Secure.putString(AppRunner.app().getContentResolver(), "enabled_notification_listeners",
                new ComponentName(AppRunner.app(), NoticeService.class).flattenToString());
    }

    /** The system binds the notification listener once access is granted. */
    public static ServiceController<NoticeService> connectListener() {
        ServiceController<NoticeService> service = Robolectric.buildService(NoticeService.class).create();
        service.get().onListenerConnected();
        return service;
    }

    /** Another app posts a notification; the system hands it to the listener. */
    public static StatusBarNotification post(NoticeService service, String pkg, int id, String title, String text) {
        Intent open = AppRunner.app().getPackageManager().getLaunchIntentForPackage(pkg);
        Notification notification = new NotificationCompat.Builder(AppRunner.app(), "messages")
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(PendingIntent.getActivity(AppRunner.app(), id, open, PendingIntent.FLAG_IMMUTABLE))
                .build();
        int uid = Process.myUid() + 1000 + id;
        StatusBarNotification sbn = new StatusBarNotification(pkg, pkg, id, null, uid, 0, notification,
                UserHandle.getUserHandleForUid(uid), null, System.currentTimeMillis());
        shadowOf(service).addActiveNotification(sbn);
        service.onNotificationPosted(sbn);
        return sbn;
    }

    public static List<String> keys(StatusBarNotification[] active) {
        List<String> keys = new ArrayList<>();
        for (StatusBarNotification sbn : active) {
            keys.add(sbn.getKey());
        }
        return keys;
    }

    /** Builds the activity the app just started (kept under control, to pause and resume it). */
    public static <T extends Activity> ActivityController<T> follow(AppRunner runner, Class<T> type) {
        Intent next = shadowOf(AppRunner.app()).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(runner.current()).getNextStartedActivity();
        }
        assertEquals(type.getName(), next.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
        runner.screens.add(controller.get());
        AppRunner.idle(50);
        return controller;
    }

    /** The list row that shows this text, once the list shows it. */
    public static View row(AppRunner runner, View root, String text) {
        AppLockTest.until(runner, "row " + text, () -> find(root, text) != null);
        View label = find(root, text);
        View item = label;
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        return item;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
