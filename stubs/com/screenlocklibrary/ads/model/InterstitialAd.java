// Stand-in for the app maker's ads.model.InterstitialAd (com.screenlocklibrary, not served by any
// registry). The app passes it where a NativeAdLoader and an m are declared, and AdUnit is returned
// as it, so it is a NativeAdLoader. No ad is served.
package com.screenlocklibrary.ads.model;

import android.content.Context;

import com.screenlocklibrary.ads.loader.NativeAdLoader;

public class InterstitialAd extends NativeAdLoader {

    protected InterstitialAd(Context context, String[] adIds) {
        super(context, adIds);
    }
}
