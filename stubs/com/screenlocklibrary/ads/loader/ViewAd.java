// Stand-in for the app maker's view ad (com.screenlocklibrary, not served by any registry): a
// native-ad manager for one ad id, requested on creation. No ad is served; the listener hears
// onError.
package com.screenlocklibrary.ads.loader;

import android.content.Context;
import android.view.View;

import com.screenlocklibrary.ad.loader.NativeAdManager;

public class ViewAd extends NativeAdManager {

    public ViewAd(Context context, String adId) {
        super(context, new String[] {adId});
        load();
    }

    /**
     * The native-ad listener under the names onLoaded(View), onClicked, onOpened, onClosed,
     * onError. No ad view exists here, so onLoaded would get null; it is never called.
     */
    public interface Listener extends NativeAdManager.AdListener {
        void onClicked();

        void onOpened();

        void onClosed();

        void onError(String error);

        void onLoaded(View adView);

        @Override
        default void onAdLoaded() {
            onLoaded(null);
        }

        @Override
        default void onAdClicked() {
            onClicked();
        }

        @Override
        default void onAdFailed(String error) {
            onError(error);
        }

        @Override
        default void onAdShown() {
            onOpened();
        }

        @Override
        default void onAdClosed() {
            onClosed();
        }
    }
}
