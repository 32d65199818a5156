// Stand-in for Google Play billing (no billing service is available in this build): the outcome
// of a billing call. Every result this build makes is a failure ("billing unavailable").
package security.antivirus.power.boost.master.clean.util.billing;

public class BillingResult {
    private final boolean success;
    private final String message;

    public BillingResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    /** The one result the stand-in gateway gives: billing is unavailable. */
    public static BillingResult unavailable() {
        return new BillingResult(false, "Billing service unavailable on device");
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
