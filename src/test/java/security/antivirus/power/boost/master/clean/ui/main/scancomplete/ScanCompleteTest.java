package security.antivirus.power.boost.master.clean.ui.main.scancomplete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import security.antivirus.power.boost.master.clean.AppRunner;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.prefs.SettingsStoreImpl;
import security.antivirus.power.boost.master.clean.data.settings.FeatureSettingsImpl;
import security.antivirus.power.boost.master.clean.data.trustlist.TrustListStoreImpl;
import security.antivirus.power.boost.master.clean.service.RealTimeScanService;
import security.antivirus.power.boost.master.clean.ui.main.MainActivity;
import security.antivirus.power.boost.master.clean.ui.oneKeyScan.OneKeyActivity;
import security.antivirus.power.boost.master.clean.ui.oneKeyScan.OneKeyScanTest;

/**
 * The page a one-key scan opens when it finds something: the user resolves every issue at
 * once, or acts on a virus row (uninstall, trust), or retries a scan whose cloud stage failed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class ScanCompleteTest {

    @Before
    public void freshDevice() {
        OneKeyScanTest.prepare();
    }

    @After
    public void dropSignatures() {
        System.clearProperty("trustlook.signatures");
    }

    /** Clean: the virus app goes to uninstall, then protection on, clipboard cleared, end page. */
    @Test
    public void cleanUninstallsVirusTurnsProtectionOnClearsClipboardThenEnds() throws IOException {
        OneKeyScanTest.installApp("com.example.fake.game", "Fake Game");
        OneKeyScanTest.signatures("package:com.example.fake.game|9|Android.Trojan.A|x");
        ClipboardManager clipboard = (ClipboardManager)
                AppRunner.app().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("note", "card 4111 1111"));
        AppRunner runner = new AppRunner();
        OneKeyScanTest.scan(runner);
        Activity page = runner.current();
        assertTrue(AppRunner.texts(page).toString(), AppRunner.texts(page).containsAll(Arrays.asList(
                "Fake Game", page.getString(R.string.scan_result_type_clip))));

        runner.tap(R.id.scan_result_clean_btn, 300);
        Intent uninstall = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("package:com.example.fake.game", uninstall.getDataString());
        uninstall("com.example.fake.game");
        shadowOf(page).receiveResult(uninstall, Activity.RESULT_OK, null);
        for (int t = 0; t < 10000 && !AppRunner.texts(page).contains(
                page.getString(R.string.endview_tittle_con)); t += 200) {
            runner.run(200);
        }

        assertTrue(AppRunner.texts(page).toString(),
                AppRunner.texts(page).contains(page.getString(R.string.endview_tittle_con)));
        assertTrue(new FeatureSettingsImpl(AppRunner.app()).isRealTime());
        assertTrue(startedServices().contains(RealTimeScanService.class.getName()));
        ClipData clip = clipboard.getPrimaryClip();
        assertTrue(clip == null || TextUtils.isEmpty(clip.getItemAt(0).getText()));
    }

    /** Uninstall asks the system and drops the row once the app is gone; trust files it away. */
    @Test
    public void virusRowsLeaveByUninstallAndByTrust() throws IOException {
        OneKeyScanTest.installApp("com.example.fake.game", "Fake Game");
        OneKeyScanTest.installApp("com.example.fake.torch", "Fake Torch");
        OneKeyScanTest.signatures("package:com.example.fake.game|9|Android.Trojan.A|x",
                "package:com.example.fake.torch|8|Android.Spy.B|x");
        AppRunner runner = new AppRunner();
        OneKeyScanTest.scan(runner);
        Activity page = runner.current();
        assertTrue(AppRunner.texts(page).contains(page.getString(R.string.scan_result_danger)));

        row(page, "Fake Game").findViewById(R.id.sacnresult_uninstall_tv).performClick();
        Intent uninstall = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.fake.game", uninstall.getDataString());
        uninstall("com.example.fake.game");
        runner.run(500);
        assertFalse(AppRunner.texts(page).contains("Fake Game"));

        row(page, "Fake Torch").findViewById(R.id.scanresult_add_trustlist_img).performClick();
        View popup = shadowOf(AppRunner.app()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.scanresult_add_whitelist_rlyt).performClick();
        runner.run(500);

        assertFalse(AppRunner.texts(page).contains("Fake Torch"));
        assertTrue(new TrustListStoreImpl(AppRunner.app()).isTrusted("com.example.fake.torch"));
        assertFalse(AppRunner.texts(page).contains(page.getString(R.string.scan_result_danger)));
        assertTrue(AppRunner.texts(page).contains(page.getString(R.string.scan_result_risky)));
    }

    /** Offline the cloud stage fails; Retry closes the page and the home screen scans again. */
    @Test
    public void retryAfterOfflineScanScansAgainFromHome() {
        OneKeyScanTest.goOffline();
        new SettingsStoreImpl(AppRunner.app()).setFirstStart(false);
        AppRunner runner = new AppRunner();
        runner.open(MainActivity.class);
        runner.run(300);
        runner.tap(R.id.scan_btn_relativelayout, 300);
        Activity page = OneKeyScanTest.runUntil(runner, ScanCompleteActivity.class, 20000);
        int scans = count(runner, OneKeyActivity.class);

        ShadowConnectivityManager network = shadowOf((android.net.ConnectivityManager)
                AppRunner.app().getSystemService(Context.CONNECTIVITY_SERVICE));
        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED));
        row(page, page.getString(R.string.scan_result_type_cloud_fail))
                .findViewById(R.id.scanresult_retry_tv).performClick();
        runner.run(500);

        assertTrue(page.isFinishing());
        assertEquals(scans + 1, count(runner, OneKeyActivity.class));
    }

    /** What the system does when the user confirms the uninstall. */
    static void uninstall(String pkg) {
        shadowOf(AppRunner.app().getPackageManager()).deletePackage(pkg);
        AppRunner.app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED,
                Uri.parse("package:" + pkg)));
    }

    /** The list row (child of the RecyclerView) that shows {@code text}. */
    static View row(Activity page, String text) {
        RecyclerView list = page.findViewById(R.id.scan_result_recycler);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (AppRunner.texts(child).contains(text)) {
                return child;
            }
        }
        throw new AssertionError("no row " + text + " in " + AppRunner.texts(list));
    }

    static List<String> startedServices() {
        List<String> names = new ArrayList<>();
        for (Intent started; (started = shadowOf(AppRunner.app()).getNextStartedService()) != null; ) {
            names.add(started.getComponent().getClassName());
        }
        return names;
    }

    static int count(AppRunner runner, Class<? extends Activity> type) {
        int n = 0;
        for (Activity screen : runner.screens) {
            if (type.isInstance(screen)) {
                n++;
            }
        }
        return n;
    }
}
