package security.antivirus.power.boost.master.clean.ui.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import security.antivirus.power.boost.master.clean.AppRunner;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.cleansource.CleanSourceImpl;
import security.antivirus.power.boost.master.clean.data.prefs.SettingsStoreImpl;
import security.antivirus.power.boost.master.clean.data.settings.FeatureSettingsImpl;

/** Back on the home screen closes the drawer, offers the float ball once, then leaves. */
@RunWith(RobolectricTestRunner.class)
public class ExitFlowTest {

    @Before
    public void laterLaunch() {
        new SettingsStoreImpl(AppRunner.app()).setFirstStart(false);
    }

    static Dialog floatBallOffer(MainActivity main) {
        main.onBackPressed();
        AppRunner.idle(50);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer != null && offer.isShowing());
        assertTrue(AppRunner.texts(offer.getWindow().getDecorView()).contains(main.getString(R.string.float_ball_levitation_sphere)));
        return offer;
    }

    @Test
    public void createOnTheFloatBallOfferTurnsItOnAndLeaves() {
        MainActivity main = HomeStatusTest.openHome(new AppRunner()).get();
        Dialog offer = floatBallOffer(main);
        offer.findViewById(R.id.app_lock_intruders_dialog_ok_btn).performClick();
        assertTrue(new FeatureSettingsImpl(AppRunner.app()).isFloatBallShown());
        assertTrue(main.isFinishing());
    }

    @Test
    public void backClosesTheDrawerThenOffersTheFloatBallOnceThenLeaves() {
        MainActivity main = HomeStatusTest.openHome(new AppRunner()).get();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        main.onBackPressed();
        for (int i = 0; i < 10; i++) {
            AppRunner.idle(50);
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowDialog.getLatestDialog());

        Dialog offer = floatBallOffer(main);
        offer.findViewById(R.id.app_lock_intruders_dialog_close_img).performClick();
        assertFalse(main.isFinishing());

        main.onBackPressed();
        AppRunner.idle(50);
        assertSame(offer, ShadowDialog.getLatestDialog());
        assertTrue(main.isFinishing());
        assertFalse(new FeatureSettingsImpl(AppRunner.app()).isFloatBallShown());
    }

    @Test
    public void theThirdBackWithMuchJunkOffersTheJunkCleanAfterTwoExits() {
        new FeatureSettingsImpl(AppRunner.app()).setFloatBallShown(true);
        new CleanSourceImpl(AppRunner.app()).saveJunkSize(600L << 20);
        for (int exits = 0; exits <= 2; exits++) {
            MainActivity main = HomeStatusTest.openHome(new AppRunner()).get();
            main.onBackPressed();
            AppRunner.idle(50);
            assertTrue(main.isFinishing() == exits < 2);
        }
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing() && prompt.findViewById(R.id.main_exit_junk_clean_dialog_content) != null);
    }
}
