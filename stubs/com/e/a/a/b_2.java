// Stand-in for hongyang's RecyclerView MultiItemTypeAdapter (com.zhy:base-rvadapter, obfuscated as
// com.e.a.a.b_2; not served by any registry): each item is bound through the first added delegate
// that claims it; the delegate's index is the view type.
package com.e.a.a;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.e.a.a.a.c_2;

import java.util.ArrayList;
import java.util.List;

public class b_2<T> extends RecyclerView.Adapter<c_2> {

    /** The items (mDatas). */
    protected List<T> f;

    private final List<com.e.a.a.a.a_2<T>> delegates = new ArrayList<>();

    public b_2(Context context, List<T> items) {
        this.f = items;
    }

    /** addItemViewDelegate. */
    public b_2<T> a(com.e.a.a.a.a_2<T> delegate) {
        delegates.add(delegate);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        T item = f.get(position);
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).a(item, position)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No item delegate claims the item at position " + position);
    }

    @Override
    public c_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(delegates.get(viewType).a(), parent, false);
        return new c_2(parent.getContext(), itemView);
    }

    @Override
    public void onBindViewHolder(c_2 holder, int position) {
        delegates.get(holder.getItemViewType()).a(holder, f.get(position), position);
    }

    @Override
    public int getItemCount() {
        return f == null ? 0 : f.size();
    }
}
