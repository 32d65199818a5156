// Stand-in for Google Play billing (no billing service is available in this build): the choice
// made in the remove-ads dialog, the SKU to buy and the SKUs it replaces. RemoveAdDialog writes it;
// StationActivity reads it as getSku/getSkus and MainNewFragment as getPayCode/getOriginalCodes.
package security.antivirus.power.boost.master.clean.util.billing.model;

import java.util.ArrayList;
import java.util.List;

public class PurchaseReceipt {
    private String sku;
    private List<String> purchasedSkus = new ArrayList<>();

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setPurchasedSkus(List<String> purchasedSkus) {
        this.purchasedSkus = purchasedSkus;
    }

    public String getSku() {
        return sku;
    }

    public List<String> getSkus() {
        return purchasedSkus;
    }

    public String getPayCode() {
        return sku;
    }

    public List<String> getOriginalCodes() {
        return purchasedSkus;
    }
}
