/*
 * Binds one group's photos to the nested grid inside a date row, using a single PhotoItemDelegate
 * that forwards taps to the given click listener, which may be null.
 */
package security.antivirus.power.boost.master.clean.ui.applocker.interloper;

import android.content.Context;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

import security.antivirus.power.boost.master.clean.data.photo.Photo;

public class PhotoAdapter extends MultiItemTypeAdapter<Photo> {
    public PhotoAdapter(Context context, List<Photo> datas, PhotoItemDelegate.OnPhotoClickListener photoClickListener) {
        super(context, datas);
        addItemViewDelegate(new PhotoItemDelegate().setClickListener(photoClickListener));
    }
}
