package security.antivirus.power.boost.master.clean;

import com.facebook.soloader.SoLoader;

/**
 * DroidApplication as Robolectric hosts it: this host has no native libraries, so Fresco's native
 * loader runs in its test mode before the application initialises Fresco.
 */
public class TestDroidApplication extends DroidApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
