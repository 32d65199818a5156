package security.antivirus.power.boost.master.clean.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.MenuItemCompat;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import security.antivirus.power.boost.master.clean.AppRunner;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.configsource.ConfigSourceImpl;
import security.antivirus.power.boost.master.clean.data.configsource.model.UpdateConfig;
import security.antivirus.power.boost.master.clean.data.prefs.SettingsStoreImpl;

/** The update prompts of the home screen, from the update config the config refresh saved. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {
    private static final String PKG = "security.antivirus.power.boost.master.clean";

    @Before
    public void laterLaunch() {
        new SettingsStoreImpl(AppRunner.app()).setFirstStart(false);
    }

    /** Stores the config as the refresh does with the server's answer (current version is 3). */
    static void saveUpdateConfig(String major, String minor, String url) {
        new ConfigSourceImpl(AppRunner.app()).saveUpdateConfig(new Gson().fromJson("{\"title\":\"Version 4 is out\","
                + "\"content\":\"Faster scans\",\"majorVersion\":\"" + major + "\",\"minorVersion\":\"" + minor
                + "\",\"downloadUrl\":\"" + url + "\"}", UpdateConfig.class));
    }

    static void selectDrawerItem(MainActivity main, int id) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        AppRunner.idle(50);
    }

    static Intent nextStarted(MainActivity main) {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void majorUpdateAsksOnceAndMarksTheDrawerItem() {
        saveUpdateConfig("4", "3", "market://details?id=" + PKG);
        MainActivity main = HomeStatusTest.openHome(new AppRunner()).get();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertTrue(AppRunner.texts(offer.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(
                main.getString(R.string.update_title), "Version 4 is out")));

        offer.findViewById(R.id.common_master_ok_tv).performClick();
        assertEquals("market://details?id=" + PKG, nextStarted(main).getDataString());

        NavigationView nav = main.findViewById(R.id.nav_view);
        View redPoint = MenuItemCompat.getActionView(nav.getMenu().findItem(R.id.nav_update))
                .findViewById(R.id.main_menu_red_point_img);
        assertEquals(View.VISIBLE, redPoint.getVisibility());
        selectDrawerItem(main, R.id.nav_update);
        assertEquals("market://details?id=" + PKG, nextStarted(main).getDataString());
    }

    @Test
    public void forcedUpdateLeavesTheAppOnAnyKey() {
        saveUpdateConfig("3", "4", "https://example.test/app.apk");
        MainActivity main = HomeStatusTest.openHome(new AppRunner()).get();
        Dialog forced = ShadowDialog.getLatestDialog();
        assertTrue(AppRunner.texts(forced.getWindow().getDecorView()).contains("Version 4 is out"));
        forced.findViewById(R.id.force_update_ok).performClick();
        assertEquals("https://example.test/app.apk", nextStarted(main).getDataString());

        forced.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void noUpdateTheDrawerItemSaysSo() {
        MainActivity main = HomeStatusTest.openHome(new AppRunner()).get();
        selectDrawerItem(main, R.id.nav_update);
        assertEquals(main.getString(R.string.nav_update_check_is_newest_title), ShadowToast.getTextOfLatestToast());
    }
}
