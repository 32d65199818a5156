/*
 * Renders list rows of type 1 as a rating card showing protection days, scan count and found
 * problems from a DeviceRateItem. Tapping the card or its button records the same analytics event,
 * opens the app's own store listing through MarketUtil, and then notifies RateClickListener. Rows
 * of type 1 that are not a DeviceRateItem are left unfilled.
 */
package security.antivirus.power.boost.master.clean.device.adapter;

import android.view.View;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.ad.model.BaseAdModel;
import security.antivirus.power.boost.master.clean.data.ad.model.DeviceRateItem;
import security.antivirus.power.boost.master.clean.util.MarketUtil;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;

/**
 * 设备优化列表中的条目
 */
public class RateItemDelegate implements ItemViewDelegate<BaseAdModel> {
    private RateClickListener listener;

    public RateItemDelegate(RateClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isForViewType(BaseAdModel item, int position) {
        // Type 1 separates this card from the optimization items, which use type 0.
        return item.getType() == 1;
    }

    @Override public void convert(ViewHolder holder, final BaseAdModel ori_item, int position) {
        if (ori_item instanceof DeviceRateItem) {
            final DeviceRateItem item = (DeviceRateItem) ori_item;
            // Each count is turned into a String before formatting, so the resource placeholders
            // receive text; for example 5 protect days becomes "5".
            holder.setText(R.id.device_optimize_rate_protect_txt, DroidApplication.getAppContext().getString(R.string.device_optimize_item_protect_days,item.getProtectDays()+""));

            holder.setText(R.id.device_optimize_rate_scan_txt, DroidApplication.getContext().getString(R.string.device_optimize_item_scan_times,item.getScanTimes()+""));

            holder.setText(R.id.device_optimize_rate_problems_txt, DroidApplication.getContext().getString(R.string.device_header_found_problems_num,item.getProblemCount()+""));

            // The row and the button run identical handlers, so each tap is tracked once,
            // whichever view is hit.
            holder.setOnClickListener(R.id.device_optimize_rate_root, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Tracking and opening the market happen before the listener call, and they
                    // run even when no listener is set.
                    AnalyticsTracker.getUmeng().trackEvent("liftpage_click_rate");
                    MarketUtil.openMarket(DroidApplication.getAppContext().getPackageName());
                    if (listener != null) {
                        listener.onRateClick(item);
                    }
                }
            });
            holder.setOnClickListener(R.id.device_optimize_rate_btn, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AnalyticsTracker.getUmeng().trackEvent("liftpage_click_rate");
                    MarketUtil.openMarket(DroidApplication.getAppContext().getPackageName());
                    if (listener != null) {
                        listener.onRateClick(item);
                    }
                }
            });

        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.device_optimize_rate_item;
    }

    public interface RateClickListener {
        void onRateClick(DeviceRateItem item);
    }

}
