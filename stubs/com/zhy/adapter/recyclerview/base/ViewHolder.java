// Stand-in for hongyang's RecyclerView ViewHolder (com.zhy:base-rvadapter; not served by any
// registry): caches the row's child views by id and sets them.
package com.zhy.adapter.recyclerview.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        this.convertView = itemView;
    }

    /** The child view with this id (getView). */
    public View a(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    /** The row view (getConvertView). */
    public View a() {
        return convertView;
    }

    /** setText. */
    public ViewHolder a(int viewId, CharSequence text) {
        ((TextView) a(viewId)).setText(text);
        return this;
    }

    /** setImageResource. */
    public ViewHolder a(int viewId, int resId) {
        ((ImageView) a(viewId)).setImageResource(resId);
        return this;
    }

    /** setImageDrawable. */
    public ViewHolder a(int viewId, Drawable drawable) {
        ((ImageView) a(viewId)).setImageDrawable(drawable);
        return this;
    }

    /** setOnClickListener. */
    public ViewHolder a(int viewId, View.OnClickListener listener) {
        a(viewId).setOnClickListener(listener);
        return this;
    }

    /** setBackgroundColor. */
    public ViewHolder b(int viewId, int color) {
        a(viewId).setBackgroundColor(color);
        return this;
    }
}
