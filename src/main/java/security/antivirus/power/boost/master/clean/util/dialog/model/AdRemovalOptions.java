// Part of the stand-in for Google Play billing (no billing service is available in this build):
// what the remove-ads dialog (RemoveAdDialog) shows, the subscription products and the owned
// purchases. MainNewFragment writes the products as setSkuDetails, StationActivity as setProducts.
// With billing unavailable the callers never open the dialog, so both lists stay empty.
package security.antivirus.power.boost.master.clean.util.dialog.model;

import java.util.ArrayList;
import java.util.List;

import security.antivirus.power.boost.master.clean.util.billing.BillingItem;
import security.antivirus.power.boost.master.clean.util.billing.Purchase;

public class AdRemovalOptions {
    private List<BillingItem> billingItems = new ArrayList<>();
    private List<Purchase> purchases = new ArrayList<>();

    public void setSkuDetails(List<BillingItem> items) {
        billingItems = items;
    }

    public void setProducts(List<BillingItem> items) {
        billingItems = items;
    }

    public List<BillingItem> getBillingItems() {
        return billingItems;
    }

    public void setPurchases(List<Purchase> purchases) {
        this.purchases = purchases;
    }

    public List<Purchase> getPurchases() {
        return purchases;
    }
}
