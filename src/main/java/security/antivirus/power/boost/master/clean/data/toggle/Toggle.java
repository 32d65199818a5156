package security.antivirus.power.boost.master.clean.data.toggle;

/**
 * A minimal on/off state that callers set and query.
 */
public interface Toggle {
    void setEnabled(boolean enabled);

    boolean isEnabled();

    /** Same flag as setEnabled. */
    void setChecked(boolean checked);

    /** Same flag as isEnabled. */
    boolean isChecked();
}
