// Stand-in for the app maker's list item event (com.screenlocklibrary, not served by any
// registry): an item of a BoostListAdapter that was tapped, with its position.
package com.screenlocklibrary.event;

public class ItemEvent {

    private final Object item;
    private final int position;

    public ItemEvent(Object item, int position) {
        this.item = item;
        this.position = position;
    }

    public Object getItem() {
        return item;
    }

    public int getPosition() {
        return position;
    }
}
