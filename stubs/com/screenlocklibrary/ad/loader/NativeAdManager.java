// Stand-in for the app maker's native-ad manager (com.screenlocklibrary, not served by any
// registry). No ad is ever served: a load request ends in onAdFailed (posted to the main thread)
// for the listener set before or after it; isAdLoaded is false; showAd and destroy do nothing to
// the screen. Root of the native-ad names AdManager, AppMonitor, NativeAdLoader,
// ads.model.InterstitialAd, AdUnit, ViewAd and ad.nativead.NativeAd.
package com.screenlocklibrary.ad.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class NativeAdManager {

    private AdListener listener;
    private boolean requested;
    private boolean destroyed;

    protected NativeAdManager(Context context, String[] adIds) {
    }

    public static NativeAdManager create(Context context, String[] adIds) {
        return new NativeAdManager(context, adIds);
    }

    /** Requests an ad. None is served, so the listener hears onAdFailed. */
    public void load() {
        requested = true;
        notifyFailure();
    }

    public void loadAd(AdListener listener) {
        this.listener = listener;
        load();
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

    public void showAd(int layoutRes, ViewGroup container) {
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
                    target.onAdFailed("NO_FILL");
                }
            }
        });
    }

    public interface AdListener {
        void onAdLoaded();

        void onAdClicked();

        void onAdFailed(String error);

        void onAdShown();

        void onAdClosed();
    }
}
