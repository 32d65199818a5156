/*
 * Holds two independent booleans, enabled and checked, both false until set; each setter returns
 * the same object so calls can be chained.
 */
package security.antivirus.power.boost.master.clean.data.event;

public class FlagModel {

    private boolean enabled;
    private boolean checked;

    public boolean isEnabled() {
        return enabled;
    }

    public FlagModel setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public boolean isChecked() {
        return checked;
    }

    public FlagModel setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }
}
