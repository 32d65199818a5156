/*
 * Reuses OptimizeItemDelegate's binding and click handling, and only swaps in the end-page row
 * layout.
 */
package security.antivirus.power.boost.master.clean.endpage.adapter;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.device.adapter.OptimizeItemDelegate;

public class EndOptimizeItemDelegate extends OptimizeItemDelegate {

    public EndOptimizeItemDelegate(ItemClickListener listener) {
        super(listener);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.end_native_optimize_item_view;
    }
}
