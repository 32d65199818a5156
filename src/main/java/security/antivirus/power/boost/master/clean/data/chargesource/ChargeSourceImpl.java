/*
 * Tracks the current charging session in one ChargeModel and opens the charging dialog with it.
 * startCharging replaces any earlier model with a fresh one. updateBatteryLevel, endCharging and
 * stop change that model and do nothing before the first startCharging.
 */
package security.antivirus.power.boost.master.clean.data.chargesource;

import android.content.Context;

import security.antivirus.power.boost.master.clean.data.chargesource.model.ChargeModel;
import security.antivirus.power.boost.master.clean.ui.charge.ChargingDialogActivity;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;

public class ChargeSourceImpl implements ChargeSource {
    private ChargeModel chargeModel;
    private Context context;

    public ChargeSourceImpl(Context context) {
        this.context = context;
    }

    @Override
    public void startCharging(long time, int level) {
        this.chargeModel = new ChargeModel();
        this.chargeModel.setStartTime(time);
        this.chargeModel.setStartLevel(level);
        this.chargeModel.setTracking(true);
    }

    @Override
    public void updateBatteryLevel(int level) {
        if (this.chargeModel != null) {
            this.chargeModel.setLevel(level);
        }
    }

    @Override
    public void endCharging(long time, int level) {
        if (this.chargeModel != null) {
            this.chargeModel.setEndTime(time);
            this.chargeModel.setEndLevel(level);
        }
    }

    @Override
    public void stop() {
        if (this.chargeModel != null) {
            this.chargeModel.setTracking(false);
        }
    }

    @Override
    public boolean isTracking() {
        // Reports the model's charging flag, not its tracking flag; setStartTime turns that flag
        // on and setEndTime turns it off.
        if (this.chargeModel != null) {
            return this.chargeModel.isCharging();
        }
        return false;
    }

    @Override
    public boolean isDialogNeeded() {
        if (this.chargeModel == null) {
            return false;
        }
        // True while either flag is on. After endCharging it stays true until stop, and stop alone
        // leaves it true while still charging.
        if (this.chargeModel.isTracking() || this.chargeModel.isCharging()) {
            return true;
        }
        return false;
    }

    @Override
    public void showDialog() {
        // Both analytics events are sent before the dialog activity is started with the current
        // model.
        AnalyticsTracker.getUmeng().trackEvent("charge_dialog_show");
        AnalyticsTracker.getAppsFlyer().trackEvent("\u5145\u7535\u76d1\u89c6\u5668\u5f39\u7a97\u51fa\u73b0");
        ChargingDialogActivity.start(this.context, this.chargeModel);
    }
}
