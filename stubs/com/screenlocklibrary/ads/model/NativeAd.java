// Stand-in for the app maker's ads.model.NativeAd (com.screenlocklibrary, not served by any
// registry). The app passes it where an InterstitialAdLoader is declared, and AdLoader is returned
// as it, so it is an interstitial loader. No ad is served.
package com.screenlocklibrary.ads.model;

import android.content.Context;

import com.screenlocklibrary.ads.loader.InterstitialAdLoader;

public class NativeAd extends InterstitialAdLoader {

    protected NativeAd(Context context, String[] adIds) {
        super(context, adIds);
    }
}
