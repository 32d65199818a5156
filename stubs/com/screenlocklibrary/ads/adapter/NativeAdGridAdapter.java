// Stand-in for the app maker's native-ad grid adapter (com.screenlocklibrary, not served by any
// registry): a BaseNativeAdAdapter. No ad is served.
package com.screenlocklibrary.ads.adapter;

import android.content.Context;

public class NativeAdGridAdapter extends BaseNativeAdAdapter {

    public NativeAdGridAdapter(Context context) {
        super(context);
    }
}
