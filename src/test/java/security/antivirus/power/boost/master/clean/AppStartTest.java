package security.antivirus.power.boost.master.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import security.antivirus.power.boost.master.clean.data.prefs.SettingsStoreImpl;

/**
 * Starts the app as the launcher does: the MAIN/LAUNCHER activity that the manifest declares, then
 * every activity it starts in turn, printing each screen reached (class, visible texts, enabled
 * buttons). The README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Runs the app from its launcher for {@code seconds} of app time, tapping the view {@code tap}
     * (0: none) on the first screen once it shows; returns the screens reached.
     */
    static List<Activity> launch(int seconds, int tap) throws IOException {
        LocalServer.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        assertEquals("one launcher activity in the manifest", 1, found.size());
        Intent start = new Intent(main).setClassName(app, found.get(0).activityInfo.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        List<Activity> screens = new ArrayList<>();
        Activity current = open(start, screens);
        for (int step = 0; step < seconds * 20; step++) {
            idle(Duration.ofMillis(50));
            View button = tap == 0 ? null : screens.get(0).findViewById(tap);
            if (button != null && button.isShown() && screens.size() == 1) {
                System.out.println("== tap: " + ((TextView) button).getText());
                button.performClick();
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(current).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                current = open(next, screens);
            }
        }
        for (Activity screen : screens) {
            print(screen);
        }
        return screens;
    }

    private static Activity open(Intent intent, List<Activity> screens) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            Activity activity = controller.setup().get();
            screens.add(activity);
            idle(Duration.ofMillis(50));
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets app time and real time pass alike: the app's timers run on background schedulers. */
    private static void idle(Duration time) {
        try {
            Thread.sleep(time.toMillis());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    static void print(Activity activity) {
        System.out.println("== screen: " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finished)" : ""));
        List<String> texts = new ArrayList<>();
        List<String> buttons = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts, buttons);
        System.out.println("   texts: " + texts);
        System.out.println("   enabled buttons: " + buttons);
    }

    static void collect(View view, List<String> texts, List<String> buttons) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
                if ((view instanceof Button || view.isClickable()) && view.isEnabled()) {
                    buttons.add(text.toString());
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts, buttons);
            }
        }
    }

    @Test
    public void firstLaunchScanButtonReachesMainScreen() throws IOException {
        List<Activity> screens = launch(8, R.id.splash_scan_tv);
        assertEquals("ui.splash.StartActivity", name(screens.get(0)));
        assertNotNull(find(screens, "ui.main.MainActivity"));
        assertFalse(new SettingsStoreImpl(RuntimeEnvironment.getApplication()).isFirstStart());
    }

    @Test
    public void laterLaunchReachesMainScreenAfterAdTimeout() throws IOException {
        new SettingsStoreImpl(RuntimeEnvironment.getApplication()).setFirstStart(false);
        List<Activity> screens = launch(8, 0);
        Activity main = find(screens, "ui.main.MainActivity");
        assertNotNull(main);
        List<String> texts = new ArrayList<>();
        collect(main.getWindow().getDecorView(), texts, new ArrayList<>());
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.app_name))
                || texts.size() > 5);
    }

    private static String name(Activity activity) {
        return activity.getClass().getName().substring(
                "security.antivirus.power.boost.master.clean.".length());
    }

    private static Activity find(List<Activity> screens, String name) {
        for (Activity screen : screens) {
            if (name(screen).equals(name)) {
                return screen;
            }
        }
        return null;
    }
}
