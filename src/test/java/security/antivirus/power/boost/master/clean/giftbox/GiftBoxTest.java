package security.antivirus.power.boost.master.clean.giftbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import security.antivirus.power.boost.master.clean.AppRunner;
import security.antivirus.power.boost.master.clean.R;

/**
 * The gift box: the ball game runs while its ad loads; ads never load, so the game stops
 * and offers a retry, which asks again, or says there is no network when the device is offline.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftBoxTest {

    @Test
    public void failedAdOffersRetryWhichNeedsNetwork() {
        AppRunner runner = new AppRunner();
        // As from the home screen's gift icon (ShuffleActivity.start with the home activity).
        Activity box = runner.open(ShuffleActivity.class);
        runner.run(500);
        View retry = box.findViewById(R.id.shuffle_anim_refresh_img);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertTrue(AppRunner.texts(box).contains(box.getString(R.string.scan_result_cloud_retry)));

        runner.tap(R.id.shuffle_anim_refresh_img, 500);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertTrue(AppRunner.texts(box).contains(box.getString(R.string.scan_result_cloud_retry)));

        ConnectivityManager network = (ConnectivityManager) AppRunner.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        runner.tap(R.id.shuffle_anim_refresh_img, 100);
        assertTrue(AppRunner.texts(box).contains(box.getString(R.string.wifi_result_no_network)));
    }
}
