package security.antivirus.power.boost.master.clean.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import security.antivirus.power.boost.master.clean.AppRunner;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.settings.FeatureSettingsImpl;
import security.antivirus.power.boost.master.clean.data.settings.ScanSettingsImpl;
import security.antivirus.power.boost.master.clean.service.RealTimeScanService;
import security.antivirus.power.boost.master.clean.ui.browser.BrowserActivity;
import security.antivirus.power.boost.master.clean.ui.wifi.safe.WifiSafeActivity;

/**
 * The settings screen and the screens it opens: reminder settings, language and
 * about. Choices are stored where the features read them, start what they switch on, and
 * show again when the screen is opened later.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static Activity open(AppRunner runner) {
        SettingsActivity.start(AppRunner.app());
        return runner.open(shadowOf(AppRunner.app()).getNextStartedActivity());
    }

    @Test
    public void choicesAreStoredStartTheirFeatureAndShowOnReturn() {
        AppRunner runner = new AppRunner();
        Activity settings = open(runner);
        FeatureSettingsImpl stored = new FeatureSettingsImpl(AppRunner.app());
        while (shadowOf(AppRunner.app()).getNextStartedService() != null) {
            // services started with the app
        }

        runner.tap(R.id.real_time_swt, 100);
        assertTrue(stored.isRealTime());
        Intent service = shadowOf(AppRunner.app()).getNextStartedService();
        assertEquals(RealTimeScanService.class.getName(), service.getComponent().getClassName());

        runner.tap(R.id.charge_dialog_swt, 100);
        assertTrue(stored.isChargeDialogShown());

        // Without the overlay permission the charge master asks for it and stores nothing.
        runner.tap(R.id.boost_charge_swt, 100);
        assertFalse(stored.isSafeLock());

        runner.tap(R.id.temp_unit_tv, 100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals(settings.getString(R.string.common_unit_fahrenheit), stored.getTempUnit());

        settings.finish();
        Activity again = open(runner);
        assertTrue(((SwitchCompat) again.findViewById(R.id.real_time_swt)).isChecked());
        assertTrue(((SwitchCompat) again.findViewById(R.id.charge_dialog_swt)).isChecked());
    }

    /** The Wi-Fi shortcut asks the launcher for an icon that opens the Wi-Fi check. */
    @Test
    public void wifiShortcutAsksLauncherForCheckIcon() {
        AppRunner runner = new AppRunner();
        Activity settings = open(runner);
        runner.tap(R.id.wifi_shortcut_tv, 100);

        Intent asked = shadowOf(AppRunner.app()).getBroadcastIntents().stream()
                .filter(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction()))
                .findFirst().orElseThrow(AssertionError::new);
        assertEquals(settings.getString(R.string.item_wifi), asked.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        assertFalse(asked.getBooleanExtra("duplicate", true));
        assertEquals(settings.getString(R.string.wifi_shortcut_success), ShadowToast.getTextOfLatestToast());
        Intent icon = asked.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertTrue(runner.open(icon) instanceof WifiSafeActivity);
    }

    @Test
    public void manualModeStoresThresholdAndSmartModeRestoresDefault() {
        AppRunner runner = new AppRunner();
        open(runner);
        runner.tap(R.id.setting_notification_mode_layout, 100);
        Activity screen = runner.current();
        assertTrue(screen instanceof NotificationSettingsActivity);
        View mask = screen.findViewById(R.id.notification_setting_content_mask);
        assertEquals(View.VISIBLE, mask.getVisibility());

        runner.tap(R.id.notification_setting_manual_mode_radio_btn, 100);
        assertEquals(View.GONE, mask.getVisibility());
        runner.tap(R.id.notification_setting_low_memory_layout, 100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        assertEquals(70, new ScanSettingsImpl(AppRunner.app()).getLowMemoryPercent());
        assertTrue(AppRunner.texts(screen).contains("70%"));

        runner.tap(R.id.notification_setting_intelligent_mode_radio_btn, 100);
        assertEquals(View.VISIBLE, mask.getVisibility());
        assertEquals(80, new ScanSettingsImpl(AppRunner.app()).getLowMemoryPercent());
        assertTrue(AppRunner.texts(screen).contains("80%"));
    }

    @Test
    public void chosenLanguageIsStoredAndLocalisesNextScreens() {
        AppRunner runner = new AppRunner();
        open(runner);
        runner.tap(R.id.language_tv, 100);
        Activity languages = runner.current();
        assertTrue(languages instanceof LanguageActivity);

        RecyclerView list = languages.findViewById(R.id.language_list_recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // The list: auto, ar, de, ...
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        AppRunner.idle(100);
        assertTrue(AppRunner.texts(languages).toString(), AppRunner.texts(languages).contains("Deutsch"));

        Activity next = open(runner);
        assertEquals("de", next.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void supportOpensStorePageAndPrivacyOpensPolicyPage() {
        AppRunner runner = new AppRunner();
        open(runner);
        runner.tap(R.id.about_tv, 100);
        Activity about = runner.current();
        assertTrue(about instanceof AboutActivity);
        // the version the config requests send (ConfigSourceImpl's current version)
        assertTrue(AppRunner.texts(about).contains("Version 3"));

        about.findViewById(R.id.txt_support).performClick();
        AppRunner.idle(100);
        Intent store = shadowOf(AppRunner.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + about.getPackageName(), store.getDataString());

        runner.tap(R.id.ly_about_privacy, 100);
        assertTrue(runner.current() instanceof BrowserActivity);
        assertEquals(about.getString(R.string.url_privacy), runner.current().getIntent().getStringExtra("EXTRA_URL"));
    }
}
