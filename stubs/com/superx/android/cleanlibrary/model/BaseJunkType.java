// Stand-in for the app maker's junk-clean library (com.superx.android.cleanlibrary, not served by any registry):
// the base of a junk group: its type (= group id) and its size in bytes.
package com.superx.android.cleanlibrary.model;

public class BaseJunkType {
    protected int type;
    protected long size;

    public int getType() {
        return type;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
