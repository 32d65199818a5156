/*
 * When any risk is counted, shows a risk-styled scan-now status with code 2. Otherwise it passes
 * the holder to LongUnscannedState. Threats are checked before this state, so a risk is shown only
 * when there are none.
 */
package security.antivirus.power.boost.master.clean.ui.main.a.a;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.ui.main.a.MainStatusHolder;
import security.antivirus.power.boost.master.clean.ui.main.a.a.a.StatusDisplay;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;

/**
 * 存在风险, 显示风险样式
 */
public class RiskyState extends MainState {
    private int statusCode = 2;

    @Override
    public void update(MainStatusHolder holder) {
        //检测到风险
        if (holder.riskCount > 0) {
            // Uses the same title and level 2 as the never-scanned status, with a different
            // summary.
            holder.publish(new StatusDisplay.Builder()
                    .applyLevel(1)
                    .setLevel(2)
                    .setTitle(DroidApplication.getContext().getString(R.string.main_status_risky))
                    .setSummary(DroidApplication.getContext().getString(R.string.main_status_safe_hint_scan_now))
                    .build());
            holder.statusCode = statusCode;
            AnalyticsTracker.getUmeng().trackEvent("main_show_scan_status");
        } else {
            // Zero or negative riskCount both fall through.
            holder.state = new LongUnscannedState();
            holder.refresh();
        }
    }
}
