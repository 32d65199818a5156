/*
 * Shows billing items in a recycler view as radio button rows, using one delegate that receives
 * the click listener given to the constructor.
 */
package security.antivirus.power.boost.master.clean.ui.station.developer;

import android.content.Context;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

import security.antivirus.power.boost.master.clean.util.billing.BillingItem;

public class DeveloperListAdapter extends MultiItemTypeAdapter<BillingItem>
{
    public DeveloperListAdapter(Context context, List<BillingItem> items, DeveloperItemBinder.OnDeveloperClickListener clickListener)
    {
        super(context, items);
        // The delegate is registered during construction, so it exists before any row is bound.
        addItemViewDelegate(new DeveloperItemBinder().setClickListener(clickListener));
    }
}
