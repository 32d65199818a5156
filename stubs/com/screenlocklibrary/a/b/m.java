// Stand-in for the obfuscated name of the app maker's native-ad manager (com.screenlocklibrary,
// not served by any registry): a NativeAdManager under obfuscated member names. No ad is served.
package com.screenlocklibrary.a.b;

import android.content.Context;
import android.view.ViewGroup;

import com.screenlocklibrary.ad.loader.NativeAdManager;
import com.screenlocklibrary.ad.manager.AdManager;

public class m extends NativeAdManager {

    protected m(Context context, String[] adIds) {
        super(context, adIds);
    }

    /** create. */
    public static m a(Context context, String[] adIds) {
        return new m(context, adIds);
    }

    /** load. */
    public void a() {
        load();
    }

    /** loadAd(listener). */
    public void a(a_2 listener) {
        loadAd(listener);
    }

    /** isAdLoaded. */
    public boolean b() {
        return isAdLoaded();
    }

    /** showAd. */
    public void a(int layoutRes, ViewGroup container) {
        showAd(layoutRes, container);
    }

    /** destroy. */
    public void c() {
        destroy();
    }

    /**
     * The native-ad listener under obfuscated names: a() loaded, a(String) failed, b() clicked,
     * c() shown, d() closed.
     */
    public interface a_2 extends AdManager.Listener {
        void a();

        void a(String error);

        void b();

        void c();

        void d();

        @Override
        default void onAdLoaded() {
            a();
        }

        @Override
        default void onAdFailed(String error) {
            a(error);
        }

        @Override
        default void onAdClicked() {
            b();
        }

        @Override
        default void onAdShown() {
            c();
        }

        @Override
        default void onAdClosed() {
            d();
        }
    }
}
