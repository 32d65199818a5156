// Stand-in for the app maker's banner ad item (com.screenlocklibrary, not served by any registry):
// a ViewAdItem in the banner list.
package com.screenlocklibrary.model;

public class BannerAd extends ViewAdItem {
}
