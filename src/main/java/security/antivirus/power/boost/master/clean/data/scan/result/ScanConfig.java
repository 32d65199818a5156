/*
 * Mutable record of a string tag, two ints, five strings and a boolean, each starting as null, 0
 * or false. Every getter returns whatever the matching setter last stored, and nothing validates
 * or derives a value.
 */
package security.antivirus.power.boost.master.clean.data.scan.result;

public class ScanConfig {
    private String tag;

    /**
     * level and count share one declaration but are independent fields with no range check, so
     * negative values pass through unchanged.
     */
    private int level, count;
    private String label, title, subtitle, summary, detail;
    private boolean enabled;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Java overload resolution picks this method for a boolean argument and the String overload
     * for text, so the two calls write different fields.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The deep-scan list passes the virus file's path here; it is read back with getTag.
     */
    public void setEnabled(String path) {
        // Shares the tag field with setTag, so whichever of the two runs last decides what getTag
        // returns.
        this.tag = path;
    }
}
