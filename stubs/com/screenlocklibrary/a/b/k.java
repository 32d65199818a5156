// Stand-in for the obfuscated name of the app maker's interstitial-ad loader (com.screenlocklibrary,
// not served by any registry): an InterstitialAdLoader under obfuscated member names. No ad is
// served.
package com.screenlocklibrary.a.b;

import android.content.Context;

import com.screenlocklibrary.ads.loader.InterstitialAdLoader;

public class k extends InterstitialAdLoader {

    protected k(Context context, String[] adIds) {
        super(context, adIds);
    }

    /** isAdLoaded. */
    public boolean c() {
        return isAdLoaded();
    }

    /** show. */
    public void b() {
        show();
    }

    /** setListener. */
    public void b(a_2 listener) {
        setListener(listener);
    }

    /**
     * The interstitial listener under obfuscated names: a() requested, a(String) failed, b()
     * clicked, c() loaded, d() closed.
     */
    public interface a_2 extends InterstitialAdLoader.AdListener {
        void a();

        void a(String error);

        void b();

        void c();

        void d();

        @Override
        default void onAdsRequest() {
            a();
        }

        @Override
        default void onAdsError(String error) {
            a(error);
        }

        @Override
        default void onAdsClicked() {
            b();
        }

        @Override
        default void onAdsLoaded() {
            c();
        }

        @Override
        default void onAdsClosed() {
            d();
        }
    }
}
