package security.antivirus.power.boost.master.clean;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import security.antivirus.power.boost.master.clean.ui.main.MainActivity;

/**
 * Drives the app under Robolectric as a person would: opens activities from intents, lets app time
 * pass with the main looper in step with real time (the app's timers run on background
 * schedulers), follows each activity that is started, taps views and reads the visible texts.
 */
public final class AppRunner {
    /** Screens opened so far, in order. */
    public final List<Activity> screens = new ArrayList<>();

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            screens.add(activity);
            idle(50);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public Activity open(Class<? extends Activity> type) {
        return open(new Intent(app(), type));
    }

    /** The screen opened last. */
    public Activity current() {
        return screens.get(screens.size() - 1);
    }

    /** Lets {@code millis} of app time pass, opening each activity that the app starts. */
    public AppRunner run(long millis) {
        for (long t = 0; t < millis; t += 50) {
            idle(50);
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(current()).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                open(next);
            }
        }
        return this;
    }

    /** Taps the view {@code id} of the current screen, then lets {@code millis} of app time pass. */
    public AppRunner tap(int id, long millis) {
        View view = current().findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + app().getResources().getResourceEntryName(id)
                    + " on " + current().getClass().getSimpleName());
        }
        view.performClick();
        return run(millis);
    }

    /**
     * Opens the home screen, taps its entry {@code id}, lets {@code millis} of app time pass and
     * returns the screen of {@code type} that the entry opened.
     */
    public <T extends Activity> T openFromHome(int id, long millis, Class<T> type) {
        open(MainActivity.class);
        tap(id, millis);
        T screen = find(type);
        if (screen == null) {
            throw new AssertionError("home entry " + app().getResources().getResourceEntryName(id)
                    + " opens no " + type.getSimpleName());
        }
        return screen;
    }

    /** The first opened screen of the given class, or null. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T find(Class<T> type) {
        for (Activity screen : screens) {
            if (type.isInstance(screen)) {
                return (T) screen;
            }
        }
        return null;
    }

    public static void idle(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The texts of the visible views under {@code view}, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts, new ArrayList<>());
        return texts;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Prints the screen: class, visible texts, enabled buttons. */
    public static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        List<String> buttons = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts, buttons);
        System.out.println("== screen: " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finished)" : ""));
        System.out.println("   texts: " + texts);
        System.out.println("   enabled buttons: " + buttons);
    }

    private static void collect(View view, List<String> texts, List<String> buttons) {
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
}
