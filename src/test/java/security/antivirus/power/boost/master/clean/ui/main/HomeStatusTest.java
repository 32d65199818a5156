package security.antivirus.power.boost.master.clean.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import security.antivirus.power.boost.master.clean.AppRunner;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.prefs.SettingsStoreImpl;
import security.antivirus.power.boost.master.clean.data.scan.CleanDataSourceImpl;
import security.antivirus.power.boost.master.clean.data.settings.FeatureSettingsImpl;
import security.antivirus.power.boost.master.clean.data.status.MainStatusStore;
import security.antivirus.power.boost.master.clean.data.wifisource.utils.WifiInfoHelper;
import security.antivirus.power.boost.master.clean.device.DeviceFragment;
import security.antivirus.power.boost.master.clean.giftbox.ShuffleActivity;
import security.antivirus.power.boost.master.clean.memory.BoostActivity;
import security.antivirus.power.boost.master.clean.notify.setting.NoticeSettingActivity;
import security.antivirus.power.boost.master.clean.receiver.WifiStateReceiver;
import security.antivirus.power.boost.master.clean.ui.applocker.manager.ApplockManagerActivity;
import security.antivirus.power.boost.master.clean.ui.battery.BatteryActivity;
import security.antivirus.power.boost.master.clean.ui.browser.main.BrowserSafeActivity;
import security.antivirus.power.boost.master.clean.ui.main.clean.CleanUpActivity;
import security.antivirus.power.boost.master.clean.ui.main.cpu.CpuActivity;
import security.antivirus.power.boost.master.clean.ui.oneKeyScan.OneKeyActivity;
import security.antivirus.power.boost.master.clean.ui.oneKeyScan.OneKeyScanTest;
import security.antivirus.power.boost.master.clean.ui.photo.PrivateGalleryActivity;
import security.antivirus.power.boost.master.clean.ui.safemessage.SafeMessageSettingActivity;
import security.antivirus.power.boost.master.clean.ui.settings.SettingsActivity;
import security.antivirus.power.boost.master.clean.ui.station.StationActivity;
import security.antivirus.power.boost.master.clean.ui.wifi.safe.WifiConnectionActivity;
import security.antivirus.power.boost.master.clean.util.bus.EventBus;

/**
 * The home status dashboard, built on every resume from what the last scans left, the rest of
 * the home content, and the entries of the screen, its bottom sheet and its drawer.
 */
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

    /** After a successful scan (the device page is asked for by default) home opens the report. */
    @Test
    public void successfulScanOpensTheDeviceReportAndBackReturnsHome() throws Exception {
        OneKeyScanTest.prepare();
        OneKeyScanTest.installApp("com.example.fake.game", "Fake Game");
        OneKeyScanTest.signatures("package:com.example.fake.game|9|Android.Trojan.FakeGame|x");
        AppRunner runner = new AppRunner();
        ActivityController<MainActivity> home = openHome(runner);
        OneKeyScanTest.scan(runner);
        System.clearProperty("trustlook.signatures");
        home.pause().resume();
        runner.run(1000);

        MainActivity main = home.get();
        Fragment report = main.getSupportFragmentManager().findFragmentByTag("DeviceFragment");
        assertTrue(report instanceof DeviceFragment && report.isVisible());
        // the header shows the scan's figures: the stored status title and the flagged app's count
        List<String> texts = AppRunner.texts(main);
        assertTrue(texts.containsAll(Arrays.asList(Build.MODEL, "Android " + Build.VERSION.RELEASE, "Danger", "1\nViruses")));
        assertFalse(texts.contains("Never scanned"));
        main.findViewById(R.id.device_header_info_item_cpu).performClick();
        assertEquals(CpuActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        View list = main.findViewById(R.id.device_recycler);
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 10, 100, 0));
        // a swipe closes the slide guide
        assertFalse(main.findViewById(R.id.device_slide_guide_layout).isShown());

        main.onBackPressed();
        runner.run(1000);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("DeviceFragment"));
        assertTrue(main.findViewById(R.id.main_scan_btn).isShown());
        assertFalse(main.isFinishing());
    }

    /** Turning the device while the report is open rebuilds home with the report still on top. */
    @Test
    public void homeRebuiltWhileTheDeviceReportIsOpenKeepsBothPages() {
        AppRunner runner = new AppRunner();
        ActivityController<MainActivity> home = openHome(runner);
        home.get().showDeviceFragment();
        runner.run(500);

        Bundle saved = new Bundle();
        home.saveInstanceState(saved).pause().stop().destroy();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup(saved).get();
        runner.run(500);

        assertTrue(main.getSupportFragmentManager().findFragmentByTag("DeviceFragment").isVisible());
        main.onBackPressed();
        runner.run(1000);
        assertTrue(main.findViewById(R.id.main_scan_btn).isShown());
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

    @Test
    public void bottomSheetShowsIconsOfInstalledAndRunningApps() {
        for (int i = 1; i <= 5; i++) {
            ApplicationInfo ai = new ApplicationInfo();
            ai.packageName = "com.example.app" + i;
            ai.nonLocalizedLabel = "App " + i;
            PackageInfo pi = new PackageInfo();
            pi.packageName = ai.packageName;
            pi.applicationInfo = ai;
            shadowOf(AppRunner.app().getPackageManager()).installPackage(pi);
            shadowOf(AppRunner.app().getPackageManager()).setApplicationIcon(ai.packageName, new ColorDrawable(Color.RED));
            ComponentName launcher = new ComponentName(ai.packageName, ai.packageName + ".Main");
            shadowOf(AppRunner.app().getPackageManager()).addActivityIfNotPresent(launcher);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(AppRunner.app().getPackageManager()).addIntentFilterForActivity(launcher, filter);
        }
        AppRunner runner = new AppRunner();
        MainActivity main = openHome(runner).get();
        runner.run(3500);
        int unused = ((ViewGroup) main.findViewById(R.id.main_scan_bottom_sheet_boost_icons_top_ll)).getChildCount()
                + ((ViewGroup) main.findViewById(R.id.main_scan_bottom_sheet_boost_icons_below_ll)).getChildCount();
        int running = ((ViewGroup) main.findViewById(R.id.main_bottom_sheet_battery_icons_ll)).getChildCount();
        // at most four unused apps; the running ones follow two seconds after the scan button
        assertEquals(4, unused);
        assertEquals(5, running);
    }

    @Test
    public void protectedDaysAreToldOncePerDayCount() {
        new SettingsStoreImpl(AppRunner.app()).setFirstInstallTime(System.currentTimeMillis() - 3 * DAY - 60000);
        new FeatureSettingsImpl(AppRunner.app()).setRealTime(true);
        ActivityController<MainActivity> home = openHome(new AppRunner());
        String told = AppRunner.app().getString(R.string.notify_tip_protect_day, "3");
        assertEquals(1, toastsSaying(told));
        statusAfterResume(home);
        assertEquals(1, toastsSaying(told));
    }

    static int toastsSaying(String text) {
        int count = 0;
        for (Toast toast : shadowOf(AppRunner.app()).getShownToasts()) {
            if (toast.getView() != null && AppRunner.texts(toast.getView()).contains(text)) {
                count++;
            }
        }
        return count;
    }

    static String started(MainActivity main) {
        AppRunner.idle(50);
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void everyEntryOpensItsScreen() {
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Map<Integer, Class<?>> views = new LinkedHashMap<>();
        views.put(R.id.scan_btn_relativelayout, OneKeyActivity.class);
        views.put(R.id.main_scan_btn, OneKeyActivity.class);
        views.put(R.id.bottom_sheet_left_one_key_scan_ll, OneKeyActivity.class);
        views.put(R.id.applock_contain_relayout, ApplockManagerActivity.class);
        views.put(R.id.main_bottom_sheet_list_app_lock, ApplockManagerActivity.class);
        views.put(R.id.wifi_contain_relayout, WifiConnectionActivity.class);
        views.put(R.id.browser_contain_relayout, BrowserSafeActivity.class);
        views.put(R.id.main_bottom_sheet_battery, BatteryActivity.class);
        views.put(R.id.main_bottom_sheet_top_battery, BatteryActivity.class);
        views.put(R.id.main_scan_bottom_sheet_memory_boost, BoostActivity.class);
        views.put(R.id.main_scan_bottom_sheet_memory_boost_right, BoostActivity.class);
        views.put(R.id.main_scan_bottom_sheet_deep_scan, CleanUpActivity.class);
        views.put(R.id.main_scan_bottom_notification_manager, NoticeSettingActivity.class);
        views.put(R.id.main_scan_bottom_cpu_cooler, CpuActivity.class);
        views.put(R.id.main_scan_station_img, StationActivity.class);
        views.put(R.id.main_scan_gitbox_img, ShuffleActivity.class);
        Map<Integer, Class<?>> drawer = new LinkedHashMap<>();
        drawer.put(R.id.nav_settings, SettingsActivity.class);
        drawer.put(R.id.nav_private_photo, PrivateGalleryActivity.class);
        drawer.put(R.id.nav_message_security, SafeMessageSettingActivity.class);

        MainActivity main = HomeStatusTest.openHome(new AppRunner()).get();
        for (Map.Entry<Integer, Class<?>> entry : views.entrySet()) {
            main.findViewById(entry.getKey()).performClick();
            assertEquals(main.getResources().getResourceEntryName(entry.getKey()),
                    entry.getValue().getName(), started(main));
        }
        for (Map.Entry<Integer, Class<?>> entry : drawer.entrySet()) {
            UpdatePromptTest.selectDrawerItem(main, entry.getKey());
            assertEquals(main.getResources().getResourceEntryName(entry.getKey()),
                    entry.getValue().getName(), started(main));
        }
    }

    @Test
    public void giftBoxNeedsTheNetwork() {
        ConnectivityManager cm = (ConnectivityManager) AppRunner.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = HomeStatusTest.openHome(new AppRunner()).get();
        main.findViewById(R.id.main_scan_gitbox_img).performClick();
        assertNull(started(main));
        assertEquals(main.getString(R.string.wifi_result_no_network), ShadowToast.getTextOfLatestToast());
    }
}
