/*
 * List adapter for ad models that registers two row delegates, an optimize item and a rate item.
 * The library picks one for each element by asking each delegate's isForViewType. It is built per
 * record list by EndRecordsDelegate, which passes through its two click listeners.
 */
package security.antivirus.power.boost.master.clean.endpage.adapter;

import android.content.Context;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

import security.antivirus.power.boost.master.clean.data.ad.model.BaseAdModel;
import security.antivirus.power.boost.master.clean.device.adapter.OptimizeItemDelegate.ItemClickListener;
import security.antivirus.power.boost.master.clean.device.adapter.RateItemDelegate.RateClickListener;

public class EndOptimizeAdapter extends MultiItemTypeAdapter<BaseAdModel> {

    public EndOptimizeAdapter(Context context,
                              List<BaseAdModel> data,
                              ItemClickListener itemListener,
                              RateClickListener rateListener) {
        super(context, data);
        // Delegates are registered in this order; the matching rules come from the parent delegate
        // classes.
        addItemViewDelegate(new EndOptimizeItemDelegate(itemListener));
        addItemViewDelegate(new EndRateItemDelegate(rateListener));
    }
}
