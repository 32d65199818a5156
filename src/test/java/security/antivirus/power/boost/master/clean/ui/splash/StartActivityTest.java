package security.antivirus.power.boost.master.clean.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import security.antivirus.power.boost.master.clean.AppRunner;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.configsource.ConfigSourceImpl;
import security.antivirus.power.boost.master.clean.data.configsource.model.ServiceConfig;
import security.antivirus.power.boost.master.clean.data.prefs.SettingsStoreImpl;
import security.antivirus.power.boost.master.clean.data.settings.FeatureSettingsImpl;
import security.antivirus.power.boost.master.clean.service.PowerFloatWindowService;
import security.antivirus.power.boost.master.clean.ui.browser.BrowserActivity;
import security.antivirus.power.boost.master.clean.ui.main.MainActivity;
import security.antivirus.power.boost.master.clean.ui.oneKeyScan.OneKeyActivity;

/** The splash beyond the two launches of AppStartTest. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /** Saves the service config as the config refresh would store it from the server's answer. */
    static void saveServiceConfig(String json) {
        new ConfigSourceImpl(AppRunner.app()).saveServiceConfig(new Gson().fromJson(json, ServiceConfig.class));
    }

    /** First launch: runs until the slid-in row {@code id} is on screen, then taps it. */
    static AppRunner tapWhenShown(int id) {
        AppRunner runner = new AppRunner();
        runner.open(StartActivity.class);
        View view = runner.current().findViewById(id);
        for (int t = 0; t < 4000 && (!view.isShown() || view.getY() > 2000); t += 100) {
            runner.run(100);
        }
        return runner.tap(id, 300);
    }

    static java.util.List<String> startedServices() {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (Intent service; (service = shadowOf(AppRunner.app()).getNextStartedService()) != null; ) {
            names.add(service.getComponent().getClassName());
        }
        return names;
    }

    @Test
    public void privacyRowOpensThePrivacyPolicy() {
        AppRunner runner = tapWhenShown(R.id.ly_splash_privacy);
        BrowserActivity browser = runner.find(BrowserActivity.class);
        assertNotNull(browser);
        assertEquals(browser.getString(R.string.url_privacy), browser.getIntent().getStringExtra("EXTRA_URL"));
    }

    @Test
    public void scanTapWithFloatWindowAllowedStartsTheFloatBall() {
        saveServiceConfig("{\"floatEnabled\":true}");
        ShadowSettings.setCanDrawOverlays(true);
        AppRunner runner = tapWhenShown(R.id.splash_scan_tv);
        assertNotNull(runner.find(OneKeyActivity.class));
        assertTrue(new FeatureSettingsImpl(AppRunner.app()).isFloatBallShown());
        assertTrue(startedServices().contains(PowerFloatWindowService.class.getName()));
    }

    @Test
    public void laterLaunchInServiceModeTwoGoesToTheOneKeyScan() {
        new SettingsStoreImpl(AppRunner.app()).setFirstStart(false);
        saveServiceConfig("{\"secondServiceMode\":2}");
        AppRunner runner = new AppRunner();
        runner.open(StartActivity.class);
        runner.run(5600);
        assertTrue(runner.screens.get(0).isFinishing());
        assertNotNull(runner.find(MainActivity.class));
        assertNotNull(runner.find(OneKeyActivity.class));
    }

    @Test
    public void splashLeftForHomeIsDestroyedWithoutError() {
        new SettingsStoreImpl(AppRunner.app()).setFirstStart(false);
        AppRunner runner = new AppRunner();
        runner.open(StartActivity.class);
        runner.run(5600);
        assertNotNull(runner.find(MainActivity.class));
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(runner.screens.get(0));
    }

    @Test
    public void splashLeftInTheBackgroundOpensHomeOnlyWhenBack() {
        new SettingsStoreImpl(AppRunner.app()).setFirstStart(false);
        AppRunner runner = new AppRunner();
        Activity splash = runner.open(StartActivity.class);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(splash);
        runner.run(5600);
        assertNull("no home screen over the app the user went to", runner.find(MainActivity.class));
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(splash);
        runner.run(5600);
        assertNotNull(runner.find(MainActivity.class));
    }
}
