/*
 * Holds a list of HotWord entries, created empty, and marks itself with type code 2 through the
 * inherited TypedModel type field.
 */
package security.antivirus.power.boost.master.clean.data.endviewsource.model;

import java.util.ArrayList;
import java.util.List;

import security.antivirus.power.boost.master.clean.data.search2.model.HotWord;

public class AppListModel extends TypedModel {
    private List<HotWord> entries;

    public AppListModel(){
        entries = new ArrayList<>();
        setType(2);
    }

    public List<HotWord> getEntries() {
        return entries;
    }

}
