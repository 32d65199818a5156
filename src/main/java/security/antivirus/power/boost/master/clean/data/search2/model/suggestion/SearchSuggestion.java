/*
 * Serializable search suggestion holding a title, a url and a flag that marks it as coming from
 * hot words rather than other sources.
 */
package security.antivirus.power.boost.master.clean.data.search2.model.suggestion;

import java.io.Serializable;

public class SearchSuggestion implements Serializable {

    private String title;
    private String url;
    private boolean isHotWord;
    private int urlType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isHotWord() {
        return isHotWord;
    }

    public void setHotWord(boolean hotWord) {
        isHotWord = hotWord;
    }
}
