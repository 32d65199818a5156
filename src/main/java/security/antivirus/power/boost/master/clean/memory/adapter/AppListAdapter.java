/*
 * Builds a RecyclerView adapter over AppInfo rows. Position 0 renders through TitleItemDelegate as
 * a header, and every later position renders through a MemoryBoostContract configured with the
 * given listeners, icon cache and size flag.
 */
package security.antivirus.power.boost.master.clean.memory.adapter;

import android.content.Context;

import java.util.List;

import com.fast.android.boostlibrary.model.AppInfo;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import security.antivirus.power.boost.master.clean.util.appicon.AppIconCache;

public class AppListAdapter extends MultiItemTypeAdapter<AppInfo> {

    public AppListAdapter(Context context, List<AppInfo> data, MemoryBoostContract.MemoryItemListener l, MemoryBoostContract.MemoryBoostListener l2,  AppIconCache iconCache, boolean showSize) {
        super(context, data);
        addItemViewDelegate(new TitleItemDelegate());
        // Because the header takes position 0, the AppInfo at index 0 of data is never drawn as an
        // app row.
        addItemViewDelegate(new MemoryBoostContract().setItemListener(l).setBoostListener(l2).setIconCache(iconCache).setShowSize(showSize));
    }
}
