/*
 * Mutable pair of a boolean flag and a string value, false and null until set, with no validation
 * or link between them.
 */
package security.antivirus.power.boost.master.clean.data.model;

public class ToggleOption {
    private boolean flag;
    private String value;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
