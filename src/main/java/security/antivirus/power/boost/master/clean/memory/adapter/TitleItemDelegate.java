/*
 * Draws the header row at adapter position 0 of the boost list, filling its title with the
 * running-apps string; the AppInfo at that position is ignored.
 */
package security.antivirus.power.boost.master.clean.memory.adapter;

import com.fast.android.boostlibrary.model.AppInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.R;

public class TitleItemDelegate implements ItemViewDelegate<AppInfo> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.boost_list_title;
    }

    @Override
    public boolean isForViewType(AppInfo item, int position) {
        return position == 0;
    }

    @Override
    public void convert(ViewHolder holder, AppInfo data, int position) {
        // The text is read from the application context and set again on every bind, so the
        // delegate keeps no state.
        holder.setText(R.id.boost_list_item_title, DroidApplication.getContext().getString(R.string.wifi_speed_running_apps));
    }
}
