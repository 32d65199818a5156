package security.antivirus.power.boost.master.clean.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.provider.Settings;
import android.widget.TextView;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import security.antivirus.power.boost.master.clean.AppRunner;
import security.antivirus.power.boost.master.clean.LocalServer;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.service.PowerAntivirusSecurityService;
import security.antivirus.power.boost.master.clean.ui.oneKeyScan.OneKeyActivity;
import security.antivirus.power.boost.master.clean.ui.oneKeyScan.OneKeyScanTest;

/**
 * "Virus database" in Settings: after a short check it shows the definitions version that the
 * config server last sent (the app's main service fetches it) and offers a scan; offline it offers
 * the network settings instead.
 */
@RunWith(RobolectricTestRunner.class)
public class VirusDbCheckTest {

    @Test
    public void checkShowsServerVersionAndOffersScan() throws IOException {
        LocalServer.ensureStarted();
        Robolectric.buildService(PowerAntivirusSecurityService.class).create().startCommand(0, 1);
        AppRunner runner = openSettings();
        runner.run(1000);

        runner.tap(R.id.setting_virus_date, 2500);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(runner.current().getString(R.string.virus_data_update_version) + "V3-local",
                text(dialog, R.id.common_master_content_tv));
        dialog.findViewById(R.id.common_master_ok_tv).performClick();
        runner.run(300);
        assertNotNull(runner.find(OneKeyActivity.class));
    }

    @Test
    public void offlineCheckOffersNetworkSettings() {
        OneKeyScanTest.goOffline();
        AppRunner runner = openSettings();

        runner.tap(R.id.setting_virus_date, 2500);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(runner.current().getString(R.string.virus_data_update_net_check_error),
                text(dialog, R.id.common_master_title_tv));
        dialog.findViewById(R.id.common_master_ok_tv).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS,
                shadowOf(AppRunner.app()).getNextStartedActivity().getAction());
    }

    private static AppRunner openSettings() {
        AppRunner runner = new AppRunner();
        SettingsActivity.start(AppRunner.app());
        runner.open(shadowOf(AppRunner.app()).getNextStartedActivity());
        return runner;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
