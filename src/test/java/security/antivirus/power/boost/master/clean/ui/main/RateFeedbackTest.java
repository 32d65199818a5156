package security.antivirus.power.boost.master.clean.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.support.design.widget.NavigationView;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import security.antivirus.power.boost.master.clean.AppRunner;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.prefs.SettingsStoreImpl;
import security.antivirus.power.boost.master.clean.data.scan.CleanDataSourceImpl;
import security.antivirus.power.boost.master.clean.util.AppIconLoader;

/** Rate and feedback from the home drawer. */
@RunWith(RobolectricTestRunner.class)
public class RateFeedbackTest {

    @Before
    public void laterLaunch() {
        new SettingsStoreImpl(AppRunner.app()).setFirstStart(false);
    }

    @Test
    public void rateOpensTheStorePageAndIsRemembered() {
        MainActivity main = HomeStatusTest.openHome(new AppRunner()).get();
        assertTrue(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_rate).isVisible());
        UpdatePromptTest.selectDrawerItem(main, R.id.nav_rate);
        assertEquals("market://details?id=" + main.getPackageName(),
                UpdatePromptTest.nextStarted(main).getDataString());
        assertTrue(new CleanDataSourceImpl(main).isClickRate());
    }

    @Test
    public void feedbackOpensAMailDraftWhenAMailAppIsInstalled() throws ReflectiveOperationException {
        // the answer is kept for the process; this device is new
        Field cached = AppIconLoader.class.getDeclaredField("feedbackAvailable");
        cached.setAccessible(true);
        cached.set(null, null);
        PackageInfo mail = new PackageInfo();
        mail.packageName = "com.example.mail";
        shadowOf(AppRunner.app().getPackageManager()).installPackage(mail);
        ComponentName compose = new ComponentName("com.example.mail", "com.example.mail.Compose");
        shadowOf(AppRunner.app().getPackageManager()).addActivityIfNotPresent(compose);
        IntentFilter sendTo = new IntentFilter(Intent.ACTION_SENDTO);
        sendTo.addCategory(Intent.CATEGORY_DEFAULT);
        sendTo.addDataScheme("mailto");
        shadowOf(AppRunner.app().getPackageManager()).addIntentFilterForActivity(compose, sendTo);

        MainActivity main = HomeStatusTest.openHome(new AppRunner()).get();
        assertTrue(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_feedback).isVisible());
        UpdatePromptTest.selectDrawerItem(main, R.id.nav_feedback);
        Intent draft = UpdatePromptTest.nextStarted(main);
        assertEquals(Intent.ACTION_SENDTO, draft.getAction());
        assertEquals("mailto:", draft.getDataString());
        assertTrue(draft.getStringExtra(Intent.EXTRA_SUBJECT), draft.getStringExtra(Intent.EXTRA_SUBJECT)
                .startsWith(main.getString(R.string.app_name)));
    }
}
