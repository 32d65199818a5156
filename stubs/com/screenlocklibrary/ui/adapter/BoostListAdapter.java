// Stand-in for the app maker's boost list adapter (com.screenlocklibrary, not served by any
// registry): lists its items, one text row each (fading in when told to animate), and reports a
// tapped row as an ItemEvent.
package com.screenlocklibrary.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.screenlocklibrary.event.ItemEvent;

import java.util.ArrayList;
import java.util.List;

public class BoostListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Object> items = new ArrayList<>();
    private final OnAdapterListener listener;
    private boolean loaded;
    private boolean newData;
    private boolean showAnim;

    public BoostListAdapter(Context context, OnAdapterListener listener) {
        this.listener = listener;
    }

    /** Replaces the items; the list counts as loaded from now on. */
    public void setItems(List<?> items) {
        this.items.clear();
        this.items.addAll(items);
        loaded = true;
        newData = !this.items.isEmpty();
    }

    public void clear() {
        items.clear();
        newData = false;
        notifyDataSetChanged();
    }

    /** Whether items arrived that have not been shown yet. */
    public boolean hasNewData() {
        return newData;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Whether rows fade in when bound; the current items count as shown. */
    public void setShowAnim(boolean showAnim) {
        this.showAnim = showAnim;
        newData = false;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final Object item = items.get(position);
        final View row = holder.itemView;
        ((TextView) row).setText(String.valueOf(item));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemEvent(new ItemEvent(item, holder.getAdapterPosition()));
                }
            }
        });
        if (showAnim) {
            row.setAlpha(0f);
            row.animate().alpha(1f).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (listener != null) {
                        listener.onBtnViewAnimation(row);
                    }
                }
            }).start();
        }
    }

    public interface OnAdapterListener {
        void onItemEvent(ItemEvent event);

        /** A row finished fading in. */
        void onBtnViewAnimation(View view);
    }
}
