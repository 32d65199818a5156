/*
 * Renders each non-header AppInfo row of the boost list: the name, an optional formatted memory
 * size, the icon and a checkbox bound to the item's checked flag. Rows of app type 3 are drawn
 * dimmed. Listeners, the icon cache and the size flag are set through chained setters before the
 * delegate is added to an adapter. iconCache must be set, since convert uses it without a check.
 * Checkbox changes write back into the AppInfo and notify the boost listener, and row taps go to
 * the item listener.
 */
package security.antivirus.power.boost.master.clean.memory.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fast.android.boostlibrary.model.AppInfo;
import com.fast.android.boostlibrary.util.FileSizeFormatter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.util.appicon.AppIconCache;

public class MemoryBoostContract implements ItemViewDelegate<AppInfo> {
    private MemoryItemListener itemListener;
    private MemoryBoostListener boostListener;
    private boolean showSize;

    private AppIconCache iconCache;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.boost_list_item;
    }

    @Override
    public boolean isForViewType(AppInfo item, int position) {
        // Complements TitleItemDelegate, which takes position 0, so each position matches exactly
        // one delegate.
        return position != 0;
    }

    @Override
    public void convert(ViewHolder holder, final AppInfo data, int position) {

        holder.setText(R.id.boost_list_title_textview, data.getAppName());
        // The size view is only ever switched to VISIBLE; with showSize false its layout
        // visibility stands.
        if (showSize) {
            TextView sizeTextview = (TextView) holder.getView(R.id.boost_list_size_textview);
            sizeTextview.setVisibility(View.VISIBLE);
            sizeTextview.setText(FileSizeFormatter.format(data.getMemorySize()));
        }
        // getIconPath must return a non-null path, since the File constructor throws on null.
        final String iconName = iconCache.getIconPath(data.getPackageName());
        final SimpleDraweeView img = (SimpleDraweeView) holder.getView(R.id.boost_list_title_img);
        File iconFile = new File(iconName);
        // A cached icon file wins when it exists as a regular file, else the AppInfo drawable is
        // used. If neither exists, the recycled view keeps the image it showed before.
        if (iconFile.isFile() && iconFile.exists()) {
            img.setImageURI(Uri.fromFile(iconFile));
        } else if (data.getIcon() != null) {
            img.setImageDrawable(data.getIcon());
        }
        View item = holder.getView(R.id.boost_list_item_layout);
        final CheckBox checkBox = (CheckBox) holder.getView(R.id.boost_list_item_checkbox);
            // The listener is detached before setChecked, so restoring a recycled row's state does
            // not fire the previous row's listener and flip another item's flag.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(data.isChecked());
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    data.setChecked(b);
                    if (boostListener != null) boostListener.onItemChecked();
                }
            });
        // Tapping the larger container toggles the checkbox, which runs the change listener above,
        // so both paths update the data and notify the boost listener.
        holder.setOnClickListener(R.id.boost_list_item_checkbox_container_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBox.setChecked(!checkBox.isChecked());
            }
        });
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null)
                    itemListener.onItemClick(data);
            }
        });

        //类型3的应用半透明显示
        if (data.getAppType() != 3) {
            // Alpha is reset to 1 for other types because a recycled view may still carry 0.5 from
            // a type 3 row.
            item.setAlpha(1f);
        } else {
            item.setAlpha(0.5f);
        }
    }

    public interface MemoryItemListener {
        void onItemClick(final AppInfo scoreInfo);
    }

    public interface MemoryBoostListener {
	    void onItemChecked();
    }

    /**
     * Setters return this so they chain as in AppListAdapter; a null listener is skipped at call
     * time.
     */
    public MemoryBoostContract setBoostListener(MemoryBoostListener boostListener) {
	    this.boostListener = boostListener;
	    return this;
    }

    public MemoryBoostContract setItemListener(MemoryItemListener itemListener) {
        this.itemListener = itemListener;
        return this;
    }

    public MemoryBoostContract setIconCache(AppIconCache iconCache) {
        this.iconCache = iconCache;
        return this;
    }

    public MemoryBoostContract setShowSize(boolean show) {
        this.showSize = show;
        return this;
    }
}
