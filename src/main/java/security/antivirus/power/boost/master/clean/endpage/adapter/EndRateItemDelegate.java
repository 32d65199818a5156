/*
 * Reuses RateItemDelegate's binding and click listener, and only swaps in the end-page rate row
 * layout.
 */
package security.antivirus.power.boost.master.clean.endpage.adapter;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.device.adapter.RateItemDelegate;

public class EndRateItemDelegate extends RateItemDelegate {
    public EndRateItemDelegate(RateClickListener listener) {
        super(listener);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.end_native_optimize_rate_item;
    }
}
