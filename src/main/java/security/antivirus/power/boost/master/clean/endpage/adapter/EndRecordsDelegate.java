/*
 * Binds a type-4 row that is itself a vertical RecyclerView of scan records. Each convert builds a
 * new EndOptimizeAdapter over the ScanRecordsModel's records and passes along the item and rate
 * listeners stored by the two fluent setters. Those setters must run before rows are bound,
 * because the stored values are copied into each new nested adapter.
 */
package security.antivirus.power.boost.master.clean.endpage.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.endviewsource.model.ScanRecordsModel;
import security.antivirus.power.boost.master.clean.data.endviewsource.model.TypedModel;
import security.antivirus.power.boost.master.clean.device.adapter.OptimizeItemDelegate.ItemClickListener;
import security.antivirus.power.boost.master.clean.device.adapter.RateItemDelegate.RateClickListener;

public class EndRecordsDelegate implements ItemViewDelegate<TypedModel> {

    private ItemClickListener itemClickListener;
    private RateClickListener rateClickListener;

    @Override
    public boolean isForViewType(TypedModel typedModel, int i) {
        // Type 4 selects this delegate in EndPageAdapter.
        return typedModel.getType() == 4;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.common_recycler;
    }

    @Override
    public void convert(ViewHolder holder, TypedModel item, int position) {
        // Non-ScanRecordsModel items return without setting a layout manager or adapter.
        if (item == null || !(item instanceof ScanRecordsModel)) {
            return;
        }
        ScanRecordsModel model = (ScanRecordsModel) item;
        RecyclerView mRecyclerView = (RecyclerView) holder.getView(R.id.common_recycler);
        Context mContext = DroidApplication.getAppContext();
        // The nested list gets a fresh LinearLayoutManager on every bind, built from the
        // application context.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The records list is passed straight to the nested adapter. The listener values are those
        // stored at bind time, so setting a listener later does not reach adapters already
        // created.
        EndOptimizeAdapter adapter = new EndOptimizeAdapter(mContext,
                model.getRecords(),
                itemClickListener,
                rateClickListener);
        mRecyclerView.setAdapter(adapter);
    }

    public EndRecordsDelegate setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }

    public EndRecordsDelegate setRateClickListener(RateClickListener listener) {
        this.rateClickListener = listener;
        return this;
    }
}
