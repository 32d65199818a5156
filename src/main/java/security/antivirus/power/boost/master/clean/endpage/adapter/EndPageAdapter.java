/*
 * Top-level adapter for the end page's typed list. It registers three delegates: threshold rules
 * for type 1, hot words for type 2, and scan records for type 4. The constructor arguments are the
 * four click listeners those delegates forward to. Elements of any other type find no registered
 * delegate here.
 */
package security.antivirus.power.boost.master.clean.endpage.adapter;

import android.content.Context;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

import security.antivirus.power.boost.master.clean.data.endviewsource.model.TypedModel;
import security.antivirus.power.boost.master.clean.device.adapter.OptimizeItemDelegate.ItemClickListener;
import security.antivirus.power.boost.master.clean.device.adapter.RateItemDelegate.RateClickListener;

public class EndPageAdapter extends MultiItemTypeAdapter<TypedModel> {

    public EndPageAdapter(Context context,
                          List<TypedModel> typedList,
                          ItemClickListener itemListener,
                          RateClickListener rateListener,
                          EndNativeDelegate.OnNativeClickListener nativeClickListener,
                          EndAdDelegate.OnAdClickListener adClickListener) {
        super(context, typedList);

        // Each delegate gets its listener before it is registered, and the registered instance is
        // kept for the adapter's lifetime.
        EndAdDelegate adDelegate = new EndAdDelegate();
        adDelegate.setOnAdClickListener(adClickListener);
        addItemViewDelegate(adDelegate);

        EndNativeDelegate endNativeDelegate = new EndNativeDelegate();
        endNativeDelegate.setOnNativeClickListener(nativeClickListener);
        addItemViewDelegate(endNativeDelegate);

        // The records delegate only stores the item and rate listeners, and hands them to every
        // nested EndOptimizeAdapter it creates.
        EndRecordsDelegate mOptimizeDelegate = new EndRecordsDelegate();
        mOptimizeDelegate.setItemClickListener(itemListener);
        mOptimizeDelegate.setRateClickListener(rateListener);
        addItemViewDelegate(mOptimizeDelegate);
    }
}
