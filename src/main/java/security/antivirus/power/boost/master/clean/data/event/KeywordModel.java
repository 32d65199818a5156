/*
 * Read-only pair of a keyword string and a hot flag; no setters exist.
 */
package security.antivirus.power.boost.master.clean.data.event;

public class KeywordModel {

    private String keyword;
    private boolean hot;

    public String getKeyword() {
        return keyword;
    }

    public boolean isHot() {
        return hot;
    }
}
