// Stand-in for the app maker's native-ad-item factory (com.screenlocklibrary, not served by any
// registry): the requested view ad for one configured id. No ad is served.
package com.screenlocklibrary.core.factory;

import android.content.Context;

import com.screenlocklibrary.ads.loader.ViewAd;

public class NativeAdItemFactory {

    public static ViewAd create(Context context, String id) {
        return new ViewAd(context, id);
    }
}
