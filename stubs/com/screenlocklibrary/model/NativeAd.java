// Stand-in for the app maker's model.NativeAd (com.screenlocklibrary, not served by any registry):
// an AdItem in the native-ad grid.
package com.screenlocklibrary.model;

public class NativeAd extends AdItem {
}
