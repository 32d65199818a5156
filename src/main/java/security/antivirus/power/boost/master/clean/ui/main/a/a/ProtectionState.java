/*
 * When real-time protection is enabled, shows the safe-styled optimized status with code 5.
 * Otherwise it hands the holder to ScanPromptState. It is reached only after every earlier state
 * found nothing to report.
 */
package security.antivirus.power.boost.master.clean.ui.main.a.a;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.ui.main.a.MainStatusHolder;
import security.antivirus.power.boost.master.clean.ui.main.a.a.a.StatusDisplay;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;

/**
 * 已开启实时保护, 显示安全样式
 */
public class ProtectionState extends MainState {

    private int statusCode = 5;

    @Override
    public void update(MainStatusHolder holder) {
        // With protection off, the chain does not end here but moves on to the scan prompt.
        if (holder.protectionEnabled) {
            holder.publish(new StatusDisplay.Builder()
                    .applyLevel(0)
                    .setLevel(1)
                    .setTitle(DroidApplication.getContext().getString(R.string.main_fragment_btn_optimized))
                    .setSummary(DroidApplication.getContext().getString(R.string.scan_result_real_time_protection))
                    .build());
            holder.statusCode = statusCode;
            AnalyticsTracker.getUmeng().trackEvent("main_show_scan_status");
        } else {
            // ScanPromptState publishes unconditionally, so this handoff always ends the chain.
            holder.state = new ScanPromptState();
            holder.refresh();
        }
    }

}
