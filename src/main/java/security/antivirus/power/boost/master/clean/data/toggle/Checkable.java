/*
 * Adds a checked flag on top of the Lifecycle contract.
 */
package security.antivirus.power.boost.master.clean.data.toggle;

import security.antivirus.power.boost.master.clean.base.Lifecycle;

public interface Checkable extends Lifecycle {

    void setChecked(boolean checked);

    boolean isChecked();
}
