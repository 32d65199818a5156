package security.antivirus.power.boost.master.clean.ui.believe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import security.antivirus.power.boost.master.clean.AppRunner;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.trustlist.TrustListStoreImpl;
import security.antivirus.power.boost.master.clean.ui.oneKeyScan.OneKeyScanTest;
import security.antivirus.power.boost.master.clean.ui.settings.SettingsActivity;

/**
 * The trust list opened from Settings: it lists the trusted apps by name, and deleting one
 * takes it off the stored list (so the next scan judges it again).
 */
@RunWith(RobolectricTestRunner.class)
public class WhiteListTest {

    @Test
    public void settingsOpensTrustListWhereDeletingUntrustsTheApp() {
        OneKeyScanTest.installApp("com.example.fake.game", "Fake Game");
        OneKeyScanTest.installApp("com.example.fake.torch", "Fake Torch");
        TrustListStoreImpl store = new TrustListStoreImpl(AppRunner.app());
        store.addEntry("com.example.fake.game");
        store.addEntry("com.example.fake.torch");
        AppRunner runner = new AppRunner();
        SettingsActivity.start(AppRunner.app());
        runner.open(shadowOf(AppRunner.app()).getNextStartedActivity());

        runner.tap(R.id.setting_white_list_Llyt, 500);
        Activity list = runner.find(WhiteListActivity.class);
        assertTrue(AppRunner.texts(list).toString(),
                AppRunner.texts(list).containsAll(Arrays.asList("Fake Game", "Fake Torch")));

        row(list, "Fake Game").findViewById(R.id.notify_app_off_img).performClick();
        runner.run(300);
        assertFalse(AppRunner.texts(list).contains("Fake Game"));
        assertEquals(Collections.singletonList("com.example.fake.torch"), store.getTrustList());

        row(list, "Fake Torch").findViewById(R.id.notify_app_off_img).performClick();
        runner.run(300);
        assertTrue(store.getTrustList().isEmpty());
        assertEquals(View.VISIBLE, list.findViewById(R.id.trust_list_description_tv).getVisibility());
    }

    private static View row(Activity page, String text) {
        RecyclerView list = page.findViewById(R.id.trust_list_recyvew);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRunner.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + AppRunner.texts(list));
    }
}
