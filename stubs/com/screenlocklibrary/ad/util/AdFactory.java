// Stand-in for the app maker's ad factory (com.screenlocklibrary, not served by any registry):
// makes the ad unit for one ad id and requests it. No ad is served.
package com.screenlocklibrary.ad.util;

import android.content.Context;

import com.screenlocklibrary.ads.loader.AdUnit;

public class AdFactory {

    public static AdUnit create(Context context, String adId) {
        AdUnit unit = AdUnit.create(context, new String[] {adId});
        unit.load();
        return unit;
    }
}
