/*
 * Binds a list of photo groups to a RecyclerView, one row per group, with every row drawn by a
 * single DatePhotoDelegate that carries the date-click and photo-select callbacks passed in.
 */
package security.antivirus.power.boost.master.clean.ui.applocker.interloper;

import android.content.Context;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

import security.antivirus.power.boost.master.clean.data.photo.PhotoGroup;

public class DatePhotoAdapter extends MultiItemTypeAdapter<PhotoGroup> {
    public DatePhotoAdapter(Context context, List<PhotoGroup> photoGroups, DatePhotoDelegate.OnDateItemClickListener dateClickListener, DatePhotoDelegate.OnPhotoSelectedListener photoSelectListener) {
        super(context, photoGroups);
        addItemViewDelegate(new DatePhotoDelegate()
                .setDateClickListener(dateClickListener)
                .setPhotoSelectListener(photoSelectListener));
    }

    /**
     * Clears and refills the base adapter's list in place, then redraws every row; an empty list
     * leaves no rows.
     */
    public void setPhotoGroups(List<PhotoGroup> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }
}
