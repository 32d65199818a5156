/*
 * Builds a two-type list over app infos: a title row at position 0 and app rows at every later
 * position, each picked by its delegate's position check.
 */
package security.antivirus.power.boost.master.clean.ui.main.cpu.adapter;

import android.content.Context;

import com.fast.android.boostlibrary.model.AppInfo;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class CpuAppListAdapter extends MultiItemTypeAdapter<AppInfo> {

    public CpuAppListAdapter(Context context, List<AppInfo> appInfos) {
        super(context, appInfos);

        // The count is the size minus one because entry 0 is shown as the header, not as an app.
        // With 5 entries the title reports 4.
        addItemViewDelegate(new CpuTitleDelegate().setItemCount(appInfos.size() - 1));
        addItemViewDelegate(new CpuAppItemDelegate());
    }
}
