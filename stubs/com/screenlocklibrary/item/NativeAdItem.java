// Stand-in for the app maker's item.NativeAdItem (com.screenlocklibrary, not served by any
// registry): a model.NativeAdItem.
package com.screenlocklibrary.item;

public class NativeAdItem extends com.screenlocklibrary.model.NativeAdItem {
}
