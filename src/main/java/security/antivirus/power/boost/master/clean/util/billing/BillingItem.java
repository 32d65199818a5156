// Stand-in for Google Play billing (no billing service is available in this build): the details
// of one product (SKU), with the selection flag the pay dialogs keep on it.
package security.antivirus.power.boost.master.clean.util.billing;

public class BillingItem {
    private final String sku;
    private final String price;
    private final String label;
    private boolean checked;

    public BillingItem(String sku, String price, String label) {
        this.sku = sku;
        this.price = price;
        this.label = label;
    }

    public String getSku() {
        return sku;
    }

    /** Formatted price, e.g. "$1.99". */
    public String getPrice() {
        return price;
    }

    public String getLabel() {
        return label;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** Same flag as setChecked, under the name StationActivity uses. */
    public void setSelected(boolean selected) {
        this.checked = selected;
    }
}
