/*
 * When the device has gone three or more days without a scan, shows a risk-styled status with code
 * 7 and the day count. Otherwise it passes the holder to BoostState.
 */
package security.antivirus.power.boost.master.clean.ui.main.a.a;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.ui.main.a.MainStatusHolder;
import security.antivirus.power.boost.master.clean.ui.main.a.a.a.StatusDisplay;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;

/**
 * 3天及以上未扫描设备, 显示风险样式
 */
public class LongUnscannedState extends MainState {
    private int statusCode = 7;

    @Override
    public void update(MainStatusHolder holder) {
        // The threshold is inclusive. For example, daysSinceScan 2 falls through to BoostState,
        // while 5 shows this status with "5" in the summary.
        if (holder.daysSinceScan >= 3L) {
            holder.publish(new StatusDisplay.Builder()
                    .applyLevel(1)
                    .setLevel(4)
                    .setTitle(DroidApplication.getContext().getString(R.string.main_fragment_btn_suspicious))
                    .setSummary(DroidApplication.getContext().getString(R.string.main_status_risky_days_not_scan,
                            String.valueOf(holder.daysSinceScan)))
                    .build());
            holder.statusCode = statusCode;
            AnalyticsTracker.getUmeng().trackEvent("main_show_scan_status");
        } else {
            holder.state = new BoostState();
            holder.refresh();
        }
    }
}
