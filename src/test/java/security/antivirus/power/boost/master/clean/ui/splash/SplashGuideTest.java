package security.antivirus.power.boost.master.clean.ui.splash;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import security.antivirus.power.boost.master.clean.AppRunner;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.prefs.SettingsStoreImpl;
import security.antivirus.power.boost.master.clean.data.settings.FeatureSettingsImpl;
import security.antivirus.power.boost.master.clean.notify.setting.NoticeSettingActivity;
import security.antivirus.power.boost.master.clean.ui.main.MainActivity;

/** The guide offered after the splash of a later launch, once a day from the second day on. */
@RunWith(RobolectricTestRunner.class)
public class SplashGuideTest {
    private static final long DAY = 86400000L;

    @Before
    public void installedTwoDaysAgo() {
        SettingsStoreImpl store = new SettingsStoreImpl(AppRunner.app());
        store.setFirstStart(false);
        store.setFirstInstallTime(System.currentTimeMillis() - 2 * DAY);
    }

    /** A later launch: the splash leaves for home after its 5 s ad timeout. */
    static AppRunner launch() {
        AppRunner runner = new AppRunner();
        runner.open(StartActivity.class);
        runner.run(5600);
        assertNotNull(runner.find(MainActivity.class));
        return runner;
    }

    @Test
    public void adsAllowedOffersSmartLockAndOpenTurnsItOn() {
        StartActivityTest.saveServiceConfig("{\"adAllowedForOthers\":true}");
        AppRunner runner = launch();
        FullActivity guide = runner.find(FullActivity.class);
        assertNotNull(guide);
        // the guide is started after home, so it is the screen on top
        guide.findViewById(R.id.full_open_btn).performClick();
        assertTrue(guide.isFinishing());
        assertTrue(new FeatureSettingsImpl(AppRunner.app()).isSafeLock());
    }

    @Test
    public void adsNotAllowedOffersTheNotificationManagerOnceADay() {
        AppRunner runner = launch();
        assertNull(runner.find(FullActivity.class));
        NoticeSettingActivity guide = runner.find(NoticeSettingActivity.class);
        assertNotNull(guide);
        assertTrue(guide.getIntent().getBooleanExtra("EXTRA_IS_FULLSCREEN", false));

        AppRunner again = launch();
        assertNull(again.find(NoticeSettingActivity.class));
    }
}
