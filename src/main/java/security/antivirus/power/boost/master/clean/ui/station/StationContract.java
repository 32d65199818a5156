/*
 * Defines the two sides of the station screen. View2 is what the presenter may call to show task
 * state, products and purchase outcomes. Presenter is what the screen calls to record taps, run
 * billing, and start or stop through Lifecycle.
 */
package security.antivirus.power.boost.master.clean.ui.station;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;
import security.antivirus.power.boost.master.clean.util.billing.BillingItem;
import security.antivirus.power.boost.master.clean.util.billing.Purchase;

public interface StationContract {

    interface View2 extends Callback<Presenter> {
        /**
         * max is the number of visible tasks and progress the number finished, from 0 to max.
         */
        void updateProgress(int max, int progress);

        void onBillingConnected();

        void initPreferences();

        void onPayFailed();

        void onPaySuccess(Purchase purchase);

        void setRewardProducts(List<BillingItem> products);

        void setAdRemovalProducts(List<BillingItem> products);

        void setAdRemovalPurchases(List<Purchase> products);

        void updateShareIcon(boolean clicked);

        void updateFeedbackIcon(boolean clicked);

        void updateRateIcon(boolean clicked);

        void updatePayIcon(boolean clicked);

        void setFeedbackVisible(boolean visible);

        void setRateVisible(boolean visible);

        void setPayVisible(boolean visible);
    }

    interface Presenter extends Lifecycle {
        void saveShareClicked(boolean clicked);

        void saveFeedbackClicked(boolean clicked);

        void saveRateClicked(boolean clicked);

        void savePayClicked(boolean clicked);

        void connectBilling();

        boolean isBillingAvailable();

        boolean isBillingConnected();

        void setLockScreenEnabled(boolean isLockScreenEnabled);

        void purchaseReward(Activity activity, String sku);

        /**
         * newSku is the subscription to buy, and oldSkus are the owned ones it replaces.
         */
        void purchaseAdRemoval(Activity activity, String newSku, List<String> oldSkus);

        /**
         * Returns true when the result belonged to the billing flow and was handled there.
         */
        boolean handleActivityResult(int requestCode, int resultCode, Intent data);

        void disconnectBilling();

        boolean isRewardSku(String sku);

        boolean isAdRemovalSku(String sku);

        void queryProducts();
    }
}
