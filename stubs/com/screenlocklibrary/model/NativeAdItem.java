// Stand-in for the app maker's native-ad item (com.screenlocklibrary, not served by any registry):
// a ViewAdItem whose content is the ViewAd made by NativeAdItemFactory.
package com.screenlocklibrary.model;

import com.screenlocklibrary.ads.loader.ViewAd;

public class NativeAdItem extends ViewAdItem {

    @Override
    public NativeAdItem setIndex(int index) {
        super.setIndex(index);
        return this;
    }

    public NativeAdItem setContent(ViewAd content) {
        setAd(content);
        return this;
    }
}
