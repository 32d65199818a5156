// Stand-in for the app maker's ad adapter (com.screenlocklibrary, not served by any registry): a
// BaseAdAdapter whose click listener is OnAdClickListener. No ad is served.
package com.screenlocklibrary.ad.adapter;

import android.content.Context;

import com.screenlocklibrary.model.AdItem;

public class AdAdapter extends BaseAdAdapter {

    public AdAdapter(Context context) {
        super(context);
    }

    public void setOnAdClickListener(OnAdClickListener listener) {
        setListener(listener);
    }

    /** The ad-click listener under the name onAdClick. */
    public interface OnAdClickListener extends AdListener {
        void onAdClick(AdItem item);

        @Override
        default void onAdClicked(AdItem item) {
            onAdClick(item);
        }
    }
}
