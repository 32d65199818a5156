/*
 * Process-wide holder that passes one list of junk types between screens. One side stores the list
 * with setTypes, another reads it with getTypes and can have every type's children marked
 * selected, and clear drops it.
 */
package security.antivirus.power.boost.master.clean.ui.main.clean.junk;

import java.util.ArrayList;

import security.antivirus.power.boost.master.clean.data.cleansource.model.JunkType;

public class JunkTypeHolder {
    private ArrayList<JunkType> types;
    private static JunkTypeHolder instance;

    public static JunkTypeHolder getInstance() {
        if (instance == null) {
            instance = new JunkTypeHolder();
        }

        return instance;
    }

    public void setTypes(ArrayList<JunkType> types) {
        this.types = types;
    }

    /**
     * With toSelect true, every type's children are marked selected in place, and then the same
     * list object is returned. A null list stays null.
     */
    public ArrayList<JunkType> getTypes(boolean toSelect) {
        if (toSelect && types != null) {
            for (JunkType type : types) {
                type.setChildrenSelected(true);
            }
        }

        return types;
    }

    /**
     * The list is emptied before the reference is dropped, so a caller that still holds it from
     * getTypes also sees it empty.
     */
    public void clear() {
        if (types != null) {
            types.clear();
            types = null;
        }
    }
}
