// Stand-in for hongyang's RecyclerView ItemViewDelegate (com.zhy:base-rvadapter, obfuscated as
// com.e.a.a.a.a_2; not served by any registry): one row type of a multi-type adapter.
package com.e.a.a.a;

public interface a_2<T> {

    /** The row layout (getItemViewLayoutId). */
    int a();

    /** Whether this delegate binds the item (isForViewType). */
    boolean a(T item, int position);

    /** Binds the item to the row (convert). */
    void a(c_2 holder, T item, int position);
}
