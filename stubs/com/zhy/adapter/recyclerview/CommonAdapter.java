// Stand-in for hongyang's RecyclerView CommonAdapter (com.zhy:base-rvadapter; not served by any
// registry): a multi-type adapter with one delegate that takes every item, binding it with the
// subclass's a(holder, item, position) (convert).
package com.zhy.adapter.recyclerview;

import android.content.Context;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    /** The context (mContext). */
    protected Context a;

    public CommonAdapter(Context context, final int layoutId, List<T> items) {
        super(context, items);
        this.a = context;
        a(new ItemViewDelegate<T>() {
            @Override
            public int a() {
                return layoutId;
            }

            @Override
            public boolean a(T item, int position) {
                return true;
            }

            @Override
            public void a(ViewHolder holder, T item, int position) {
                CommonAdapter.this.a(holder, item, position);
            }
        });
    }

    /** Binds the item to the row (convert). */
    protected abstract void a(ViewHolder holder, T item, int position);
}
