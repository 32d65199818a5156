package security.antivirus.power.boost.master.clean.ui.station;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.facebook.FacebookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import security.antivirus.power.boost.master.clean.AppRunner;
import security.antivirus.power.boost.master.clean.R;

/**
 * The charge station, opened as the home screen's station icon does: billing answers that
 * it is unavailable, so the donate and remove-ads entries hide; rating opens the store page and
 * counts as a done task the next time the station is opened, and so does sharing, which opens the
 * Facebook SDK's share dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class StationTest {

    private static Activity open(AppRunner runner) {
        StationActivity.launch(AppRunner.app());
        return runner.open(shadowOf(AppRunner.app()).getNextStartedActivity());
    }

    private static int image(Activity screen, int id) {
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void unpaidBillingHidesPayAndRatingIsRemembered() {
        AppRunner runner = new AppRunner();
        Activity station = open(runner);
        assertEquals(View.GONE, station.findViewById(R.id.charging_station_content_pay_item).getVisibility());
        assertEquals(View.GONE, station.findViewById(R.id.charging_station_pay_tv).getVisibility());
        assertEquals(R.mipmap.charging_station_score_before_icon, image(station, R.id.charging_station_content_score_img));

        station.findViewById(R.id.charging_station_content_score_item).performClick();
        Intent store = shadowOf(AppRunner.app()).getNextStartedActivity();
        assertEquals("market://details?id=" + station.getPackageName(), store.getDataString());

        station.finish();
        Activity again = open(runner);
        assertEquals(R.mipmap.charging_station_score_after_icon, image(again, R.id.charging_station_content_score_img));
    }

    @Test
    public void shareOpensTheShareDialogAndIsRemembered() {
        AppRunner runner = new AppRunner();
        Activity station = open(runner);
        station.findViewById(R.id.charging_station_content_share_item).performClick();
        Intent dialog = shadowOf(AppRunner.app()).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), dialog.getComponent().getClassName());

        station.finish();
        Activity again = open(runner);
        assertEquals(R.mipmap.charging_station_share_after_icon, image(again, R.id.charging_station_content_share_img));
    }
}
