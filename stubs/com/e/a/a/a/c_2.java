// Stand-in for hongyang's RecyclerView ViewHolder (com.zhy:base-rvadapter, obfuscated as
// com.e.a.a.a.c_2; not served by any registry): caches the row's child views by id and sets them.
package com.e.a.a.a;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class c_2 extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    public c_2(Context context, View itemView) {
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
    public c_2 a(int viewId, CharSequence text) {
        ((TextView) a(viewId)).setText(text);
        return this;
    }

    /** setImageResource. */
    public c_2 a(int viewId, int resId) {
        ((ImageView) a(viewId)).setImageResource(resId);
        return this;
    }

    /** setImageDrawable. */
    public c_2 a(int viewId, Drawable drawable) {
        ((ImageView) a(viewId)).setImageDrawable(drawable);
        return this;
    }

    /** setOnClickListener. */
    public c_2 a(int viewId, View.OnClickListener listener) {
        a(viewId).setOnClickListener(listener);
        return this;
    }

    /** setBackgroundColor. */
    public c_2 b(int viewId, int color) {
        a(viewId).setBackgroundColor(color);
        return this;
    }
}
