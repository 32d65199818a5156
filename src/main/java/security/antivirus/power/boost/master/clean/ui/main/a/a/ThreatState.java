/*
 * When threats are counted, shows a danger-styled status with code 1. Otherwise it hands the
 * holder to RiskyState.
 */
package security.antivirus.power.boost.master.clean.ui.main.a.a;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.ui.main.a.MainStatusHolder;
import security.antivirus.power.boost.master.clean.ui.main.a.a.a.StatusDisplay;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;

/**
 * 有威胁, 显示危险样式
 */
public class ThreatState extends MainState {
    private int statusCode = 1;

    @Override
    public void update(MainStatusHolder holder) {
        if (holder.threatCount > 0) {
            // The summary count adds threats and risks. For example, 2 threats and 3 risks display
            // 5.
            holder.publish(new StatusDisplay.Builder()
                    .applyLevel(2)
                    .setLevel(3)
                    .setTitle(DroidApplication.getContext().getString(R.string.main_status_danger))
                    .setSummary(DroidApplication.getContext().getString(R.string.main_status_problem_info, (holder.threatCount + holder.riskCount)))
                    .build());
            holder.statusCode = statusCode;
            AnalyticsTracker.getUmeng().trackEvent("main_show_scan_status");
        } else {
            // Only threatCount decides this branch; risks alone are left for RiskyState.
            holder.state = new RiskyState();
            holder.refresh();
        }
    }
}
