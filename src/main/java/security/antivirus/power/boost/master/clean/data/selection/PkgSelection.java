/*
 * Holds a list of strings that starts empty, can be replaced wholesale through its setter, and can
 * be passed along as Serializable.
 */
package security.antivirus.power.boost.master.clean.data.selection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PkgSelection implements Serializable {

    private List<String> selectPkgList = new ArrayList<>();

    public List<String> getSelectPkgList() {
        return selectPkgList;
    }

    public void setSelectPkgList(List<String> selectPkgList) {
        this.selectPkgList = selectPkgList;
    }
}
