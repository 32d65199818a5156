// Stand-in for the app maker's junk-clean library (com.superx.android.cleanlibrary, not served by any registry):
// a group of junk of one type with its items; the group id is the type.
package com.superx.android.cleanlibrary.model;

import java.util.List;

public class JunkGroup extends BaseJunkType {
    protected List<BaseJunk> junks;

    public List<BaseJunk> getJunkList() {
        return junks;
    }

    public List<BaseJunk> getChildren() {
        return junks;
    }

    public void setChildren(List<BaseJunk> junks) {
        this.junks = junks;
    }

    public int getGroupId() {
        return type;
    }

    public void setGroupId(int groupId) {
        this.type = groupId;
    }
}
