// Stand-in for Google Play billing (no billing service is available in this build): the result of
// an inventory query, read back through BillingGateway's getters. The stand-in never fills one.
package security.antivirus.power.boost.master.clean.util.billing;

import java.util.ArrayList;
import java.util.List;

public class BillingQuery {
    final List<BillingItem> items = new ArrayList<>();
    final List<Purchase> purchases = new ArrayList<>();

    public List<BillingItem> getItems() {
        return items;
    }

    public List<Purchase> getPurchases() {
        return purchases;
    }
}
