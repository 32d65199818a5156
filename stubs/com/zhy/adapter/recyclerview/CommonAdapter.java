// Stand-in for hongyang's RecyclerView CommonAdapter (com.zhy:base-rvadapter; not served by any
// registry): a multi-type adapter with one delegate that takes every item, binding it with the
// subclass's convert(holder, item, position).
package com.zhy.adapter.recyclerview;

import android.content.Context;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    protected Context mContext;

    public CommonAdapter(Context context, final int layoutId, List<T> items) {
        super(context, items);
        this.mContext = context;
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T item, int position) {
                CommonAdapter.this.convert(holder, item, position);
            }
        });
    }

    /** Binds the item to the row. */
    protected abstract void convert(ViewHolder holder, T item, int position);
}
