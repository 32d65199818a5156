// Stand-in for the app maker's banner-ad adapter (com.screenlocklibrary, not served by any
// registry): a BaseNativeAdAdapter. No ad is served.
package com.screenlocklibrary.ads.adapter;

import android.content.Context;

public class BannerAdAdapter extends BaseNativeAdAdapter {

    public BannerAdAdapter(Context context) {
        super(context);
    }
}
