// Stand-in for the app maker's screen-item factory (com.screenlocklibrary, not served by any
// registry): the requested ad unit for one configured id. No ad is served.
package com.screenlocklibrary.core.factory;

import android.content.Context;

import com.screenlocklibrary.ad.util.AdFactory;
import com.screenlocklibrary.ads.loader.AdUnit;

public class ScreenItemFactory {

    public static AdUnit create(Context context, String id) {
        return AdFactory.create(context, id);
    }
}
