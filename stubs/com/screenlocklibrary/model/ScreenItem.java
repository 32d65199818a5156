// Stand-in for the app maker's screen item (com.screenlocklibrary, not served by any registry): an
// AdItem whose content is the ad made by ScreenItemFactory.
package com.screenlocklibrary.model;

import com.screenlocklibrary.ad.loader.NativeAdManager;

public class ScreenItem extends AdItem {

    @Override
    public ScreenItem setIndex(int index) {
        super.setIndex(index);
        return this;
    }

    public ScreenItem setContent(NativeAdManager content) {
        setAd(content);
        return this;
    }
}
