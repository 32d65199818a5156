// Stand-in for hongyang's RecyclerView ItemViewDelegate (com.zhy:base-rvadapter; not served by any
// registry): one row type of a multi-type adapter.
package com.zhy.adapter.recyclerview.base;

public interface ItemViewDelegate<T> {

    /** The row layout. */
    int getItemViewLayoutId();

    /** Whether this delegate binds the item. */
    boolean isForViewType(T item, int position);

    /** Binds the item to the row. */
    void convert(ViewHolder holder, T item, int position);
}
