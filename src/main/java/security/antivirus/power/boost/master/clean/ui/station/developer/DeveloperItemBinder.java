/*
 * Binds each billing item to a radio button row and passes clicks on that button to an optional
 * listener, along with the item and its position. The adapter uses this delegate for every item,
 * because isForViewType accepts all of them. The button's label and checked state are read from
 * the item each time a row is bound.
 */
package security.antivirus.power.boost.master.clean.ui.station.developer;

import android.view.View;
import android.widget.RadioButton;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.util.billing.BillingItem;

public class DeveloperItemBinder implements ItemViewDelegate<BillingItem>
{
    /**
     * Null until setClickListener is called, and clicks are ignored while it stays null.
     */
    private DeveloperItemBinder.OnDeveloperClickListener clickListener;

    /**
     * Returns this, so the binder can be built and configured in one expression, as
     * DeveloperListAdapter does.
     */
    public DeveloperItemBinder setClickListener(DeveloperItemBinder.OnDeveloperClickListener clickListener)
    {
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public void convert(ViewHolder holder, final BillingItem item, final int position)
    {
        RadioButton radioButton = (RadioButton)holder.getView(R.id.google_pay_developer_rb);
        radioButton.setText(item.getLabel());
        radioButton.setChecked(item.isChecked());
        // The listener field is read when the click happens, not when the row is bound. A listener
        // set later still receives clicks from rows already on screen. The position passed on is
        // the one captured at bind time.
        radioButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(clickListener != null)
                {
                    clickListener.onDeveloperClick(item, position);
                }

            }
        });
    }

    @Override
    public int getItemViewLayoutId()
    {
        return R.layout.google_pay_developer_item;
    }

    @Override
    public boolean isForViewType(BillingItem t, int i)
    {
        // Always true, so this delegate is the only one needed and every item uses the same row
        // layout.
        return true;
    }

    public interface OnDeveloperClickListener
    {
        void onDeveloperClick(BillingItem data, int position);
    }
}
