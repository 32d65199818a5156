// Stand-in for the app maker's view-ad item (com.screenlocklibrary, not served by any registry): an
// AdItem whose ad is a ViewAd. Root of NativeAdItem, item.NativeAdItem and BannerAd.
package com.screenlocklibrary.model;

import com.screenlocklibrary.ad.loader.NativeAdManager;
import com.screenlocklibrary.ads.loader.ViewAd;

public class ViewAdItem extends AdItem {

    @Override
    public ViewAd getAd() {
        NativeAdManager ad = super.getAd();
        return ad instanceof ViewAd ? (ViewAd) ad : null;
    }
}
