/*
 * Draws the header row at list position 0, filling a format string with a count that is supplied
 * before binding; the app info at that position is ignored.
 */
package security.antivirus.power.boost.master.clean.ui.main.cpu.adapter;

import com.fast.android.boostlibrary.model.AppInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.R;

public class CpuTitleDelegate implements ItemViewDelegate<AppInfo> {

    /**
     * Count shown in the title. It stays 0 unless setItemCount is called, and the adapter sets it
     * only once at construction, so later list changes do not update it.
     */
    private int itemCount;

    /**
     * Returns this so the call can be chained inside addItemViewDelegate.
     */
    public CpuTitleDelegate setItemCount(int itemCount) {
        this.itemCount = itemCount;
        return this;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.cpu_list_item_title;
    }

    @Override
    public boolean isForViewType(AppInfo appInfo, int position) {
        return position == 0;
    }

    @Override
    public void convert(ViewHolder holder, AppInfo appInfo, int position) {
        holder.setText(R.id.cpu_list_item_title,
            DroidApplication.getContext().getString(R.string.cpu_app_list_title, itemCount));
    }
}
