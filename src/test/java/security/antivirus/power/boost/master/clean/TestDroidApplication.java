package security.antivirus.power.boost.master.clean;

import com.facebook.soloader.SoLoader;

import java.time.Duration;

import org.robolectric.shadows.ShadowChoreographer;

/**
 * DroidApplication as Robolectric hosts it. This host has no native libraries, so Fresco's native
 * loader runs in its test mode before the application initialises Fresco. Frames are paced by the
 * clock, as on a device: the app's endless animations (end page beams, charging emoji, gift box
 * balls) would otherwise schedule a due frame from each frame, and the looper would never idle.
 */
public class TestDroidApplication extends DroidApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        super.onCreate();
    }
}
