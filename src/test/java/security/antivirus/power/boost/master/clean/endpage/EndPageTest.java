package security.antivirus.power.boost.master.clean.endpage;

import static org.junit.Assert.assertNotNull;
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
import security.antivirus.power.boost.master.clean.service.PowerAntivirusSecurityService;
import security.antivirus.power.boost.master.clean.ui.battery.BatteryActivity;
import security.antivirus.power.boost.master.clean.ui.main.scancomplete.ScanCompleteActivity;
import security.antivirus.power.boost.master.clean.ui.oneKeyScan.OneKeyActivity;

/**
 * The result ("end") page a finished job lands on. The first finished one-key scan gets
 * the first-time page: its summary and one recommendation card chosen from the device state (here
 * a low battery, as the running security service measured it), whose button opens that job.
 * The device is offline (no replacement server): the service config stays the built-in one.
 */
@RunWith(RobolectricTestRunner.class)
public class EndPageTest {

    @Before
    public void setUp() {
        new SettingsStoreImpl(AppRunner.app()).setFirstStart(false);
    }

    @Test
    public void firstScanEndPageShowsSummaryAndLowBatteryCardThatOpensBatterySaver() {
        Robolectric.buildService(PowerAntivirusSecurityService.class).create();
        AppRunner.app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 20).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));

        AppRunner runner = new AppRunner();
        OneKeyActivity.start(AppRunner.app());
        runner.open(shadowOf(AppRunner.app()).getNextStartedActivity());
        for (int i = 0; i < 15 && !(runner.current() instanceof ScanCompleteActivity); i++) {
            runner.run(1000);
        }
        assertTrue(runner.current() instanceof ScanCompleteActivity);
        runner.run(1000).tap(R.id.scan_result_clean_btn, 1000);

        ScanCompleteActivity result = (ScanCompleteActivity) runner.current();
        String card = result.getString(R.string.guide_page_battery_btn);
        for (int i = 0; i < 20 && !AppRunner.texts(result).contains(card); i++) {
            runner.run(500);
        }
        List<String> texts = AppRunner.texts(result);
        AppRunner.print(result);
        assertTrue(texts.toString(), texts.contains(result.getString(R.string.endview_tittle_safe)));
        assertTrue(texts.toString(), texts.contains(result.getString(R.string.endview_tittle_con)));
        assertTrue(texts.toString(), texts.contains(card));

        runner.tap(R.id.rl_endview_more, 500);
        assertNotNull(runner.find(BatteryActivity.class));
        assertTrue(result.isFinishing());
    }
}
