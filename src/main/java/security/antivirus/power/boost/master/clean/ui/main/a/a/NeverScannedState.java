/*
 * Entry of the status chain. When vulnerabilityCount is zero or less, shows the risk-styled
 * never-scanned status with code 0. A positive count goes on to ThreatState.
 */
package security.antivirus.power.boost.master.clean.ui.main.a.a;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.ui.main.a.MainStatusHolder;
import security.antivirus.power.boost.master.clean.ui.main.a.a.a.StatusDisplay;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;

/**
 * 从未扫描过设备, 显示风险样式
 */
public class NeverScannedState extends MainState {
    /**
     * Public, unlike the other states' codes, but used the same way: copied into holder.statusCode
     * on publish.
     */
    public int statusCode = 0;

    @Override
    public void update(MainStatusHolder holder) {
        // Negative counts are treated like 0 and also show this status.
        if (holder.vulnerabilityCount <= 0) {
            holder.publish(new StatusDisplay.Builder()
                    .applyLevel(1)
                    .setLevel(2)
                    .setTitle(DroidApplication.getContext().getString(R.string.main_status_risky))
                    .setSummary(DroidApplication.getContext().getString(R.string.main_status_risky_info_never))
                    .build());
            holder.statusCode = statusCode;
            AnalyticsTracker.getUmeng().trackEvent("main_show_scan_status");
        } else {
            holder.state = new ThreatState();
            holder.refresh();
        }
    }
}
