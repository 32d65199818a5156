/*
 * Renders every list row after the first as an app entry showing the app's name, formatted size
 * and icon. The adapter pairs it with a title delegate that takes position 0, so the two split the
 * positions between them. The icon comes first from a cached file whose path the icon cache
 * resolves by package name. If there is no such file, the drawable carried by the app info is used
 * instead.
 */
package security.antivirus.power.boost.master.clean.ui.main.cpu.adapter;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fast.android.boostlibrary.model.AppInfo;
import com.fast.android.boostlibrary.util.FileSizeFormatter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.util.appicon.AppIconCache;

public class CpuAppItemDelegate implements ItemViewDelegate<AppInfo> {

    /**
     * Created once per delegate and reused for every row it binds.
     */
    private AppIconCache iconResolver;

    public CpuAppItemDelegate() {
        this.iconResolver = new AppIconCache(DroidApplication.getAppContext());
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.cpu_list_item;
    }

    @Override
    public boolean isForViewType(AppInfo appInfo, int position) {
        // Any position other than 0 is an app row, because position 0 belongs to the title
        // delegate.
        return position != 0;
    }

    @Override
    public void convert(ViewHolder holder, AppInfo appInfo, int position) {
        holder.setText(R.id.cpu_list_title_textview, appInfo.getAppName());
        holder.setText(R.id.cpu_list_size_textview, FileSizeFormatter.formatSize(appInfo.getSize()));

        String iconPath = iconResolver.getIconPath(appInfo.getPackageName());
        SimpleDraweeView imageIcon = (SimpleDraweeView) holder
            .getView(R.id.boost_list_title_img);
        File file = new File(iconPath);
        // Both checks reject a path that is missing or names a directory. If neither the file nor
        // the app's own drawable is available, the image view is left unchanged.
        if (file.isFile() && file.exists()) {
            imageIcon.setImageURI(Uri.fromFile(file));
        } else {
            if (appInfo.getIcon() != null) {
                imageIcon.setImageDrawable(appInfo.getIcon());
            }
        }
    }
}
