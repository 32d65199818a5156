package security.antivirus.power.boost.master.clean.ui.screenlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import security.antivirus.power.boost.master.clean.AppRunner;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.ui.settings.SettingsActivity;

/**
 * The smart lock screen: the charge master switch in Settings starts the lock service, which
 * puts the lock page (time, date, battery) over each screen-off; once the switch is off, the next
 * screen-off stops the service instead.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartLockTest {

    private static Intent screenOff() {
        AppRunner.app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        AppRunner.idle(100);
        return shadowOf(AppRunner.app()).getNextStartedActivity();
    }

    @Test
    public void chargeMasterSwitchShowsLockPageAtScreenOffUntilTurnedOff() {
        ShadowSettings.setCanDrawOverlays(true);
        AppRunner.app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 55).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        AppRunner runner = new AppRunner();
        SettingsActivity.start(AppRunner.app());
        runner.open(shadowOf(AppRunner.app()).getNextStartedActivity());
        while (shadowOf(AppRunner.app()).getNextStartedService() != null) {
            // services started with the app
        }

        runner.tap(R.id.boost_charge_swt, 100);
        Intent started = shadowOf(AppRunner.app()).getNextStartedService();
        assertEquals(ScreenSafeLockService.class.getName(), started.getComponent().getClassName());

        ScreenSafeLockService service = Robolectric.buildService(ScreenSafeLockService.class, started)
                .create().startCommand(0, 1).get();
        Intent lockPage = screenOff();
        assertEquals(ScreenLockActivity.class.getName(), lockPage.getComponent().getClassName());
        ScreenLockActivity lock = (ScreenLockActivity) runner.open(lockPage);
        assertTrue(AppRunner.texts(lock).toString(), AppRunner.texts(lock).contains(
                "55%  " + lock.getString(R.string.notify_charging_title)));

        // A tap closes the lock page; back on the settings screen the switch goes off.
        ((ViewGroup) lock.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertTrue(lock.isFinishing());
        runner.screens.remove(lock);
        runner.tap(R.id.boost_charge_swt, 100);
        assertNull(screenOff());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
