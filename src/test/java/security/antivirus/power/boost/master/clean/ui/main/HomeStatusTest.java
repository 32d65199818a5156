package security.antivirus.power.boost.master.clean.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import security.antivirus.power.boost.master.clean.AppRunner;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.prefs.SettingsStoreImpl;
import security.antivirus.power.boost.master.clean.data.scan.CleanDataSourceImpl;
import security.antivirus.power.boost.master.clean.data.settings.FeatureSettingsImpl;
import security.antivirus.power.boost.master.clean.data.status.MainStatusStore;
import security.antivirus.power.boost.master.clean.data.wifisource.utils.WifiInfoHelper;
import security.antivirus.power.boost.master.clean.receiver.WifiStateReceiver;
import security.antivirus.power.boost.master.clean.util.bus.EventBus;

/** A4: the home status dashboard, built on every resume from what the last scans left. */
@RunWith(RobolectricTestRunner.class)
public class HomeStatusTest {
    private static final long DAY = 86400000L;

    @Before
    public void laterLaunch() {
        new SettingsStoreImpl(AppRunner.app()).setFirstStart(false);
    }

    /** Opens the home screen as the splash does, keeping the controller to pause and resume it. */
    static ActivityController<MainActivity> openHome(AppRunner runner) {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        runner.screens.add(home.get());
        runner.run(300);
        return home;
    }

    /** The status title and the main button text, after the screen comes back to the front. */
    static String statusAfterResume(ActivityController<MainActivity> home) {
        home.pause().resume();
        AppRunner.idle(50);
        MainActivity main = home.get();
        return ((TextView) main.findViewById(R.id.scan_main_textview)).getText() + " / "
                + ((TextView) main.findViewById(R.id.main_scan_btn)).getText();
    }

    @Test
    public void statusFollowsTheScanResults() {
        Context app = AppRunner.app();
        CleanDataSourceImpl scans = new CleanDataSourceImpl(app);
        SettingsStoreImpl store = new SettingsStoreImpl(app);
        MainStatusStore status = new MainStatusStore(app);
        ActivityController<MainActivity> home = openHome(new AppRunner());

        // one scan, nothing found, but real-time protection off counts as a problem
        scans.setSafeScanTimes(1);
        store.setOneKeyScanFragmentTime(System.currentTimeMillis());
        assertEquals(app.getString(R.string.main_status_danger) + " / "
                + app.getString(R.string.main_status_problem_info, 1), statusAfterResume(home));
        assertEquals(3, status.getStatus());

        // protection on, privacy traces found
        new FeatureSettingsImpl(app).setRealTime(true);
        scans.setPrivacyNum(2);
        assertEquals(app.getString(R.string.main_status_risky) + " / "
                + app.getString(R.string.main_status_safe_hint_scan_now), statusAfterResume(home));
        assertEquals(2, status.getStatus());

        // nothing found, but the last scan was four days ago
        scans.setPrivacyNum(0);
        store.setOneKeyScanFragmentTime(System.currentTimeMillis() - 4 * DAY);
        assertEquals(app.getString(R.string.main_fragment_btn_suspicious) + " / "
                + app.getString(R.string.main_status_risky_days_not_scan, "4"), statusAfterResume(home));
        assertEquals(4, status.getStatus());

        // scanned today, nothing found
        store.setOneKeyScanFragmentTime(System.currentTimeMillis());
        assertEquals(app.getString(R.string.main_scan) + " / "
                + app.getString(R.string.main_fragment_btn_scan_immediately), statusAfterResume(home));

        // the one-key scan reports all safe
        EventBus.getInstance().post("MAIN_STATUS_OPTIMIZED");
        assertEquals(app.getString(R.string.main_fragment_btn_optimized) + " / "
                + app.getString(R.string.scan_result_real_time_protection), statusAfterResume(home));
        assertEquals(1, status.getStatus());
    }

    @Test
    public void bottomSheetNamesTheConnectedWifi() throws ReflectiveOperationException {
        for (Class<?> type : new Class<?>[]{WifiInfoHelper.class, WifiStateReceiver.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        AppRunner runner = new AppRunner();
        ActivityController<MainActivity> home = openHome(runner);
        TextView wifi = home.get().findViewById(R.id.main_bottom_sheet_wifi_content_tv);
        assertEquals(AppRunner.app().getString(R.string.wifi_safe_wifi_no_connected), wifi.getText().toString());

        ConnectivityManager cm = (ConnectivityManager) AppRunner.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info);
        shadowOf(cm).setActiveNetworkInfo(info);
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setSSID("HomeNet");
        WifiManager wm = (WifiManager) AppRunner.app().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wm).setConnectionInfo(wifiInfo);
        AppRunner.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        runner.run(100);
        assertEquals(AppRunner.app().getString(R.string.main_bottom_list_wifi_content, "HomeNet"), wifi.getText().toString());
    }
}
