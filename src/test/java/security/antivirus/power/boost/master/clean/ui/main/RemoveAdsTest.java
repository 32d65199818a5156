package security.antivirus.power.boost.master.clean.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.support.design.widget.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import security.antivirus.power.boost.master.clean.AppRunner;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.prefs.SettingsStoreImpl;

/** Without a billing service (this device), the remove-ads item is not offered. */
@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest {

    @Test
    public void removeAdsItemStaysHiddenWithoutBilling() {
        new SettingsStoreImpl(AppRunner.app()).setFirstStart(false);
        MainActivity main = HomeStatusTest.openHome(new AppRunner()).get();
        NavigationView nav = main.findViewById(R.id.nav_view);
        assertFalse(nav.getMenu().findItem(R.id.nav_remove_ad).isVisible());
        // reached anyway (e.g. from a stale menu), it only says billing is unavailable
        UpdatePromptTest.selectDrawerItem(main, R.id.nav_remove_ad);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("Billing is not available on this device", ShadowToast.getTextOfLatestToast());
    }
}
