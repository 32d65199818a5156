// Stand-in for the app maker's ad.nativead.NativeAd (com.screenlocklibrary, not served by any
// registry): a native-ad manager for one ad id, requested on creation. No ad is served; the
// listener hears onAdFailed.
package com.screenlocklibrary.ad.nativead;

import android.content.Context;

import com.screenlocklibrary.ad.loader.NativeAdManager;

public class NativeAd extends NativeAdManager {

    protected NativeAd(Context context, String adId) {
        super(context, new String[] {adId});
    }

    public static NativeAd create(Context context, String adId) {
        NativeAd ad = new NativeAd(context, adId);
        ad.load();
        return ad;
    }

    public void setAdListener(AdListener listener) {
        setListener(listener);
    }

    /** The native-ad listener. */
    public interface AdListener extends NativeAdManager.AdListener {
    }
}
