// Stand-in for the app maker's ad unit (com.screenlocklibrary, not served by any registry): an
// ads.model.InterstitialAd (so a native-ad manager). No ad is served; the listener hears onError.
package com.screenlocklibrary.ads.loader;

import android.content.Context;

import com.screenlocklibrary.ad.loader.NativeAdManager;
import com.screenlocklibrary.ads.model.InterstitialAd;

public class AdUnit extends InterstitialAd {

    protected AdUnit(Context context, String[] adIds) {
        super(context, adIds);
    }

    public static AdUnit create(Context context, String[] adIds) {
        return new AdUnit(context, adIds);
    }

    /** The native-ad listener under the names onLoaded, onClicked, onOpened, onClosed, onError. */
    public interface Listener extends NativeAdManager.AdListener {
        void onLoaded();

        void onClicked();

        void onOpened();

        void onClosed();

        void onError(String error);

        @Override
        default void onAdLoaded() {
            onLoaded();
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
