/*
 * Shows a set of native ads in a grid inside a RecyclerView, which ButterKnife binds in
 * onFinishInflate. For this reason setAdData must be called only after inflation. setAdData
 * destroys the previous ads and builds one AdItem per configured ad id. It then picks the item
 * layout and the grid spacing from the ad count, attaches listeners that record each ad's load
 * state, and installs a new adapter and layout manager. releaseAds destroys every NativeAd
 * currently held in items.
 */
package security.antivirus.power.boost.master.clean.widget.transparent;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.screenlocklibrary.ad.GridSpacingItemDecoration;
import com.screenlocklibrary.ad.adapter.AdAdapter;
import com.screenlocklibrary.ad.adapter.BaseAdAdapter;
import com.screenlocklibrary.ad.bean.AdConfigBean;
import com.screenlocklibrary.ad.bean.AdItemBean;
import com.screenlocklibrary.ad.nativead.NativeAd;
import com.screenlocklibrary.model.AdItem;

import java.util.ArrayList;
import java.util.List;

import security.antivirus.power.boost.master.clean.R;

public class TransparentView extends RelativeLayout {

    @BindView(R.id.transparent_item_recycler)
    RecyclerView mNativeAdRecycler;
    private RecyclerView.LayoutManager layoutManager;
    private BaseAdAdapter adapter;

    private List<AdItem> items = new ArrayList<>();

    public TransparentView(Context context) {
        this(context, null);
    }

    public TransparentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransparentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ButterKnife.bind(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setAdData(AdConfigBean transparentAdBean) {
        List<AdItemBean> adItemBeans = transparentAdBean.getAdItems();
        int size = adItemBeans.size();
        // Runs before items.clear() so the previous ads are destroyed while they are still
        // reachable through items.
        releaseAds();
        items.clear();
        // Items hold only this config's ads, and each index is the ad's position within this config.
        for (int i = 0; i < size; i++) {
            items.add(new AdItem().setIndex(i).setNativeAd(NativeAd
                    .create(getContext(), adItemBeans.get(i).getAdId())));
        }

        // Layout by ad count: 0 or 1 uses the one-item layout, 2 the two-item layout, 3 to 6 the
        // "more" layout, and 7 or more the "than_more" layout. For example, 5 ads pick the "more"
        // layout.
        final int layoutId;
        if (items.size() > 2) {
            if (items.size() > 6) {
                layoutId = R.layout.screen_lock_main_ad_item_than_more;
            } else {
                layoutId = R.layout.screen_lock_main_ad_item_more;
            }
        } else if (items.size() == 2) {
            layoutId = R.layout.screen_lock_main_ad_item_two;
        } else {
            layoutId = R.layout.screen_lock_main_ad_item_one;
        }

        for (final AdItem item : items) {
            item.setLayoutId(layoutId);
            // Only the loaded and failed callbacks change state: each one sets the loaded flag on
            // the item it was created for.
            item.getNativeAd().setAdListener(new NativeAd.AdListener() {
                @Override
                public void onAdLoaded() {
                    item.setLoaded(true);
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdFailed(String errorCode) {
                    item.setLoaded(false);
                }

                @Override
                public void onAdShown() {

                }

                @Override
                public void onAdClosed() {

                }
            });
        }

        adapter = new AdAdapter(getContext());
        adapter.setItems(items);

        // A single ad gets no decoration. Two ads use the two-item margin. Three or more use the
        // larger-set margin, with 3 spans above six ads and 2 spans otherwise. For example, 8 ads
        // get a 3-column spacing.
        if (size > 1) {
            int dimen = R.dimen.ad_item_more_margin;
            if (size == 2) {
                dimen = R.dimen.ad_item_two_margin;
            }
            int margin = (int) getResources().getDimension(dimen);
            if (size > 6) {
                mNativeAdRecycler.addItemDecoration(new GridSpacingItemDecoration(3, margin, false));
            } else {
                mNativeAdRecycler.addItemDecoration(new GridSpacingItemDecoration(2, margin, false));
            }
        }

        // The adapter builds the layout manager from the ad count, so the span layout matches the
        // decoration chosen above.
        layoutManager = adapter.createLayoutManager(getContext(), size);

        mNativeAdRecycler.setItemAnimator(new DefaultItemAnimator());
        mNativeAdRecycler.setLayoutManager(layoutManager);
        mNativeAdRecycler.setAdapter(adapter);
        // The view cache is sized to the ad count so every ad view can stay cached when scrolled
        // away instead of being rebound.
        mNativeAdRecycler.setItemViewCacheSize(size);

        // Only when some ad has already loaded is the list refreshed and marked as loaded;
        // otherwise the adapter is marked as not loaded.
        if (adapter.hasLoadedAds()) {
            adapter.notifyDataSetChanged();
            adapter.setAdsLoaded(true);
        } else {
            adapter.setAdsLoaded(false);
        }
    }

    public void releaseAds() {
        for (AdItem item : items) {
            item.getNativeAd().destroy();
        }
    }
}
