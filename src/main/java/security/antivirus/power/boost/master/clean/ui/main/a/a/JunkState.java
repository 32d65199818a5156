/*
 * When the holder reports junk, shows a risk-styled clean-now status with code 4. It logs events
 * to both analytics trackers. Otherwise it hands the holder to ProtectionState.
 */
package security.antivirus.power.boost.master.clean.ui.main.a.a;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.ui.main.a.MainStatusHolder;
import security.antivirus.power.boost.master.clean.ui.main.a.a.a.StatusDisplay;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;

/**
 * 发现垃圾, 显示风险样式
 */
public class JunkState extends MainState {
    private int statusCode = 4;

    @Override
    public void update(MainStatusHolder holder) {
        if (holder.junkFound) {
            holder.publish(new StatusDisplay.Builder()
                    .applyLevel(1)
                    .setLevel(6)
                    .setTitle(DroidApplication.getContext().getString(R.string.main_fragment_btn_info_junk_found))
                    .setSummary(DroidApplication.getContext().getString(R.string.main_fragment_btn_info_clean_now))
                    .build());
            // Recorded only when this state publishes, so the holder's code always matches the
            // display last sent.
            holder.statusCode = statusCode;
            AnalyticsTracker.getUmeng().trackEvent("main_show_clean_status");
            AnalyticsTracker.getAppsFlyer().trackEvent("\u9996\u9875\u72b6\u6001\u663e\u793a\u5783\u573e");
        } else {
            // Junk is checked before real-time protection, so found junk hides the safe status
            // even when protection is on.
            holder.state = new ProtectionState();
            holder.refresh();
        }
    }
}
