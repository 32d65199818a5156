/*
 * Shows a RecyclerView list of AppInfo rows for battery saving by handing every row to one
 * BatterySaverItemBinder, which receives the two listeners passed in here.
 */
package security.antivirus.power.boost.master.clean.ui.battery.adapter;

import android.content.Context;

import java.util.List;

import com.fast.android.boostlibrary.model.AppInfo;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

/**
 * Battery Saver Adapter
 */
public class BatterySaverAdapter extends MultiItemTypeAdapter<AppInfo> {

    public BatterySaverAdapter(Context context, List<AppInfo> data,BatterySaverItemBinder.OnAppClickListener clickListener,
                               BatterySaverItemBinder.OnSwitchChangedListener switchListener) {
        super(context, data);

        // This is the only delegate, and its isForViewType accepts every item, so all rows share
        // one layout.
        addItemViewDelegate(new BatterySaverItemBinder()
                .setSwitchListener(switchListener)
                .setClickListener(clickListener));
    }

}
