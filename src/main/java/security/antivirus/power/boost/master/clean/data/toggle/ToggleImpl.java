/*
 * Implements Toggle with one protected flag, so checked and enabled always read and write the same
 * value, and subclasses can access that flag directly.
 */
package security.antivirus.power.boost.master.clean.data.toggle;

public class ToggleImpl implements Toggle {

    protected boolean enabled;

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setChecked(boolean checked) {
        setEnabled(checked);
    }

    @Override
    public boolean isChecked() {
        return isEnabled();
    }
}
