// Stand-in for Google Play billing (no billing service is available in this build): only the
// setup listener that BillingGateway reports the connection outcome to.
package security.antivirus.power.boost.master.clean.util.billing;

public class BillingClient {

    /**
     * Connection outcome. MainPresenter takes it as onBillingResult/onBillingError and
     * StationPresenter as onQueryResult: onBillingResult goes on to onQueryResult unless overridden.
     */
    public interface BillingListener {
        default void onBillingResult(BillingResult result) {
            onQueryResult(result);
        }

        default void onQueryResult(BillingResult result) {
        }

        default void onBillingError() {
        }
    }
}
