/*
 * Decides which station tasks are shown and how many are done, and runs billing for the screen.
 * start reads stored task flags and feature switches and pushes visibility, icons and progress to
 * the view, while the save...Clicked methods write those flags back. Billing follows a fixed
 * chain: connectBilling registers this object with the gateway, a successful onQueryResult makes
 * the view call queryProducts, and the query results fill the view's lists. Each purchase then
 * returns through onPurchaseResult to the view's success or failure handler.
 */
package security.antivirus.power.boost.master.clean.ui.station;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import com.screenlocklibrary.lock.settings.ScreenLockSettings;

import rx.subscriptions.CompositeSubscription;
import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.data.billing.BillingGateway;
import security.antivirus.power.boost.master.clean.data.configsource.ConfigSource;
import security.antivirus.power.boost.master.clean.data.scan.CleanDataSource;
import security.antivirus.power.boost.master.clean.data.settings2.SettingsStore;
import security.antivirus.power.boost.master.clean.util.AppIconLoader;
import security.antivirus.power.boost.master.clean.util.billing.BillingClient;
import security.antivirus.power.boost.master.clean.util.billing.BillingItem;
import security.antivirus.power.boost.master.clean.util.billing.BillingQuery;
import security.antivirus.power.boost.master.clean.util.billing.BillingResult;
import security.antivirus.power.boost.master.clean.util.billing.Purchase;

public class StationPresenter implements
        BillingGateway.ConsumeCallback,
        BillingGateway.PurchaseCallback,
        StationContract.Presenter,
        BillingClient.BillingListener {
    private SettingsStore settingsStore;
    private CleanDataSource cleanDataSource;
    private ConfigSource configSource;
    private BillingGateway billingGateway;
    private StationContract.View2 view;
    /**
     * Cleared each time the screen pauses.
     */
    private CompositeSubscription subscription;

    public StationPresenter(SettingsStore settingsStore, CleanDataSource cleanDataSource,
                            ConfigSource configSource, BillingGateway billingGateway, StationContract.View2 view) {
        this.settingsStore = settingsStore;
        this.cleanDataSource = cleanDataSource;
        this.configSource = configSource;
        this.billingGateway = billingGateway;
        this.view = view;
        // The view receives this presenter during construction, so the activity can use it right
        // after the constructor returns without keeping the new object.
        this.view.accept(this);
        this.subscription = new CompositeSubscription();
    }

    @Override
    public void start() {
        // every visible task adds to the total, every done one to the progress
        boolean feedbackEnabled = AppIconLoader.isEnabled();
        boolean feedbackClicked = this.settingsStore.isClickFeedback();
        int step = 0;
        int max = 4;
        if (!feedbackEnabled) {
            max--;
        } else if (feedbackClicked) {
            step++;
        }
        this.view.setFeedbackVisible(feedbackEnabled);
        this.view.updateFeedbackIcon(feedbackClicked);
        // Rating visibility comes from the config source, while its done flag lives in the
        // clean-data store, not the settings store.
        boolean rateEnabled = this.configSource.isNewCountryEnabled();
        boolean rateClicked = this.cleanDataSource.isClickRate();
        if (!rateEnabled) {
            max--;
        } else if (rateClicked) {
            step++;
        }
        this.view.setRateVisible(rateEnabled);
        this.view.updateRateIcon(rateClicked);
        boolean paymentEnabled = this.isBillingAvailable();
        // The paid flag is set by the activity after any successful purchase, reward or
        // subscription.
        boolean paymentClicked = this.settingsStore.isPaid();
        if (!paymentEnabled) {
            max--;
        } else if (paymentClicked) {
            step++;
        }
        this.view.setPayVisible(paymentEnabled);
        this.view.updatePayIcon(paymentClicked);
        boolean clicked = this.settingsStore.isClickShare();
        if (clicked) {
            step++;
        }
        this.view.updateShareIcon(clicked);
        this.view.updateProgress(max, step);
    }

    @Override
    public void stop() {
        this.subscription.clear();
    }

    @Override
    public void saveShareClicked(boolean clicked) {
        this.settingsStore.setClickShare(clicked);
    }

    @Override
    public void saveFeedbackClicked(boolean clicked) {
        this.settingsStore.setClickFeedback(clicked);
    }

    @Override
    public void saveRateClicked(boolean clicked) {
        this.cleanDataSource.setClickRate(clicked);
    }

    @Override
    public void savePayClicked(boolean clicked) {
        this.settingsStore.setPaid(clicked);
    }

    @Override
    public void connectBilling() {
        this.billingGateway.setPurchaseListener(this);
    }

    @Override
    public boolean isBillingAvailable() {
        return this.billingGateway.isBillingSupported();
    }

    @Override
    public boolean isBillingConnected() {
        return this.billingGateway.isReady();
    }

    @Override
    public void setLockScreenEnabled(boolean powerOn) {
        ScreenLockSettings.setEnabled(DroidApplication.getAppContext(),
                powerOn);
    }

    @Override
    public void purchaseReward(Activity activity, String sku) {
        this.billingGateway.purchase(activity, sku, 0, this, "");
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return this.billingGateway.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void purchaseAdRemoval(Activity activity, String newSku, List<String> oldSkus) {
        this.billingGateway.purchaseWithUpgrade(activity, newSku, "subs", oldSkus, 0, this, "");
    }

    @Override
    public void disconnectBilling() {
        this.billingGateway.dispose();
    }

    @Override
    public boolean isRewardSku(String sku) {
        return this.billingGateway.isRewardSku(sku);
    }

    @Override
    public boolean isAdRemovalSku(String sku) {
        return this.billingGateway.isRemoveAdsSku(sku);
    }

    @Override
    public void queryProducts() {
        List<String> inapps = new ArrayList<>();
        inapps.add("reward_1");
        inapps.add("reward_2");
        inapps.add("reward_3");
        inapps.add("reward_4");
        List<String> subs = new ArrayList<>();
        subs.add("remove_ads_month");
        subs.add("remove_ads_annually");
        this.billingGateway.queryDetails(inapps, subs, new BillingGateway.QueryCallback() {
            @Override
            public void onResult(BillingResult result, BillingQuery query) {
                if (result == null
                        || !result.isSuccess()
                        || query == null) {
                    if (view != null) {
                        view.setPayVisible(false);
                    }
                    return;
                }
                List<BillingItem> rewardDetails =
                        billingGateway.getRewardDetails(query);
                List<BillingItem> adRemovalDetails =
                        billingGateway.getRemoveAdsDetails(query);
                if (view == null) {
                    return;
                }
                if (rewardDetails != null && !rewardDetails.isEmpty()) {
                    view.setRewardProducts(rewardDetails);
                }
                if (adRemovalDetails != null && !adRemovalDetails.isEmpty()) {
                    view.setAdRemovalProducts(adRemovalDetails);
                }
                // This is pushed even when the product lists came back empty, so the ad-removal
                // dialog still needs products from an earlier query before it can open.
                view.setAdRemovalPurchases(billingGateway.getRemoveAdsPurchases(query));
                if (billingGateway.isReady()) {
                    billingGateway.loadRewardPurchases(query,
                            null);
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    @Override
    public void onError() {
        if (this.view != null) {
            this.view.onPayFailed();
        }
    }

    @Override
    public void onPurchaseResult(BillingResult result, Purchase purchase) {
        if (result == null || !result.isSuccess() || !this.billingGateway.isReady()) {
            onError();
        } else {
            // reward items are consumable, so they are consumed right after purchase
            if (purchase != null &&
                    billingGateway.isRewardSku(
                            purchase.getSku())) {
                this.billingGateway.consume(purchase, this);
            }
            if (view != null) {
                view.onPaySuccess(purchase);
            }
        }
    }

    @Override
    public void onQueryResult(BillingResult result) {
        if (result == null || !result.isSuccess()) {
            if (this.view != null) {
                this.view.initPreferences();
            }
        } else {
            if (this.view != null) {
                this.view.onBillingConnected();
            }
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onPurchaseAcknowledged(Purchase purchase, BillingResult result) {
    }
}
