// Stand-in for the app maker's default ad adapter (com.screenlocklibrary, not served by any
// registry): an AdAdapter. No ad is served.
package com.screenlocklibrary.ad.adapter;

import android.content.Context;

public class DefaultAdAdapter extends AdAdapter {

    public DefaultAdAdapter(Context context) {
        super(context);
    }
}
