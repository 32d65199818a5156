package security.antivirus.power.boost.master.clean;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.facebook.soloader.SoLoader;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * DroidApplication as Robolectric hosts it. This host has no native libraries, so Fresco's native
 * loader runs in its test mode before the application initialises Fresco. Frames are paced by the
 * clock, as on a device: the app's endless animations (end page beams, charging emoji, gift box
 * balls) would otherwise schedule a due frame from each frame, and the looper would never idle.
 * The manifest's content providers are created before onCreate, as Android does (Robolectric
 * creates one only when a resolver first asks for it): the Facebook SDK starts from its provider.
 * The INTERNET permission is granted, as Android grants it on install.
 */
public class TestDroidApplication extends DroidApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET);
        try {
            for (ProviderInfo provider : getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_PROVIDERS).providers) {
                Robolectric.setupContentProvider(Class.forName(provider.name)
                        .asSubclass(ContentProvider.class), provider.authority);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
