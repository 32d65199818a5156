/*
 * Holds hot words as a list of lists, so words can be kept in separate groups. The list starts
 * empty, and the setter swaps in the caller's list itself.
 */
package security.antivirus.power.boost.master.clean.data.search2.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchHotWords implements Serializable {


    private List<List<HotWord>> hotWords = new ArrayList<>();

    public List<List<HotWord>> getHotWords() {
        return hotWords;
    }

    public void setHotWords(List<List<HotWord>> hotWords) {
        this.hotWords = hotWords;
    }

}
