/*
 * Shows vault photos in a three-column grid, using the same thumbnail sizing and loading as the
 * main photo grid. Selected items get a mask and a check mark. The click listener is set through a
 * setter after the adapter is built, and it receives both the file and its position.
 */
package security.antivirus.power.boost.master.clean.ui.photo.adapter;

import android.content.Context;
import android.net.Uri;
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

public class PrivatePhotoAdapter extends CommonAdapter<CategoryFile> {

    /**
     * The cell is one third of the screen width minus 48dp; for example (1080 - 144) / 3 = 312px.
     */
    private static final int itemSize = (DensityUtil.getScreenWidth(DroidApplication.getAppContext()) -
            DensityUtil.dpToPx(DroidApplication.getAppContext(), 48.0F)) / 3;
    private static final int imageSize = itemSize;

    /**
     * This stays null until setOnItemClickListener is called, and taps are ignored until then.
     */
    private OnItemClickListener listener;

    public PrivatePhotoAdapter(Context context, int layoutId, List<CategoryFile> files) {
        super(context, layoutId, files);
    }


    @Override
    protected void convert(ViewHolder viewHolder, final CategoryFile file, final int position) {

        SimpleDraweeView imageView = (SimpleDraweeView) viewHolder.getView(R.id.private_gallery_item_img);
        // 加载缩略图
        String path = file.getPath();
        if (!TextUtils.isEmpty(path)) {
            File imgFile = new File(path);
            if (imgFile.exists() && imgFile.isFile()) {
                ImageLoader.loadPhoto(Uri.fromFile(imgFile), imageView, itemSize, imageSize);
            }
        }
        viewHolder.setOnClickListener(R.id.private_gallery_item_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is the one passed to convert when this cell was bound.
                    listener.onItemClick(file, position);
                }
            }
        });

        // 设置遮盖
        boolean selected = file.isSelected();
        View maskView = viewHolder.getView(R.id.private_gallery_item_mask_view);
        View selectedView = viewHolder.getView(R.id.private_gallery_item_selected);
        // Both overlays are set on every bind so a reused cell matches the current file's
        // selection.
        maskView.setVisibility(selected ? View.VISIBLE : View.GONE);
        selectedView.setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(CategoryFile file, int position);
    }
}
