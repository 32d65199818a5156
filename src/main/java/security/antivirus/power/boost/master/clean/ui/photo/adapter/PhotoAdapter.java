/*
 * Shows single photos in a three-column grid. A mask and a check mark are drawn over selected
 * photos, and taps go to a listener. When a cell is recycled, the image controller is detached
 * through releaseImage. The adapter uses the raw CommonAdapter type, so convert casts each item
 * before handing it to bindPhoto, which does the binding.
 */
package security.antivirus.power.boost.master.clean.ui.photo.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.List;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.storagesource.model.CategoryFile;
import security.antivirus.power.boost.master.clean.util.DensityUtil;
import security.antivirus.power.boost.master.clean.util.image.ImageLoader;

public class PhotoAdapter extends CommonAdapter {

    /**
     * This is the same formula as the folder grid but split into three columns; on a 1080px screen
     * at density 3 that gives (1080 - 144) / 3 = 312px per cell.
     */
    private static final int itemSize = (DensityUtil.getScreenWidth(DroidApplication.getAppContext()) - DensityUtil.dpToPx(DroidApplication.getAppContext(), 48.0F)) / 3;
    private static final int imageSize = itemSize;
    private OnPhotoClickListener listener;

    public PhotoAdapter(Context context, int layoutId, List<CategoryFile> photos, OnPhotoClickListener listener) {
        super(context, layoutId, photos);
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder viewHolder, Object item, int pos) {
        // The cast holds only while the list passed to the constructor contains CategoryFile
        // items.
        CategoryFile photo = (CategoryFile) item;
        bindPhoto(viewHolder, photo, pos);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Recycling goes through releaseImage, which also calls the superclass recycle hook.
        releaseImage((ViewHolder) holder);
    }

    /**
     * Loads the thumbnail only when the path names an existing regular file. It then sets the
     * overlays from the photo's selected flag and sets the click listener.
     */
    protected void bindPhoto(ViewHolder viewHolder, final CategoryFile photo, int pos) {
        SimpleDraweeView imageView = (SimpleDraweeView) viewHolder.getView(R.id.photo_list_img);
        String filePath = photo.getPath();
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists() && file.isFile()) {
                ImageLoader.loadPhoto(Uri.fromFile(file), imageView, itemSize, imageSize);
            }
        }

        View mask = viewHolder.getView(R.id.photo_list_mask_view);
        View selectedView = viewHolder.getView(R.id.photo_list_selected);
        boolean selected = photo.isSelected();
        // Both overlay views are set to VISIBLE or GONE on every bind, so a recycled cell does not
        // keep the overlay of the photo it showed before.
        if (selected) {
            mask.setVisibility(View.VISIBLE);
            selectedView.setVisibility(View.VISIBLE);
        } else {
            mask.setVisibility(View.GONE);
            selectedView.setVisibility(View.GONE);
        }


        // The listener gets the photo object itself; changing its selected flag and rebinding is
        // left to the caller.
        viewHolder.setOnClickListener(R.id.photo_list_root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onPhotoClick(photo);
                }
            }
        });
    }

    public interface OnPhotoClickListener {
        void onPhotoClick(CategoryFile photo);
    }

    /**
     * Calls the superclass hook first, then detaches the Drawee controller. It also clears the
     * top-level drawable's callback so that drawable stops pointing back at the view. The method
     * is public, so callers can release a holder outside normal recycling.
     */
    public void releaseImage(ViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
        SimpleDraweeView imageView = (SimpleDraweeView) viewHolder.getView(R.id.photo_list_img);
        if (imageView.getController() != null) {
            imageView.getController().onDetach();
        }
        if (imageView.getTopLevelDrawable() != null) {
            imageView.getTopLevelDrawable().setCallback(null);
        }
    }
}
