// Stand-in for the app maker's interstitial-ad loader (com.screenlocklibrary, not served by any
// registry). No ad is served: a load request ends in onAdsError (posted to the main thread) for
// the listener set before or after it; isAdLoaded is false; show, showAd and destroy do nothing to
// the screen. Root of the interstitial names ads.model.NativeAd and AdLoader.
package com.screenlocklibrary.ads.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAdLoader {

    private AdListener listener;
    private boolean requested;
    private boolean destroyed;

    protected InterstitialAdLoader(Context context, String[] adIds) {
    }

    /** Makes the loader and requests its ad. */
    public static InterstitialAdLoader create(Context context, String[] adIds) {
        InterstitialAdLoader loader = new InterstitialAdLoader(context, adIds);
        loader.load();
        return loader;
    }

    /** Requests an ad. None is served, so the listener hears onAdsError. */
    public void load() {
        requested = true;
        notifyFailure();
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
        if (requested) {
            notifyFailure();
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }

    public void showAd() {
        show();
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private void notifyFailure() {
        final AdListener target = listener;
        if (target == null || destroyed) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener == target) {
                    target.onAdsError("NO_FILL");
                }
            }
        });
    }

    public interface AdListener {
        void onAdsRequest();

        void onAdsLoaded();

        void onAdsError(String error);

        void onAdsClicked();

        void onAdsClosed();
    }

    /** The interstitial listener under the onInterstitial* names. */
    public interface InterstitialListener extends AdListener {
        void onInterstitialLoaded();

        void onInterstitialClosed();

        void onInterstitialClicked();

        void onInterstitialFailed(String error);

        void onInterstitialOpened();

        @Override
        default void onAdsRequest() {
        }

        @Override
        default void onAdsLoaded() {
            onInterstitialLoaded();
        }

        @Override
        default void onAdsError(String error) {
            onInterstitialFailed(error);
        }

        @Override
        default void onAdsClicked() {
            onInterstitialClicked();
        }

        @Override
        default void onAdsClosed() {
            onInterstitialClosed();
        }
    }
}
