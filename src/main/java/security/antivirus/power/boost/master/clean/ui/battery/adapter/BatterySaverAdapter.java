package security.antivirus.power.boost.master.clean.ui.battery.adapter;

import android.content.Context;

import java.util.List;

import com.e.a.a.b_2;
import com.fast.android.boostlibrary.model.AppInfo;

/**
 * Battery Saver Adapter
 */
public class BatterySaverAdapter extends b_2<AppInfo> {

    /**
     * Every row uses one BatterySaverItemBinder, and its listeners are set before the base class
     * receives it.
     */
    public BatterySaverAdapter(Context context, List<AppInfo> data,BatterySaverItemBinder.OnAppClickListener clickListener,
                               BatterySaverItemBinder.OnSwitchChangedListener switchListener) {
        super(context, data);

        a(new BatterySaverItemBinder()
                .setSwitchListener(switchListener)
                .setClickListener(clickListener));
    }

}
