/*
 * Holds one option row: key, summary and title fixed at construction, plus a checked flag, the
 * only mutable field, starting false.
 */
package security.antivirus.power.boost.master.clean.data.option;

public class OptionItem {
    private String key;
    private String summary;
    private boolean checked = false;
    /**
     * The constructor always overwrites this default, even with null.
     */
    private String title="Change language";

    public OptionItem(String key, String summary, String title) {
        this.key = key;
        this.summary = summary;
        this.title= title;
    }

    public String getKey() {
        return key;
    }

    public String getSummary() {
        return summary;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getTitle() {
        return title;

    }
}
