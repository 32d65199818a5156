/*
 * Shows folder groups in a two-column grid. Each cell gets a cover image taken from the folder's
 * first file, the number of files in the folder and the folder name. A tap on the cell is passed
 * to the listener given to the constructor. Every cover is decoded at one fixed size, worked out
 * once when the class loads from the screen width.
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
import security.antivirus.power.boost.master.clean.data.storagesource.model.FileCategory;
import security.antivirus.power.boost.master.clean.util.DensityUtil;
import security.antivirus.power.boost.master.clean.util.image.ImageLoader;

public class FolderAdapter extends CommonAdapter<FileCategory> {

    /**
     * The cell size is the screen width minus 48dp of margins, split into two columns; for example
     * a 1080px screen at density 3 gives (1080 - 144) / 2 = 468px, and integer division drops any
     * remainder.
     */
    private static final int itemSize = (DensityUtil.getScreenWidth(DroidApplication.getAppContext()) - DensityUtil.dpToPx(DroidApplication.getAppContext(), 48.0F)) / 2;
    private static final int imageSize = itemSize;
    private OnFolderClickListener listener;

    public FolderAdapter(Context context, int layoutId, List<FileCategory> files, OnFolderClickListener listener) {
        super(context, layoutId, files);
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder viewHolder, final FileCategory folder, int pos) {

        SimpleDraweeView imageView = (SimpleDraweeView) viewHolder.getView(R.id.folder_list_item_img);
        List<CategoryFile> files = folder.getFiles();
        // The cover comes from the first file, so each folder passed in must hold at least one
        // file.
        String filePath = files.get(0).getPath();
        // The old image is cleared before loading, so a recycled cell does not keep the previous
        // folder's cover when the path is empty or the file is gone.
        imageView.setImageURI((Uri) null);
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists() && file.isFile()) {
                ImageLoader.loadFolderCover(Uri.fromFile(file), imageView, itemSize, imageSize);
            }
        }

        // The count is the size of the folder's file list, turned into text.
        viewHolder.setText(R.id.folder_list_item_num_txt, files.size() + "");
        viewHolder.setText(R.id.folder_list_item_name_txt, folder.getName());

        viewHolder.setOnClickListener(R.id.folder_list_root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null listener, taps do nothing.
                if (listener != null) {
                    listener.onFolderClick(folder);
                }
            }
        });
    }

    public interface OnFolderClickListener {
        void onFolderClick(FileCategory folder);
    }
}
