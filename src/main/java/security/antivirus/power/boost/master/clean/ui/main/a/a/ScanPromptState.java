/*
 * Last state in the chain. It always publishes a safe-styled prompt to scan with code 6, so every
 * refresh ends with some display.
 */
package security.antivirus.power.boost.master.clean.ui.main.a.a;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.ui.main.a.MainStatusHolder;
import security.antivirus.power.boost.master.clean.ui.main.a.a.a.StatusDisplay;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;

/**
 * 未开启实时保护时提示立即扫描
 */
public class ScanPromptState extends MainState {

    private int statusCode = 6;

    @Override
    public void update(MainStatusHolder holder) {
        // The setHint call replaces the default hint that the Builder constructor sets. Its
        // position in the chain does not matter because applyLevel never touches the hint.
        holder.publish(new StatusDisplay.Builder()
                .applyLevel(0)
                .setHint(DroidApplication.getContext().getString(R.string.main_btn_txt_anti_virus))
                .setLevel(1)
                .setTitle(DroidApplication.getContext().getString(R.string.main_scan))
                .setSummary(DroidApplication.getContext().getString(R.string.main_fragment_btn_scan_immediately))
                .build());
        holder.statusCode = statusCode;
        AnalyticsTracker.getUmeng().trackEvent("main_show_scan_status");
    }

}
