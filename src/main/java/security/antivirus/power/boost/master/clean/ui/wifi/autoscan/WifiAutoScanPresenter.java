/*
 * Manages three overlay windows for the automatic Wi-Fi scan: the scan window, the error window
 * and the safe window. It adds and removes them through the system WindowManager, and all three
 * share one wrap-height LayoutParams. One instance builds all three windows when it is
 * constructed. startScan dismisses the safe and error windows, sets the network name and shows the
 * scan window; showErrorView and showSafeView then swap the scan window for a result window. The
 * safe window's switch reports through this presenter to an optional toggle listener.
 */
package security.antivirus.power.boost.master.clean.ui.wifi.autoscan;

import android.content.Context;
import android.view.WindowManager;
import android.widget.CompoundButton;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.data.wifisource.model.WifiCheckResult;
import security.antivirus.power.boost.master.clean.util.Logger;
import security.antivirus.power.boost.master.clean.util.OverlayUtils;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;

public class WifiAutoScanPresenter implements CompoundButton.OnCheckedChangeListener, WifiAutoScanListeners.OnWindowDismissListener {

    private  WifiAutoScanError errorView;

    private  WifiAutoScanView scanView;

    private  WifiAutoScanSafeView safeView;

    private WindowManager windowManager;

    private WindowManager.LayoutParams layoutParams;


    private WifiAutoScanListeners.OnToggleListener toggleListener;

    /**
     * Holder idiom: the JVM initializes InstanceHolder once, on the first getInstance call, so the
     * constructor and its window setup run exactly once.
     */
    private static class InstanceHolder {
        private static final WifiAutoScanPresenter instance = new WifiAutoScanPresenter();
    }

    private WifiAutoScanPresenter() {
        init();
    }

    public static WifiAutoScanPresenter getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The shown flag is cleared even when the window has no view, so a null-view window still
     * counts as hidden afterwards. removeViewImmediate detaches synchronously rather than on a
     * later frame.
     */
    public void hideWindow(WifiAutoScanWindow window) {
        if (window.shown) {
            window.shown = false;
            if (window.getView() != null) {
                windowManager.removeViewImmediate(window.getView());
                Logger.debug("WifiAutoScanWindowManag", window.toString());
            }
        }
    }

    /**
     * shown is set before the view check, so a window whose view is null is marked shown without
     * being added, and later showWindow calls skip it until hideWindow clears the flag.
     */
    public void showWindow(WifiAutoScanWindow window) {
        if (!window.shown) {
            window.shown = true;
            if (window.getView() != null) {
                windowManager.addView(window.getView(), layoutParams);
                window.show();
            }
        }
    }

    /**
     * windowManager and layoutParams must exist before any window is created or shown, because
     * showWindow uses both.
     */
    private void init() {
        windowManager = (WindowManager) DroidApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        layoutParams = OverlayUtils.createWrapHeightParams();
        createScanView();
        createErrorView();
        createSafeView();
    }

    private void createScanView() {
        Logger.debug("WifiAutoScanPresenter", "mWifiAutoScanView == null:" + (scanView == null));
        scanView = new WifiAutoScanView();
        scanView.start();
    }


    /**
     * Calling this again replaces errorView with a new window; the previous window's shown state
     * is not consulted.
     */
    public void createErrorView() {
        Logger.debug("WifiAutoScanPresenter", "mWifiAutoScanError == null:" + (errorView == null));
        errorView = new WifiAutoScanError(this);
    }

    public void createSafeView() {
        Logger.debug("WifiAutoScanPresenter", "mWifiAutoScanSafeView==null:" + (safeView == null));
        // Registering this presenter as the switch listener routes the safe window's toggle into
        // onCheckedChanged.
        safeView = new WifiAutoScanSafeView(this);
        safeView.setSwitchListener(this);
    }

    public void startScan(String wifiName) {
        // Dismissal goes through hideWindow, so only windows currently marked shown are actually
        // removed.
        onWindowDismiss(safeView);
        onWindowDismiss(errorView);
        scanView.setWifiName(wifiName);
        AnalyticsTracker.getInstance().trackEvent("wifi_auto_scan_boot");
        showWindow(scanView);
        // initAds runs on every startScan, after the scan window has been requested.
        if (safeView != null) {
            safeView.initAds();
        }

    }

    public void showErrorView() {
        // The error window is added before the scan window is removed, so at no point are both
        // windows absent.
        showWindow(errorView);
        hideWindow(scanView);
    }

    public void showSafeView() {
        hideWindow(scanView);
        showWindow(safeView);
    }

    public void showScanResult(WifiCheckResult result) {
        scanView.showScanResult(result);
    }

    public void showError(String cause) {
        errorView.showError(cause);
    }

    public void setToggleListener(WifiAutoScanListeners.OnToggleListener listener) {
        this.toggleListener = listener;
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean switchedOn) {
        // With no toggle listener set, the switch change is dropped.
        if (null != toggleListener) {
            toggleListener.onToggle(switchedOn);
        }
    }

    @Override
    public void onWindowDismiss(WifiAutoScanWindow view) {
        hideWindow(view);
    }

    public void hideScanView() {
        hideWindow(scanView);
    }

    /**
     * Each hideWindow call does nothing for a window not marked shown, so this is harmless when
     * nothing is visible.
     */
    public void hideAll() {
        hideWindow(scanView);
        hideWindow(errorView);
        hideWindow(safeView);
    }
}
