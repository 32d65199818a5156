package security.antivirus.power.boost.master.clean.data.toggle;

public class ToggleImpl implements Toggle {

    /**
     * Protected so subclasses can read the flag directly. Defaults to false.
     */
    protected boolean enabled;

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }
}
