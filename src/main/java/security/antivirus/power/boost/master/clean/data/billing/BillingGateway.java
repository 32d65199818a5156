// Stand-in for Google Play billing (no billing service is available in this build): the app's
// billing facade. MainPresenter and StationPresenter name the same operations differently; both
// sets of names are here. The only implementation, BillingGatewayImpl, always answers "billing
// unavailable": no purchase is ever reported.
package security.antivirus.power.boost.master.clean.data.billing;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import security.antivirus.power.boost.master.clean.util.billing.BillingClient;
import security.antivirus.power.boost.master.clean.util.billing.BillingItem;
import security.antivirus.power.boost.master.clean.util.billing.BillingQuery;
import security.antivirus.power.boost.master.clean.util.billing.BillingResult;
import security.antivirus.power.boost.master.clean.util.billing.Purchase;

public interface BillingGateway {

    /** Purchase outcome: MainPresenter takes it as onPurchaseFinished, StationPresenter as onPurchaseResult. */
    interface PurchaseCallback {
        default void onPurchaseFinished(BillingResult result, Purchase purchase) {
            onPurchaseResult(result, purchase);
        }

        default void onPurchaseResult(BillingResult result, Purchase purchase) {
        }

        default void onError() {
        }

        default void onCancel() {
        }
    }

    interface ConsumeCallback {
        void onPurchaseAcknowledged(Purchase purchase, BillingResult result);
    }

    /** Inventory query outcome (MainPresenter). */
    interface InventoryListener {
        void onInventoryLoaded(BillingResult result, BillingQuery query);

        void onCancelled();
    }

    /** Inventory query outcome (StationPresenter). */
    interface QueryCallback {
        void onResult(BillingResult result, BillingQuery query);

        void onError();
    }

    void startSetup(BillingClient.BillingListener listener);

    void setPurchaseListener(PurchaseCallback listener);

    boolean isReady();

    boolean isSetupDone();

    boolean isBillingSupported();

    void queryInventory(List<String> inappSkus, List<String> subsSkus, InventoryListener listener);

    void queryDetails(List<String> inappSkus, List<String> subsSkus, QueryCallback callback);

    List<BillingItem> getSkuDetailsList(BillingQuery query);

    List<BillingItem> getRewardDetails(BillingQuery query);

    List<BillingItem> getRemoveAdsDetails(BillingQuery query);

    List<Purchase> getPurchaseList(BillingQuery query);

    List<Purchase> getRemoveAdsPurchases(BillingQuery query);

    void processPurchases(BillingQuery query, PurchaseCallback callback);

    void loadRewardPurchases(BillingQuery query, ConsumeCallback callback);

    void launchPurchaseFlow(Activity activity, String sku, String itemType, List<String> oldSkus,
                            int requestCode, PurchaseCallback callback, String payload);

    void purchaseWithUpgrade(Activity activity, String sku, String itemType, List<String> oldSkus,
                             int requestCode, PurchaseCallback callback, String payload);

    void purchase(Activity activity, String sku, int requestCode, PurchaseCallback callback,
                  String payload);

    void consume(Purchase purchase, ConsumeCallback callback);

    boolean handleActivityResult(int requestCode, int resultCode, Intent data);

    boolean isPurchased(String sku);

    boolean isRewardSku(String sku);

    boolean isRemoveAdsSku(String sku);

    void dispose();
}
