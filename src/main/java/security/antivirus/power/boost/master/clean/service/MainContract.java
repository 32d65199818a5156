/*
 * Declares the commands and queries a main presenter offers, and the windows, pages and
 * notifications its view must show. The presenter side mixes void commands (junk size, charging,
 * battery, wifi scanning and notification counts, lock state, polls, remote config and hot words,
 * search click reporting) with boolean and WifiBoostReport queries. The view side is all void
 * calls driven by the presenter. Data crosses the contract as charge, junk and wifi model objects.
 */
package security.antivirus.power.boost.master.clean.service;

import com.screenlocklibrary.core.model.LockType;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;
import security.antivirus.power.boost.master.clean.data.chargesource.model.ChargeHolder;
import security.antivirus.power.boost.master.clean.data.cleansource.model.JunkResult;
import security.antivirus.power.boost.master.clean.data.wifisource.model.WifiBoostReport;
import security.antivirus.power.boost.master.clean.data.wifisource.model.WifiCheckResult;

/**
 * Pairs MainPresenter with MainView; MainView extends Callback<MainPresenter>, the same setter a
 * FloatWindowView uses to receive its presenter.
 */
public class MainContract {

    /**
     * Package-private, unlike MainView, so only this package can implement or name it.
     */
    interface MainPresenter extends Lifecycle {

        void setPrivatePhotoUnlocked(boolean unlocked);

        void trackCharging(ChargeHolder chargeHolder);

        void markNotified(int notificationId);

        void checkJunkSize(long totalSize);

        void setSafeMessageUnlocked(boolean unlocked);

        void setBatteryPercent(int percent);

        void saveJunkSize(long totalSize);

        void setEnabled(boolean enabled);

        void setWifiAutoScan(boolean enabled);

        void refreshJunkSize();

        void startCpuGuidePoll();

        /**
         * One stop call is declared for the three start...Poll methods.
         */
        void stopPoll();

        void refreshNotificationToolbar();

        void refreshRemoteConfigs();

        void startNotifyGuidePoll();

        void startUsageAccessPoll();

        boolean isWifiAutoScanOn();
        boolean isEnabled();
        boolean isMemoAnswerEmpty();
        /**
         * getScannedWifi and getRemindedWifi return the same report type.
         */
        WifiBoostReport getScannedWifi();

        void startWifiAutoScan();

        void refreshHotWords();
        void countWifiNotifyNoClick();
        boolean isWifiNotifyIgnored();
        WifiBoostReport getRemindedWifi();

        void resetWifiNotifyNoClick();

        void fillRandomNumbers();

        void showChargeDialog();

        void requestJunkSize();

        /**
         * Reports one search click with its title, cover image URL, keyword, source and whether it
         * succeeded.
         */
        void reportSearchClick(String title, String coverImageUrl, String keyword, String source,
                boolean success);

        void resetNotifyCount(int notificationId);

        void addRemindedWifi(String wifiName);

        void postScheduledTasks();

        void cleanJunk(JunkResult junkResult);

        boolean isStrangeWifiOn();

        void recordUnlock();

        void updateTransparentPage();

        /**
         * Low-battery check for the given battery percent.
         */
        void checkLowBattery(int batteryPercent);
    }

    public interface MainView extends Callback<MainPresenter> {

        void showScanError(String cause);
        void onFirstStartOver();
        void showSearchBar();
        /**
         * The lock type comes from the screen lock library's model.
         */
        void showTransparentPage(LockType lockType);
        void showScanWindow(String wifiName);
        void showSafeWindow();
        void showErrorWindow();
        /**
         * extra is untyped, so an implementer must cast it according to what.
         */
        void sendNotification(int what, Object extra);
        void showScanResult(WifiCheckResult wifiCheckResult);
        void hideScanWindow();
        void closeTransparentPage();
        void openCpuCooler();
        void openNoticeSettings();
        void openAppLockManager();
    }
}
