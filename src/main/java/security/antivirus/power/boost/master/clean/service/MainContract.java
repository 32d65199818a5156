package security.antivirus.power.boost.master.clean.service;

import com.screenlocklibrary.core.model.LockType;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;
import security.antivirus.power.boost.master.clean.data.chargesource.model.ChargeHolder;
import security.antivirus.power.boost.master.clean.data.cleansource.model.JunkResult;
import security.antivirus.power.boost.master.clean.data.wifisource.model.WifiBoostReport;
import security.antivirus.power.boost.master.clean.data.wifisource.model.WifiCheckResult;

/**
 * Pairs MainView with MainPresenter; MainPresenter extends Callback<MainView>, the same setter a
 * FloatWindowView uses to receive its presenter.
 */
public class MainContract {

    /**
     * Package-private, unlike MainPresenter, so only this package can implement or name it.
     */
    interface MainView extends Lifecycle {

        void setSwitchState(boolean open);

        void showChargeInfo(ChargeHolder chargeHolder);

        void markNotified(int notificationId);

        void setSize(long totalSize);

        void setLoading(boolean show);

        void setProgress(int progress);

        void setTotalSize(long totalSize);

        void setChecked(boolean checked);

        void setVisible(boolean visible);

        void showEmptyState();

        void showEmpty();

        void showScanning();

        void showFinished();

        void refreshList();

        /**
         * These are separate from start() and stop(), which the presenter declares for itself.
         */
        void onStart();

        void onStop();

        boolean isScanning();
        boolean isSafe();
        boolean isActive();
        WifiBoostReport getWifiInfo();

        void clearResults();

        void showRiskDialog();
        void showWifiWarning();
        boolean isWifiConnected();
        WifiBoostReport getCurrentWifi();

        void showCleanComplete();

        void showBoostComplete();

        void showTurnOffNotice();

        void dismissDialog();

        /**
         * score is text here, while setScore takes an int.
         */
        void showResult(String title, String score, String action, String content, boolean isScanning);

        void setScore(int result);

        void setTitle(String title);

        void hideScanning();

        void showCleanInfo(JunkResult junkResult);

        boolean isConnected();

        void onRetry();

        void showError();

        /**
         * Low-battery check for the given battery percent.
         */
        void showErrorCount(int batteryPercent);
    }

    public interface MainPresenter extends Callback<MainView> {

        void onSearch(String key);
        void onBoostClick();
        void onCleanClick();
        void onLockScreen(LockType lockType);
        void onUrl(String url);
        void onSettings();
        void onScan();
        void handleMessage(int what, Object extra);
        void onWifiClick(WifiCheckResult wifiCheckResult);
        void onResume();
        void onPause();
        void refresh();
        void start();
        void stop();
    }
}
