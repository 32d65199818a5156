package security.antivirus.power.boost.master.clean.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import security.antivirus.power.boost.master.clean.AppRunner;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.prefs.SettingsStoreImpl;
import security.antivirus.power.boost.master.clean.ui.browser.main.BrowserSafeActivity;
import security.antivirus.power.boost.master.clean.util.AppUtil;

/** Leaving the safe browser asks to make it the default browser while another one is. */
@RunWith(RobolectricTestRunner.class)
public class DefaultBrowserPromptTest {

    @Before
    public void laterLaunchWithAnotherDefaultBrowser() {
        new SettingsStoreImpl(AppRunner.app()).setFirstStart(false);
        PackageInfo browser = new PackageInfo();
        browser.packageName = "com.example.browser";
        shadowOf(AppRunner.app().getPackageManager()).installPackage(browser);
        ComponentName main = new ComponentName("com.example.browser", "com.example.browser.Main");
        shadowOf(AppRunner.app().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addCategory(Intent.CATEGORY_BROWSABLE);
        view.addDataScheme("http");
        view.setPriority(1);
        shadowOf(AppRunner.app().getPackageManager()).addIntentFilterForActivity(main, view);
    }

    static boolean promptedDefaultBrowser(MainActivity main) {
        Intent started = shadowOf(main).getNextStartedActivity();
        return started != null && Intent.ACTION_VIEW.equals(started.getAction())
                && "http://vendor.example/".equals(started.getDataString());
    }

    @Test
    public void leavingTheSafeBrowserAsksAndPromptsAgainOnReturn() {
        assertTrue(!AppUtil.isDefaultBrowser(AppRunner.app()));
        ActivityController<MainActivity> home = HomeStatusTest.openHome(new AppRunner());
        MainActivity main = home.get();
        main.findViewById(R.id.browser_contain_relayout).performClick();
        Intent toBrowser = shadowOf(main).getNextStartedActivity();
        assertEquals(BrowserSafeActivity.class.getName(), toBrowser.getComponent().getClassName());
        home.pause().stop();
        Robolectric.buildActivity(BrowserSafeActivity.class, toBrowser).setup().pause().stop().destroy();
        AppRunner.idle(50);

        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.browse_dialog_ok_textview).performClick();
        assertTrue(promptedDefaultBrowser(main));

        // the chooser was left without picking this app: one more prompt on return, then none
        home.restart().resume();
        AppRunner.idle(50);
        assertTrue(promptedDefaultBrowser(main));
        home.pause().resume();
        AppRunner.idle(50);
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
