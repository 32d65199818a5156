// Stand-in for hongyang's RecyclerView CommonAdapter (com.zhy:base-rvadapter, obfuscated as
// com.e.a.a.a_2; not served by any registry): a multi-type adapter with one delegate that takes
// every item, binding it with the subclass's a(holder, item, position) (convert).
package com.e.a.a;

import android.content.Context;

import com.e.a.a.a.c_2;

import java.util.List;

public abstract class a_2<T> extends b_2<T> {

    /** The context (mContext). */
    protected Context a;

    public a_2(Context context, final int layoutId, List<T> items) {
        super(context, items);
        this.a = context;
        a(new com.e.a.a.a.a_2<T>() {
            @Override
            public int a() {
                return layoutId;
            }

            @Override
            public boolean a(T item, int position) {
                return true;
            }

            @Override
            public void a(c_2 holder, T item, int position) {
                a_2.this.a(holder, item, position);
            }
        });
    }

    /** Binds the item to the row (convert). */
    protected abstract void a(c_2 holder, T item, int position);
}
