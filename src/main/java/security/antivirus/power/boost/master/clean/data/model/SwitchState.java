/*
 * Two boolean flags, both false until set, that this class lets callers write but never read back.
 */
package security.antivirus.power.boost.master.clean.data.model;

public class SwitchState {
    private boolean enabled;
    private boolean active;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
