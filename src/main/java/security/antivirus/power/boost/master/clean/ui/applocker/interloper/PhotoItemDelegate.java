/*
 * Draws one intruder photo cell: a badge shown only for new photos, a thumbnail loaded from the
 * local file at 144 by 144, and a click handler on the cell layout. A click reports the photo and
 * its adapter position to an optional listener set through the chained setClickListener, which
 * PhotoAdapter wires to the callback that DatePhotoDelegate supplies.
 */
package security.antivirus.power.boost.master.clean.ui.applocker.interloper;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.photo.Photo;
import security.antivirus.power.boost.master.clean.util.image.ImageLoader;

public class PhotoItemDelegate implements ItemViewDelegate<Photo> {

    private OnPhotoClickListener clickListener;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.applock_intruders_photo_item;
    }

    @Override
    public boolean isForViewType(Photo item, int position) {
        return true;
    }

    /**
     * The new-photo badge uses INVISIBLE rather than GONE, so it keeps its space and cells with
     * and without it lay out alike.
     */
    @Override
    public void convert(ViewHolder holder, final Photo photo, final int position) {
        ((ImageView) holder.getView(R.id.app_lock_photo_new_image)).setVisibility(photo.isNew() ? View.VISIBLE : View.INVISIBLE);
        SimpleDraweeView iconImg = (SimpleDraweeView) holder.getView(R.id.app_lock_photo_icon_img);
        Uri uri = new Uri.Builder()
                .scheme("file")
                .path(photo.getLocalPath()).build();

        ImageLoader.ImageLoadRequest request = new ImageLoader.ImageLoadRequest();
        request.context = iconImg.getContext().getApplicationContext();
        request.uri = uri.toString();
        request.loadType = 2;
        request.view = iconImg;
        request.dimenRes = R.dimen.layout_dimens_4;
        request.placeholderRes = R.drawable.browser_safe_border_normal_bg;
        request.errorRes = R.drawable.browser_safe_border_normal_bg;
        request.scaleType = ScalingUtils.ScaleType.CENTER_CROP;
        // This overload also takes the URI and a 144 by 144 size, a sized request unlike the plain
        // load the details pager uses.
        ImageLoader.load(uri, 144, 144, request);

        // The listener field is read on click, so setting it after binding still takes effect; the
        // position is the one captured at bind time.
        holder.getView(R.id.app_lock_photo_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onPhotoClick(photo, position);
                }
            }
        });
    }

    public PhotoItemDelegate setClickListener(OnPhotoClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public interface OnPhotoClickListener {
        void onPhotoClick(Photo photo, int position);
    }
}
