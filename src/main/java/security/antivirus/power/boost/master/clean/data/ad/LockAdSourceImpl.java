/*
 * Supplies ads for lock and result screens. An integer position code is turned into an array of ad
 * ids read from string-array resources, and an AdUnit (interstitial) or AdLoader (native) is
 * created for those ids and loaded. Ad item lists passed in from outside get listeners that keep a
 * load flag on each item up to date. The loaders and both item lists stay in fields so release can
 * destroy them. Each load call replaces the stored loader of that kind.
 */
package security.antivirus.power.boost.master.clean.data.ad;

import android.content.Context;
import android.view.View;

import com.screenlocklibrary.ads.loader.AdLoader;
import com.screenlocklibrary.ads.loader.AdUnit;
import com.screenlocklibrary.ads.loader.ViewAd;
import com.screenlocklibrary.model.AdItem;
import com.screenlocklibrary.model.ViewAdItem;

import java.util.List;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.R;

public class LockAdSourceImpl implements LockAdSource{

    /**
     * Native loader from the latest loadNativeAd call; null until then. release destroys it.
     */
    private AdLoader nativeAd;
    /**
     * Interstitial from the latest loadInterstitialAd call; null until then. release destroys it.
     */
    private AdUnit interstitialAd;
    private List<AdItem> adItems;
    private List<ViewAdItem> nativeAdItems;
    /**
     * Used to build native loaders and to read every id array; interstitials are built on the
     * application context instead.
     */
    private Context context;

    public LockAdSourceImpl(Context context){
        this.context = context;
    }

    @Override
    public void loadInterstitialAd(int position){
        // Uses the application context from DroidApplication, not the context given to the
        // constructor.
        interstitialAd = AdUnit.create(DroidApplication.getAppContext(),
                getInterstitialAdIds(position));
        // load is called right after create, so getInterstitialAd hands back an ad that is already
        // loading.
        interstitialAd.load();
    }

    @Override
    public void loadNativeAd(int position){
        nativeAd = AdLoader.create(context, getNativeAdIds(position));
        nativeAd.load();
    }

    /**
     * Picks one layout for every item from the size of the list, then puts a listener on each
     * item's ad. For example, 7 or more items get the than_more layout, 3 to 6 the more layout,
     * exactly 2 the two layout, and 0 or 1 the one_lbs layout. The list is dereferenced at once,
     * so it must not be null.
     */
    @Override
    public void setAdItems(List<AdItem> adItems) {
        this.adItems = adItems;
        int layoutId;
        if (this.adItems.size() > 2) {
            layoutId = this.adItems.size() > 6 ?
                    R.layout.screen_lock_main_ad_item_than_more : R.layout.screen_lock_main_ad_item_more;
        } else if (this.adItems.size() == 2){
            layoutId = R.layout.screen_lock_main_ad_item_two;
        } else {
            layoutId = R.layout.screen_lock_main_ad_item_one_lbs;
        }
        for (AdItem ad : adItems) {
            ad.setLayoutId(layoutId);
            // Only onLoaded and onError change state: a load sets the item's loaded flag to true
            // and an error sets it to false. Click, open and close events are ignored.
            ad.getAd().setListener(new AdUnit.Listener() {
                @Override
                public void onLoaded() {
                    ad.setLoaded(true);
                }

                @Override
                public void onClicked() {

                }

                @Override
                public void onOpened() {

                }

                @Override
                public void onClosed() {

                }

                @Override
                public void onError(String s) {
                    ad.setLoaded(false);
                }
            });
        }
    }

    /**
     * Each native item is marked finished when its ad either loads or fails, so the finished flag
     * means the attempt is over, not that it succeeded.
     */
    @Override
    public void setNativeAdItems(List<ViewAdItem> nativeAdItems) {
        this.nativeAdItems = nativeAdItems;
        for (ViewAdItem ad : nativeAdItems) {
            ad.getAd().setListener(new ViewAd.Listener() {
                @Override
                public void onClicked() {

                }

                @Override
                public void onOpened() {

                }

                @Override
                public void onClosed() {

                }

                @Override
                public void onError(String s) {
                    ad.setLoadFinished(true);
                }

                @Override
                public void onLoaded(View view) {
                    ad.setLoadFinished(true);
                }
            });
        }
    }

    @Override
    public List<AdItem> getAdItems() {
        return adItems;
    }

    /**
     * Maps a position code to its native id array. For example, 8192 gives applock_one_page_native
     * and 28673 gives deep_clean_result_page_native. Codes with no case keep the default read
     * first, which is the same array code 4096 returns.
     */
    @Override
    public String[] getNativeAdIds(int position) {
        // The default is read before the switch, and each case overwrites it, so every path
        // returns a non-null resource array.
        String[] adStatPids = context.getResources().getStringArray(
                R.array.message_top_native);
        switch (position) {
            case 8193:{
                adStatPids = context.getResources().getStringArray(
                        R.array.applock_two_page_native);
                break;
            }
            case 8192:{
                adStatPids = context.getResources().getStringArray(
                        R.array.applock_one_page_native);
                break;
            }
            case 4096:{
                adStatPids = context.getResources().getStringArray(
                        R.array.message_top_native);
                break;
            }
            case 4097:{
                adStatPids = context.getResources().getStringArray(
                        R.array.message_bottom_native);
                break;
            }
            case 4098:{
                adStatPids = context.getResources().getStringArray(
                        R.array.notify_manager_result_page_native);
                break;
            }
            case 4099:{
                adStatPids = context.getResources().getStringArray(
                        R.array.safe_message_result_page_native);
                break;
            }
            case 69632: {
                adStatPids = context.getResources().getStringArray(
                        R.array.charge_dialog_page_native);
                break;
            }
            case 69633: {
                adStatPids = context.getResources().getStringArray(
                        R.array.screen_auto_boost_lock_native);
                break;
            }
            case 16385:{
                adStatPids = context.getResources().getStringArray(
                        R.array.memory_boost_result_page_native);
                break;
            }
            case 16384:{
                adStatPids = context.getResources().getStringArray(
                        R.array.memory_boost_shortcut_page_native);
                break;
            }
            case 12288:{
                adStatPids = context.getResources().getStringArray(
                        R.array.wifi_auto_scan_native);
                break;
            }
            case 65536:{
                adStatPids = context.getResources().getStringArray(
                        R.array.shuffle_page_native);
                break;
            }
            case 73728: {
                adStatPids = context.getResources().getStringArray(
                        R.array.splash_item_native);
                break;
            }
            case 28673: {
                adStatPids = context.getResources().getStringArray(
                        R.array.deep_clean_result_page_native);
                break;
            }
            default:{
                break;
            }
        }
        return adStatPids;
    }

    @Override
    public List<ViewAdItem> getNativeAdItems() {
        return nativeAdItems;
    }

    /**
     * Works the same way for interstitials. Codes with no case fall back to
     * wifi_result_page_interstitial, the array case 12289 also returns. Codes 4098, 4099, 16385
     * and 28673 also appear in getNativeAdIds but map to their own interstitial arrays here.
     */
    @Override
    public String[] getInterstitialAdIds(int position) {
        String[] adStatPids = context.getResources().getStringArray(
                R.array.wifi_result_page_interstitial);
        switch (position) {
            case 12289:{
                adStatPids = context.getResources().getStringArray(
                        R.array.wifi_result_page_interstitial);
                break;
            }
            case 4098: {
                adStatPids = context.getResources().getStringArray(
                        R.array.notify_manager_interstitial);
                break;
            }
            case 16385: {
                adStatPids = context.getResources().getStringArray(
                        R.array.memory_boost_result_page_interstitial);
                break;
            }
            case 4099: {
                adStatPids = context.getResources().getStringArray(
                        R.array.safe_message_interstitial);
                break;
            }
            case 32768: {
                adStatPids = context.getResources().getStringArray(
                        R.array.battery_saver_result_page_interstitial);
                break;
            }
            case 20480: {
                adStatPids = context.getResources().getStringArray(
                        R.array.cpu_result_page_interstitial);
                break;
            }
            case 24576: {
                adStatPids = context.getResources().getStringArray(
                        R.array.onekey_result_page_interstitial);
                break;
            }
            case 28673: {
                adStatPids = context.getResources().getStringArray(
                        R.array.deep_clean_result_page_interstitial);
                break;
            }
            default:{
                break;
            }
        }
        return adStatPids;
    }

    @Override
    public AdLoader getNativeAd() {
        return nativeAd;
    }

    @Override
    public AdUnit getInterstitialAd() {
        return interstitialAd;
    }

    /**
     * Destroys both loaders and the ad of every item in both lists. The null checks let it run
     * before any load or set call. The fields keep their references afterwards.
     */
    @Override
    public void release() {

        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (adItems != null) {
            for (AdItem ad : adItems) {
                ad.getAd().destroy();
            }
        }
        if (nativeAdItems != null) {
            for (ViewAdItem ad : nativeAdItems) {
                ad.getAd().destroy();
            }
        }
    }
}
