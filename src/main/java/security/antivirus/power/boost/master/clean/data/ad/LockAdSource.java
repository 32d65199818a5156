/*
 * Declares what the lock and result screens need from an ad source. It loads one interstitial and
 * one native ad for a position code, holds lists of ad items, looks up the ad id arrays for a
 * position, and releases everything it holds.
 */
package security.antivirus.power.boost.master.clean.data.ad;

import com.screenlocklibrary.ads.loader.AdLoader;
import com.screenlocklibrary.ads.loader.AdUnit;
import com.screenlocklibrary.model.AdItem;
import com.screenlocklibrary.model.ViewAdItem;

import java.util.List;

public interface LockAdSource {
    void loadInterstitialAd(int position);

    void loadNativeAd(int position);

    void setAdItems(List<AdItem> adItems);

    void setNativeAdItems(List<ViewAdItem> nativeAdItems);

    List<AdItem> getAdItems();

    List<ViewAdItem> getNativeAdItems();

    AdLoader getNativeAd();

    AdUnit getInterstitialAd();

    void release();

    String[] getNativeAdIds(int position);

    String[] getInterstitialAdIds(int position);
}
