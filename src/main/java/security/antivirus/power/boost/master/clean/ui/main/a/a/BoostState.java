/*
 * When the holder says a boost is needed, shows a danger-styled phone-boost status with code 3. It
 * records the event with both analytics trackers. Otherwise it passes the holder on to JunkState.
 */
package security.antivirus.power.boost.master.clean.ui.main.a.a;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.ui.main.a.MainStatusHolder;
import security.antivirus.power.boost.master.clean.ui.main.a.a.a.StatusDisplay;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;

/**
 * 需要加速, 显示危险样式
 */
public class BoostState extends MainState {

    private int statusCode = 3;

    @Override
    public void update(MainStatusHolder holder) {
        if (holder.boostNeeded) {
            // The summary's placeholder is filled with the fixed text "80%" rather than a value
            // taken from the holder.
            holder.publish(new StatusDisplay.Builder()
                    .applyLevel(2)
                    .setLevel(5)
                    .setTitle(DroidApplication.getContext().getString(R.string.main_fragment_phone_boost))
                    .setSummary(DroidApplication.getContext().getString(R.string.main_fragment_phone_boost_info, "80%"))
                    .build());
            holder.statusCode = statusCode;
            AnalyticsTracker.getUmeng().trackEvent("main_show_boost_status");
            AnalyticsTracker.getAppsFlyer().trackEvent("\u9996\u9875\u72b6\u6001\u663e\u793a\u52a0\u901f");
        } else {
            // Setting holder.state before refresh() makes the refresh dispatch to JunkState
            // instead of coming back here.
            holder.state = new JunkState();
            holder.refresh();
        }
    }

}
