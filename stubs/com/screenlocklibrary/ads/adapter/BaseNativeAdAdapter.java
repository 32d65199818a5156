// Stand-in for the app maker's native-ad list adapter (com.screenlocklibrary, not served by any
// registry): a BaseAdAdapter under the names hasAds and setAdsShown, whose listener is
// NativeAdListener. No ad is served.
package com.screenlocklibrary.ads.adapter;

import android.content.Context;
import android.view.View;

import com.screenlocklibrary.ad.adapter.BaseAdAdapter;
import com.screenlocklibrary.model.AdItem;
import com.screenlocklibrary.model.NativeAd;

public class BaseNativeAdAdapter extends BaseAdAdapter {

    public BaseNativeAdAdapter(Context context) {
        super(context);
    }

    public boolean hasAds() {
        return hasLoadedAd();
    }

    public void setAdsShown(boolean shown) {
        updateAds(shown);
    }

    /** The ad-click listener under the name onNativeAdClick, for native-ad rows. */
    public interface NativeAdListener extends AdListener {
        void onNativeAdClick(NativeAd nativeAd);

        @Override
        void onBtnViewAnimation(View view);

        @Override
        default void onAdClicked(AdItem item) {
            if (item instanceof NativeAd) {
                onNativeAdClick((NativeAd) item);
            }
        }
    }
}
