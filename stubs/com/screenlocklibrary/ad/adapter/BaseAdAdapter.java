// Stand-in for the app maker's ad list adapter (com.screenlocklibrary, not served by any registry):
// lists the items whose ad loaded, once told to show them; each row shows its item's ad. No ad is
// ever served, so the list stays empty. Root of AdAdapter, DefaultAdAdapter, BaseNativeAdAdapter,
// NativeAdGridAdapter and BannerAdAdapter.
package com.screenlocklibrary.ad.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.screenlocklibrary.ad.loader.NativeAdManager;
import com.screenlocklibrary.model.AdItem;

import java.util.ArrayList;
import java.util.List;

public class BaseAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<AdItem> items = new ArrayList<>();
    private final List<AdItem> shownItems = new ArrayList<>();
    private AdListener listener;

    public BaseAdAdapter(Context context) {
    }

    public void setItems(List<? extends AdItem> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void setAds(List<? extends AdItem> items) {
        setItems(items);
    }

    public void setAdItems(List<? extends AdItem> items) {
        setItems(items);
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    /** A grid of 1 column for one ad, 2 for up to six, 3 above six. */
    public RecyclerView.LayoutManager createLayoutManager(Context context, int count) {
        return new GridLayoutManager(context, count > 6 ? 3 : count > 1 ? 2 : 1);
    }

    /** Whether any item's ad loaded. */
    public boolean hasLoadedAd() {
        for (AdItem item : items) {
            if (item.isLoaded()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasLoadedAds() {
        return hasLoadedAd();
    }

    public boolean isLayoutChanged() {
        return hasLoadedAd();
    }

    /** Whether every item's load has ended, loaded or failed. */
    public boolean isLoadFinished() {
        for (AdItem item : items) {
            if (!item.isLoadFinished()) {
                return false;
            }
        }
        return true;
    }

    public boolean isLoaded() {
        return isLoadFinished();
    }

    /** Shows the loaded items when true, nothing when false. */
    public void updateAds(boolean show) {
        shownItems.clear();
        if (show) {
            for (AdItem item : items) {
                if (item.isLoaded()) {
                    shownItems.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setAdsLoaded(boolean show) {
        updateAds(show);
    }

    public void refreshLayout(boolean show) {
        updateAds(show);
    }

    public void destroy() {
        for (AdItem item : items) {
            if (item.getAd() != null) {
                item.getAd().destroy();
            }
        }
    }

    @Override
    public int getItemCount() {
        return shownItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(container) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AdItem item = shownItems.get(position);
        FrameLayout container = (FrameLayout) holder.itemView;
        container.removeAllViews();
        NativeAdManager ad = item.getAd();
        if (ad != null) {
            ad.showAd(item.getLayoutId(), container);
        }
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(item);
                }
            }
        });
        if (listener != null) {
            listener.onBtnViewAnimation(container);
        }
    }

    public interface AdListener {
        void onAdClicked(AdItem item);

        /** A shown row's view, for its button animation. */
        default void onBtnViewAnimation(View view) {
        }
    }
}
