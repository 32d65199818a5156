// Stand-in for the app maker's ad loader (com.screenlocklibrary, not served by any registry): an
// ads.model.NativeAd (so an interstitial loader) whose ad is requested by load(). No ad is served.
package com.screenlocklibrary.ads.loader;

import android.content.Context;

import com.screenlocklibrary.ads.model.NativeAd;

public class AdLoader extends NativeAd {

    protected AdLoader(Context context, String[] adIds) {
        super(context, adIds);
    }

    public static AdLoader create(Context context, String[] adIds) {
        return new AdLoader(context, adIds);
    }
}
