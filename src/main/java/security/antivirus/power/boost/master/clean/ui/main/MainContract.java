/*
 * Declares the two sides of the main screen's presenter pattern. View2 is what the screen exposes
 * so the presenter can push state into it. Presenter is what the screen calls to read and change
 * stored flags and to run scans, timers and billing. View2 extends Callback<Presenter>, so a
 * presenter can hand itself to the view when it is built. Presenter extends Lifecycle, whose start
 * and stop bracket the presenter's background work. Both interfaces are package-private, so only
 * code in this package can implement or call them.
 */
package security.antivirus.power.boost.master.clean.ui.main;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import java.util.List;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;
import security.antivirus.power.boost.master.clean.util.billing.BillingItem;
import security.antivirus.power.boost.master.clean.util.billing.Purchase;

public class MainContract {

    interface View2 extends Callback<Presenter> {

        void setLoading(boolean loading);

        void showCount(int count);

        void setNoticeIconVisible(boolean visible);

        void setBoostVisible(boolean visible);

        void setPromoVisible(boolean visible);

        void showDuration(int duration);

        void showWelcome();

        void showStatus(String status);

        void showIcon(Drawable icon);

        /**
         * Driven by the presenter's timer: once startTimer runs, it fires every 2000 ms on the
         * main thread until cancelTimer or stop.
         */
        void onTimerTick();

        void showHeader(String header);

        void showScanResult();

        void showNothingToClean();

        void showBanner(Drawable drawable);

        /**
         * Receives item details from queryProducts only when the list is non-null and non-empty;
         * showProducts follows on the same success path.
         */
        void showApps(List<BillingItem> skuDetailsList);

        void showTime(String time);

        void showProducts(List<Purchase> purchaseList);

        /**
         * Shown when the inventory query fails, returns a null result or returns no query.
         */
        void showNotPurchased();

        void showPurchaseSuccess();

        void showPurchaseFailed();

        void showBillingError();

        void showProductDetails(Purchase product);
    }

    interface Presenter extends Lifecycle {

        int getCachedCount();

        void refreshStatus();

        void loadSummary();

        boolean isSpeedMode();

        void setAutoBoostFlag(boolean visible);

        boolean isCleanRunning();

        void loadBanner();

        void recordScanTime();

        boolean isFirstLaunch();

        boolean isOverlayEnabled();

        void setOverlayEnabled(boolean enabled);

        void setNotifyVisible(boolean visible);

        boolean isNotifyEnabled();

        void setPermissionGranted(boolean granted);

        void addExitTime();

        void setScanFlag(boolean flag);

        void setRefreshed(boolean refreshed);

        void setNotifyEnabled(boolean granted);

        void setBannerShown(boolean deviceShown);

        boolean isTrashFound();

        boolean isCacheFound();

        boolean isLogFound();

        boolean isScanOnStart();

        boolean isResidualFound();

        boolean isTempFound();

        boolean isMemoryFound();

        boolean hasNewSafeMessage();

        /**
         * Pairs with startTimer; stop also removes the timer from the presenter's subscriptions.
         */
        void cancelTimer();

        void markOnboardingShown();

        void setNotifyPrompted(boolean isShown);

        void setRatingShown(boolean isShown);

        void setWifiScanEnabled(boolean check);

        void startTimer();

        void refreshAds();

        boolean isRated();

        boolean isSettingsShown();

        boolean needsSync();

        String getUpdateContent();

        /**
         * The update download URL from the update config; empty or null when there is none.
         */
        String getStatusText();

        void clearCache();

        boolean isCacheEmpty();

        int getLaunchCount();

        int getSessionCount();

        boolean isUsageGranted();

        long getElapsedTime();

        long getJunkSize();

        boolean shouldShowAd();

        boolean isBillingSetupDone();

        /**
         * Results arrive through showApps and showProducts on success, or through showNotPurchased
         * on failure.
         */
        void queryProducts();

        void disconnectBilling();

        void connectBilling();

        boolean isBillingConnected();

        boolean isSecondaryConfigOn();

        boolean isNewCountryEnabled();

        boolean isNotifyHelperEnabled();

        int getNotifyCount();

        void saveCount(int count);

        /**
         * A successful purchase reaches the view as showProductDetails; any other outcome reaches
         * it as showBillingError.
         */
        void launchPurchase(Activity activity, String sku, List<String> oldSkus);

        boolean isPurchased(String sku);

        void setAdsShown(boolean isShown);

        void setScreenLockEnabled(boolean b);

        void updateDaysCount();
    }

}
