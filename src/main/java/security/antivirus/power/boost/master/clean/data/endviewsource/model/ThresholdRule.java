/*
 * Read-only rule with a value, a label and a comparison mode, which isTriggered tests against a
 * fixed threshold for that mode.
 */
package security.antivirus.power.boost.master.clean.data.endviewsource.model;

public class ThresholdRule {

    public int getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public int getComparison() {
        return comparison;
    }

    private int value;
    private String label;
    private int comparison;

    // Each comparison mode checks the value against its own fixed threshold.
    public boolean isTriggered() {
        // Example: value 60 triggers in mode 1 (60 >= 50) but not in mode 0; unknown modes never
        // trigger.
        switch (comparison) {
            case 0:
                return value >= 70;
            case 1:
                return value >= 50;
            case 2:
                return value <= 30;
            default:
                return false;
        }
    }
}
