/*
 * Renders one photo group as a row: a formatted date header over a nested three-column grid of
 * that group's photos. Each bind builds a fresh PhotoAdapter whose click callback turns a tapped
 * photo into a PhotoPage (the group's full photo list plus the tapped index) for the date
 * listener, and passes the photo itself to the select listener. Listeners are set through chained
 * setters and may stay null, in which case that callback is skipped.
 */
package security.antivirus.power.boost.master.clean.ui.applocker.interloper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.photo.Photo;
import security.antivirus.power.boost.master.clean.data.photo.PhotoGroup;
import security.antivirus.power.boost.master.clean.data.photo.PhotoPage;
import security.antivirus.power.boost.master.clean.util.DateUtil;

public class DatePhotoDelegate implements ItemViewDelegate<PhotoGroup> {

    private OnDateItemClickListener dateClickListener;
    private OnPhotoSelectedListener photoSelectListener;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.applock_intruders_datephoto_item;
    }

    @Override
    public boolean isForViewType(PhotoGroup item, int position) {
        // Always true, so this delegate handles every item; it is the only delegate the date
        // adapter registers.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, final PhotoGroup photoGroup, final int position) {
        holder.setText(R.id.app_lock_photo_tv, DateUtil.formatDate(photoGroup.getDateTime()));
        RecyclerView rv = (RecyclerView) holder.getView(R.id.app_lock_photo_rv);
        // A new adapter is created on each bind, so a recycled row drops the previous group's
        // grid; the listener fields are read at click time, not captured here.
        PhotoAdapter photoAdapter = new PhotoAdapter(rv.getContext()
                .getApplicationContext(), photoGroup.getPhotoList(), new PhotoItemDelegate.OnPhotoClickListener() {
            @Override
            public void onPhotoClick(Photo item, int photoIndex) {
                if (dateClickListener != null) {
                    PhotoPage photoPage = new PhotoPage.Builder()
                            .detailsList(photoGroup.getPhotoList())
                            .position(photoIndex)
                            .build();
                    // The row position of the group is reported here, while the tapped photo's
                    // index travels inside the PhotoPage.
                    dateClickListener.onDateClick(photoPage, position);
                }
                if (photoSelectListener != null) {
                    photoSelectListener.onPhotoSelected(item);
                }
            }
        });
        rv.setAdapter(photoAdapter);
        // Span count 3 puts three photos in each grid row; seven photos, for example, fill three
        // rows with one in the last.
        rv.setLayoutManager(new GridLayoutManager(holder.getConvertView().getContext(), 3));
    }

    public DatePhotoDelegate setDateClickListener(OnDateItemClickListener dateClickListener) {
        this.dateClickListener = dateClickListener;
        return this;
    }

    public interface OnDateItemClickListener {
        void onDateClick(PhotoPage photoPage, int position);
    }

    public DatePhotoDelegate setPhotoSelectListener(OnPhotoSelectedListener photoSelectListener) {
        this.photoSelectListener = photoSelectListener;
        return this;
    }

    public interface OnPhotoSelectedListener {
        void onPhotoSelected(Photo photo);
    }
}
