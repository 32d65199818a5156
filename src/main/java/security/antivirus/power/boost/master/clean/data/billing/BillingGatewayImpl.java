// Stand-in for Google Play billing (no billing service is available in this build): billing is
// unavailable. Setup, queries, purchases and consumes all end in a failed BillingResult, nothing
// is ever reported as purchased, and the lists are empty.
package security.antivirus.power.boost.master.clean.data.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import security.antivirus.power.boost.master.clean.util.billing.BillingClient;
import security.antivirus.power.boost.master.clean.util.billing.BillingItem;
import security.antivirus.power.boost.master.clean.util.billing.BillingQuery;
import security.antivirus.power.boost.master.clean.util.billing.BillingResult;
import security.antivirus.power.boost.master.clean.util.billing.Purchase;

public class BillingGatewayImpl implements BillingGateway {

    private static final List<String> REWARD_SKUS =
            Arrays.asList("reward_1", "reward_2", "reward_3", "reward_4");
    private static final List<String> REMOVE_ADS_SKUS =
            Arrays.asList("remove_ads_month", "remove_ads_annually");

    private PurchaseCallback purchaseListener;

    public BillingGatewayImpl(Context context) {
    }

    @Override
    public void startSetup(BillingClient.BillingListener listener) {
        if (listener != null) {
            listener.onBillingResult(BillingResult.unavailable());
        }
    }

    @Override
    public void setPurchaseListener(PurchaseCallback listener) {
        purchaseListener = listener;
        // The connection outcome goes to a listener that also waits for it.
        if (listener instanceof BillingClient.BillingListener) {
            ((BillingClient.BillingListener) listener).onQueryResult(BillingResult.unavailable());
        }
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean isSetupDone() {
        return false;
    }

    @Override
    public boolean isBillingSupported() {
        return false;
    }

    @Override
    public void queryInventory(List<String> inappSkus, List<String> subsSkus, InventoryListener listener) {
        if (listener != null) {
            listener.onInventoryLoaded(BillingResult.unavailable(), null);
        }
    }

    @Override
    public void queryDetails(List<String> inappSkus, List<String> subsSkus, QueryCallback callback) {
        if (callback != null) {
            callback.onResult(BillingResult.unavailable(), null);
        }
    }

    @Override
    public List<BillingItem> getSkuDetailsList(BillingQuery query) {
        return new ArrayList<>();
    }

    @Override
    public List<BillingItem> getRewardDetails(BillingQuery query) {
        return new ArrayList<>();
    }

    @Override
    public List<BillingItem> getRemoveAdsDetails(BillingQuery query) {
        return new ArrayList<>();
    }

    @Override
    public List<Purchase> getPurchaseList(BillingQuery query) {
        return new ArrayList<>();
    }

    @Override
    public List<Purchase> getRemoveAdsPurchases(BillingQuery query) {
        return new ArrayList<>();
    }

    @Override
    public void processPurchases(BillingQuery query, PurchaseCallback callback) {
    }

    @Override
    public void loadRewardPurchases(BillingQuery query, ConsumeCallback callback) {
    }

    @Override
    public void launchPurchaseFlow(Activity activity, String sku, String itemType,
                                   List<String> oldSkus, int requestCode,
                                   PurchaseCallback callback, String payload) {
        failPurchase(callback);
    }

    @Override
    public void purchaseWithUpgrade(Activity activity, String sku, String itemType,
                                    List<String> oldSkus, int requestCode,
                                    PurchaseCallback callback, String payload) {
        failPurchase(callback);
    }

    @Override
    public void purchase(Activity activity, String sku, int requestCode,
                         PurchaseCallback callback, String payload) {
        failPurchase(callback);
    }

    private void failPurchase(PurchaseCallback callback) {
        PurchaseCallback target = callback != null ? callback : purchaseListener;
        if (target != null) {
            target.onPurchaseFinished(BillingResult.unavailable(), null);
        }
    }

    @Override
    public void consume(Purchase purchase, ConsumeCallback callback) {
        if (callback != null) {
            callback.onPurchaseAcknowledged(purchase, BillingResult.unavailable());
        }
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public boolean isPurchased(String sku) {
        return false;
    }

    @Override
    public boolean isRewardSku(String sku) {
        return REWARD_SKUS.contains(sku);
    }

    @Override
    public boolean isRemoveAdsSku(String sku) {
        return REMOVE_ADS_SKUS.contains(sku);
    }

    @Override
    public void dispose() {
        purchaseListener = null;
    }
}
