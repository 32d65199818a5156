package security.antivirus.power.boost.master.clean.ui.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import security.antivirus.power.boost.master.clean.AppRunner;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.prefs.SettingsStoreImpl;
import security.antivirus.power.boost.master.clean.data.settings.FeatureSettingsImpl;
import security.antivirus.power.boost.master.clean.service.PowerAntivirusSecurityService;

/**
 * The charging report: the security service follows a charging session from the battery
 * broadcasts and, with the charge dialog setting on, shows the report at the next unlock; the
 * session ends with that report.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargingDialogTest {

    @Before
    public void setUp() {
        new SettingsStoreImpl(AppRunner.app()).setFirstStart(false);
        Robolectric.buildService(PowerAntivirusSecurityService.class).create();
    }

    private static void battery(int level, int status) {
        AppRunner.app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, status));
        AppRunner.idle(100);
    }

    private static Intent unlock() {
        AppRunner.app().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        AppRunner.idle(100);
        Intent started;
        while ((started = shadowOf(AppRunner.app()).getNextStartedActivity()) != null) {
            if (started.getComponent() != null
                    && started.getComponent().getClassName().equals(ChargingDialogActivity.class.getName())) {
                return started;
            }
        }
        return null;
    }

    @Test
    public void sessionReportShowsAtUnlockOnceWhileSettingIsOn() {
        // Setting off: a charge is not followed.
        battery(40, BatteryManager.BATTERY_STATUS_CHARGING);
        assertNull(unlock());

        new FeatureSettingsImpl(AppRunner.app()).setChargeDialogShown(true);
        battery(50, BatteryManager.BATTERY_STATUS_CHARGING);
        battery(70, BatteryManager.BATTERY_STATUS_CHARGING);
        battery(70, BatteryManager.BATTERY_STATUS_DISCHARGING);

        Intent report = unlock();
        AppRunner runner = new AppRunner();
        ChargingDialogActivity dialog = (ChargingDialogActivity) runner.open(report);
        List<String> texts = AppRunner.texts(dialog);
        AppRunner.print(dialog);
        assertTrue(texts.toString(), texts.contains(dialog.getString(R.string.charging_dialog_state_fast)));
        int total = texts.indexOf(dialog.getString(R.string.charging_dialog_total_charge));
        assertEquals(texts.toString(), "20%", texts.get(total - 1));

        runner.tap(R.id.charge_dialog_close_img, 100);
        assertTrue(dialog.isFinishing());
        // The report ended the session: the next unlock shows nothing.
        assertNull(unlock());
    }
}
