// Stand-in for Google Play billing (no billing service is available in this build): an owned
// purchase. The stand-in gateway never reports one.
package security.antivirus.power.boost.master.clean.util.billing;

public class Purchase {
    private final String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
