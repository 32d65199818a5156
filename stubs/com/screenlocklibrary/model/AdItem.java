// Stand-in for the app maker's ad item (com.screenlocklibrary, not served by any registry): one ad
// slot of an ad list, holding its ad, its layout and whether its load succeeded and ended. Root of
// the item names ScreenItem, item.AdItem, model.NativeAd and ViewAdItem.
package com.screenlocklibrary.model;

import com.screenlocklibrary.ad.loader.NativeAdManager;
import com.screenlocklibrary.ad.manager.AdManager;
import com.screenlocklibrary.ad.nativead.NativeAd;

public class AdItem {

    private int index;
    private int position;
    private int layoutId;
    private NativeAdManager ad;
    private boolean loaded;
    private boolean loadFinished;

    public AdItem setIndex(int index) {
        this.index = index;
        return this;
    }

    public AdItem setPosition(int position) {
        this.position = position;
        return this;
    }

    public AdItem setAd(NativeAdManager ad) {
        this.ad = ad;
        return this;
    }

    public AdItem setAdManager(AdManager adManager) {
        return setAd(adManager);
    }

    public AdItem setNativeAd(NativeAd nativeAd) {
        return setAd(nativeAd);
    }

    public NativeAdManager getAd() {
        return ad;
    }

    public NativeAd getNativeAd() {
        return ad instanceof NativeAd ? (NativeAd) ad : null;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public int getLayoutId() {
        return layoutId;
    }

    /** Records the load result; either result ends the load. */
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
        this.loadFinished = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoadFinished(boolean loadFinished) {
        this.loadFinished = loadFinished;
    }

    public boolean isLoadFinished() {
        return loadFinished;
    }
}
