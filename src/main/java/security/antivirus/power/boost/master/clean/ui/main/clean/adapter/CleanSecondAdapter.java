/*
 * Shows a flat RecyclerView list of JunkInfo items through CommonAdapter, with title and icon
 * chosen by each item's junk type in the same way as the expandable list's child rows. Rows are
 * display-only: the checkbox and divider are hidden on every bind. removeItem takes an item out of
 * the shared list and animates its removal.
 */
package security.antivirus.power.boost.master.clean.ui.main.clean.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fast.android.boostlibrary.util.FileSizeFormatter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.cleansource.model.JunkInfo;
import security.antivirus.power.boost.master.clean.util.AppIconLoader;
import security.antivirus.power.boost.master.clean.widget.cpu.checkbox.IndeterminateCheckBox;

public class CleanSecondAdapter extends CommonAdapter<JunkInfo> {
    /**
     * The same list passed to the superclass, so removing from it changes what the adapter shows.
     */
    private List<JunkInfo> items;

    public CleanSecondAdapter(Context context, int itemLayoutId, List<JunkInfo> list) {
        super(context, itemLayoutId, list);
        items = list;
    }

    public void removeItem(int index) {
        // An empty list is left alone, so removing from it does nothing.
        if (items.isEmpty()) {
            return;
        }
        // Removing from the list before notifying means the adapter's count already reflects the
        // removal when the animation runs.
        items.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    protected void convert(ViewHolder holder, JunkInfo junkInfo, int pos) {
        TextView titleTextView = (TextView) holder.getView(R.id.clean_second_title_textview);
        TextView sizeTextView = (TextView) holder.getView(R.id.clean_second_size_textview);
        IndeterminateCheckBox checkBox = (IndeterminateCheckBox) holder.getView(R.id.clean_second_item_checkbox);
        ImageView iconView = (ImageView) holder.getView(R.id.clean_second_item_img);
        View dividerView = holder.getView(R.id.clean_second_item_divider);

        // INVISIBLE rather than GONE keeps the row layout the same as rows that show these views.
        checkBox.setVisibility(View.INVISIBLE);
        dividerView.setVisibility(View.INVISIBLE);
        // Chosen by the item's own type, not its position: 1 appends a suffix to the name, 2 and 5
        // show the path with a folder or file icon, 3 loads the icon by package name.
        switch (junkInfo.getType()) {
            case 0:
                titleTextView.setText(junkInfo.getName());
                iconView.setImageDrawable(junkInfo.getIcon());
                break;
            case 1:
                titleTextView.setText(junkInfo.getName() + mContext.getString(R.string.clean_format_junk));
                iconView.setImageDrawable(junkInfo.getIcon());
                break;
            case 2:
                titleTextView.setText(junkInfo.getPath());
                iconView.setImageResource(R.mipmap.clean_default_folder_ic);
                break;
            case 3:
                titleTextView.setText(junkInfo.getName());
                iconView.setImageDrawable(AppIconLoader.getIcon(mContext.getPackageManager(), junkInfo.getPackageName()));
                break;
            case 4:
                titleTextView.setText(junkInfo.getName());
                iconView.setImageDrawable(junkInfo.getIcon());
                break;
            case 5:
                titleTextView.setText(junkInfo.getPath());
                iconView.setImageResource(R.mipmap.clean_default_file_ic);
                break;
        }

        sizeTextView.setText(FileSizeFormatter.format(junkInfo.getSize()));
    }
}
