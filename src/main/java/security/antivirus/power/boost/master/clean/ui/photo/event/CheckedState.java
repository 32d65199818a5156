/*
 * Holds a single checked flag, set once in the constructor and read only through getChecked.
 */
package security.antivirus.power.boost.master.clean.ui.photo.event;

public class CheckedState {

    private boolean checked;

    public CheckedState(boolean checked) {
        this.checked = checked;
    }

    public boolean getChecked() {
        return checked;
    }
}
