/*
 * Plain holder for a count and an enabled flag, kept in package-visible fields that default to 0
 * and false.
 */
package security.antivirus.power.boost.master.clean.data.chargesource.model;

public class ChargeHolder {
    int count;
    boolean enabled;

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
