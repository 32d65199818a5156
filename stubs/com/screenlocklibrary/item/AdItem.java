// Stand-in for the app maker's item.AdItem (com.screenlocklibrary, not served by any registry): a
// model.AdItem.
package com.screenlocklibrary.item;

public class AdItem extends com.screenlocklibrary.model.AdItem {
}
