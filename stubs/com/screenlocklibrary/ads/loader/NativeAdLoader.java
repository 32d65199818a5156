// Stand-in for the app maker's native-ad loader (com.screenlocklibrary, not served by any
// registry): a native-ad manager (m). No ad is served.
package com.screenlocklibrary.ads.loader;

import android.content.Context;

import com.screenlocklibrary.a.b.m;

public class NativeAdLoader extends m {

    protected NativeAdLoader(Context context, String[] adIds) {
        super(context, adIds);
    }
}
