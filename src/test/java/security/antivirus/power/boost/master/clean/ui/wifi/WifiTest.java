package security.antivirus.power.boost.master.clean.ui.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static security.antivirus.power.boost.master.clean.memory.RunningApps.runUntil;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import security.antivirus.power.boost.master.clean.AppConfig;
import security.antivirus.power.boost.master.clean.AppRunner;
import security.antivirus.power.boost.master.clean.LocalServer;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.memory.RunningApps.KillRecorder;
import security.antivirus.power.boost.master.clean.data.prefs.SettingsStoreImpl;
import security.antivirus.power.boost.master.clean.data.settings.FeatureSettingsImpl;
import security.antivirus.power.boost.master.clean.data.wifisource.WifiBoostSourceImpl;
import security.antivirus.power.boost.master.clean.data.wifisource.WifiScanRepositoryImpl;
import security.antivirus.power.boost.master.clean.data.wifisource.utils.WifiInfoHelper;
import security.antivirus.power.boost.master.clean.receiver.WifiStateReceiver;
import security.antivirus.power.boost.master.clean.service.PowerAntivirusSecurityService;
import security.antivirus.power.boost.master.clean.ui.wifi.boost.WifiBoostActivity;
import security.antivirus.power.boost.master.clean.ui.wifi.result.WifiResultActivity;
import security.antivirus.power.boost.master.clean.ui.wifi.safe.WifiConnectionActivity;
import security.antivirus.power.boost.master.clean.ui.wifi.safe.WifiConnectionFragment;
import security.antivirus.power.boost.master.clean.ui.wifi.safe.WifiSafeActivity;
import security.antivirus.power.boost.master.clean.ui.wifi.safe.WifiSpeedActivity;
import server.ReplacementServer;

/**
 * The Wi-Fi home, the security check with its result page, the speed test, the boost and
 * the auto scan of a newly joined network; then the check's rules and error paths.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = KillRecorder.class)
public class WifiTest {
    private static final String WPA2 = "[WPA2-PSK-CCMP][ESS]";

    @Before
    public void setUp() throws ReflectiveOperationException {
        new SettingsStoreImpl(AppRunner.app()).setFirstStart(false);
        KillRecorder.killed.clear();
        // The Wi-Fi singletons keep the application of the test that made them.
        for (Class<?> type : new Class<?>[]{WifiInfoHelper.class, WifiStateReceiver.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /**
     * The device joins {@code ssid}, found in the scan with {@code capabilities}, with the signal
     * at {@code signal} (0..1) of full strength.
     */
    private static void joinWifi(String ssid, float signal, String capabilities) {
        Context app = AppRunner.app();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info);
        shadowOf(cm).setActiveNetworkInfo(info);
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setSSID(ssid);
        shadowOf(wifiInfo).setBSSID("02:00:00:00:00:01");
        WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wm).setConnectionInfo(wifiInfo);
        ShadowWifiManager.setSignalLevelInPercent(signal);
        shadowOf(wm).setScanResults(Collections.singletonList(
                ShadowScanResult.newInstance(ssid, "02:00:00:00:00:01", capabilities, -50, 2412)));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private static void leaveWifi() {
        Context app = AppRunner.app();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.DISCONNECTED));
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Opens the Wi-Fi home from the home screen's Wi-Fi entry and taps its entry {@code id}. */
    private static AppRunner fromWifiHome(int id) {
        AppRunner runner = new AppRunner();
        runner.openFromHome(R.id.wifi_contain_relayout, 300, WifiConnectionActivity.class);
        runner.tap(id, 300);
        return runner;
    }

    /** Runs the security check from the Wi-Fi home until its result page opens; returns its texts. */
    private static List<String> checkResult() {
        AppRunner runner = fromWifiHome(R.id.wifi_circle_bg_layout);
        runUntil(runner, 15000, () -> runner.find(WifiResultActivity.class) != null);
        WifiResultActivity result = runner.find(WifiResultActivity.class);
        assertNotNull("no result page", result);
        assertTrue(runner.find(WifiSafeActivity.class).isFinishing());
        return AppRunner.texts(result);
    }

    private static String string(int id, Object... args) {
        return AppRunner.app().getString(id, args);
    }

    @Test
    public void wifiHomeShowsTheNetworkAndOpensItsChecks() throws ReflectiveOperationException {
        joinWifi("HomeNet", 1f, WPA2);
        AppRunner runner = new AppRunner();
        WifiConnectionActivity home = runner.openFromHome(R.id.wifi_contain_relayout, 1000,
                WifiConnectionActivity.class);
        assertEquals("HomeNet", ((TextView) home.findViewById(R.id.wifi_title_sub_connection_tv)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.wifi_description_layout).getVisibility());

        int[] entries = {R.id.wifi_circle_bg_layout, R.id.wifi_speed_test_layout, R.id.wifi_boost_layout};
        Class<?>[] screens = {WifiSafeActivity.class, WifiSpeedActivity.class, WifiBoostActivity.class};
        for (int i = 0; i < entries.length; i++) {
            assertTrue(home.findViewById(entries[i]).isClickable());
            home.findViewById(entries[i]).performClick();
            AppRunner.idle(50);
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next == null ? null : next.getComponent().getClassName());
        }

        // The circle starts its endless pulse once, not a new one every two seconds
        Field pulse = WifiConnectionFragment.class.getDeclaredField("circleAnimator");
        pulse.setAccessible(true);
        Object fragment = home.getSupportFragmentManager().findFragmentById(R.id.common_content_layout);
        runner.run(2000);
        Object first = pulse.get(fragment);
        assertNotNull(first);
        runner.run(2500);
        assertSame(first, pulse.get(fragment));

        // Wi-Fi drops: the screen offers to open Wi-Fi and the checks can't be tapped
        leaveWifi();
        runner.run(300);
        assertEquals(View.GONE, home.findViewById(R.id.wifi_description_layout).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.wifi_open_tv).getVisibility());
        for (int entry : entries) {
            assertFalse(home.findViewById(entry).isClickable());
        }
    }

    @Test
    public void securityCheckOfASafeNetworkEndsWithItsSpeed() throws Exception {
        LocalServer.ensureStarted();
        joinWifi("HomeNet", 1f, WPA2);
        AppRunner runner = fromWifiHome(R.id.wifi_circle_bg_layout);
        WifiSafeActivity check = runner.find(WifiSafeActivity.class);
        assertNotNull(check);
        String speed = string(R.string.wifi_speed_current_speed);
        runUntil(runner, 15000, () -> AppRunner.texts(check).toString().contains(speed));

        List<String> texts = AppRunner.texts(check);
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith(speed)));
        for (int row : new int[]{R.string.wifi_safe_network_check, R.string.wifi_safe_network_connected,
                R.string.wifi_safe_wifi_security, R.string.wifi_safe_wifi_level, R.string.wifi_safe_network_speed}) {
            assertTrue(texts.toString(), texts.contains(string(row)));
        }
        assertNull(runner.find(WifiResultActivity.class));
        // the network counts as checked from now on
        assertEquals(List.of("HomeNet"), new WifiScanRepositoryImpl(AppRunner.app()).getSummary().getNames());
    }

    @Test
    public void speedTestShowsTheMeasuredSpeed() throws Exception {
        LocalServer.ensureStarted();
        joinWifi("HomeNet", 1f, WPA2);
        AppRunner runner = fromWifiHome(R.id.wifi_speed_test_layout);
        WifiSpeedActivity screen = runner.find(WifiSpeedActivity.class);
        assertNotNull(screen);
        String speed = string(R.string.wifi_speed_current_speed);
        int rx = 0;
        for (int t = 0; t < 13000 && !AppRunner.texts(screen).toString().contains(speed); t += 200) {
            // the device receives 400 KB/s for four seconds, then 2 MB/s
            rx += (t < 4000 ? 80 : 400) * 1024;
            ShadowTrafficStats.setTotalRxBytes(rx);
            runner.run(200);
        }
        List<String> texts = AppRunner.texts(screen);
        assertTrue(texts.toString(), texts.contains(string(R.string.wifi_speed_level_high)));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith(speed) && t.endsWith("MB/s")));
    }

    @Test
    public void boostStopsTheAppsUsingTheNetwork() {
        startApp("com.example.chat", "Chat");
        joinWifi("HomeNet", 1f, WPA2);
        AppRunner runner = fromWifiHome(R.id.wifi_boost_layout);
        WifiBoostActivity boost = runner.find(WifiBoostActivity.class);
        assertNotNull(boost);
        runUntil(runner, 3000, () -> boost.findViewById(R.id.wifi_boost_btn_wrapper).getVisibility() == View.VISIBLE);
        List<String> list = AppRunner.texts(boost);
        assertTrue(list.toString(), list.contains("Chat")
                && list.contains(string(R.string.wifi_speed_network_app, "1")));

        runner.tap(R.id.wifi_boost_btn, 200);
        String done = string(R.string.clean_reached_optimal_status);
        runUntil(runner, 8000, () -> AppRunner.texts(boost).contains(done));
        assertTrue(AppRunner.texts(boost).toString(), AppRunner.texts(boost).contains(done));
        assertTrue(KillRecorder.killed.toString(), KillRecorder.killed.contains("com.example.chat"));
        // the next boost is due in ten minutes
        assertFalse(new WifiBoostSourceImpl(AppRunner.app()).isBoostDue());
    }

    /** Installs an app that holds INTERNET and has one running process. */
    private static void startApp(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.requestedPermissions = new String[]{Manifest.permission.INTERNET};
        info.requestedPermissionsFlags = new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED};
        shadowOf(AppRunner.app().getPackageManager()).installPackage(info);
        ActivityManager am = (ActivityManager) AppRunner.app().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo(pkg, 4242, new String[]{pkg})));
    }

    /** The texts of the app's overlay windows. */
    private static List<String> windowTexts() {
        WindowManager wm = (WindowManager) AppRunner.app().getSystemService(Context.WINDOW_SERVICE);
        List<String> texts = new ArrayList<>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            texts.addAll(AppRunner.texts(view));
        }
        return texts;
    }

    @Test
    public void newNetworkIsAutoScannedInOverlayWindows() throws Exception {
        LocalServer.ensureStarted();
        new FeatureSettingsImpl(AppRunner.app()).setWifiAutoScan(true);
        ShadowSettings.setCanDrawOverlays(true);
        ServiceController<PowerAntivirusSecurityService> service =
                Robolectric.buildService(PowerAntivirusSecurityService.class).create();
        try {
            joinWifi("NewNet", 1f, WPA2);
            AppRunner.idle(300);
            assertTrue(windowTexts().toString(), windowTexts().contains("NewNet"));
            String safe = string(R.string.wifi_auto_scan_window_safty);
            for (int t = 0; t < 9000 && !windowTexts().contains(safe); t += 200) {
                AppRunner.idle(200);
            }
            assertTrue(windowTexts().toString(), windowTexts().contains(safe));
            assertEquals(List.of("NewNet"), new WifiScanRepositoryImpl(AppRunner.app()).getSummary().getNames());
        } finally {
            service.destroy();
        }
    }

    @Test
    public void newNetworkWithoutOverlayPermissionIsRemindedAsStrange() throws Exception {
        LocalServer.ensureStarted();
        new FeatureSettingsImpl(AppRunner.app()).setWifiAutoScan(true);
        ShadowSettings.setCanDrawOverlays(false);
        ServiceController<PowerAntivirusSecurityService> service =
                Robolectric.buildService(PowerAntivirusSecurityService.class).create();
        try {
            joinWifi("NewNet", 1f, WPA2);
            AppRunner.idle(300);
            NotificationManager manager = (NotificationManager) AppRunner.app()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            assertNotNull(shadowOf(manager).getNotification(800001));
            assertEquals(List.of("NewNet"), new WifiScanRepositoryImpl(AppRunner.app()).getReport().getNames());
        } finally {
            service.destroy();
        }
    }

    @Test
    public void openWeakNetworkIsReportedWithBothRisks() throws Exception {
        LocalServer.ensureStarted();
        joinWifi("CafeNet", 0.25f, "[ESS]");
        List<String> texts = checkResult();
        assertEquals(List.of(string(R.string.wifi_result_risk),
                string(R.string.wifi_result_no_encryption_sub, "CafeNet"),
                string(R.string.wifi_result_no_encryption),
                string(R.string.wifi_result_low_signal_strength)), texts.subList(0, 4));
    }

    @Test
    public void checkThatCannotReachTheInternetEndsOnItsCause() throws Exception {
        String base = LocalServer.ensureStarted();
        joinWifi("HomeNet", 1f, WPA2);
        String portal = AppConfig.portalCheckUrl;
        // a portal answers the 204 probe with something else (here the server's 404)
        AppConfig.portalCheckUrl = base + "/portal/";
        try {
            assertTrue(checkResult().contains(string(R.string.wifi_result_captive_portal)));
        } finally {
            AppConfig.portalCheckUrl = portal;
        }

        ReplacementServer.stop();
        try {
            List<String> texts = checkResult();
            assertEquals(List.of(string(R.string.wifi_result_disconnected),
                    string(R.string.wifi_result_disconnected_sub, "HomeNet"),
                    string(R.string.wifi_result_no_network)), texts.subList(0, 3));
        } finally {
            LocalServer.ensureStarted();
        }
    }
}
