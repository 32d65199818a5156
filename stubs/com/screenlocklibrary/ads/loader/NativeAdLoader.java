// Stand-in for the app maker's native-ad loader (com.screenlocklibrary, not served by any
// registry): a native-ad manager. No ad is served.
package com.screenlocklibrary.ads.loader;

import android.content.Context;

import com.screenlocklibrary.ad.loader.NativeAdManager;

public class NativeAdLoader extends NativeAdManager {

    protected NativeAdLoader(Context context, String[] adIds) {
        super(context, adIds);
    }
}
