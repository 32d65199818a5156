/*
 * Declares the view and presenter contract for a screen that animates progress, shows a measured
 * speed, and can open a result page with a name, an SSID and detail lines.
 */
package security.antivirus.power.boost.master.clean.ui.wifi.safe;

import java.util.List;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;

public class WifiResultContract {
  interface View2 extends Callback<Presenter> {
    void startProgressAnimation();

    void showResult(double max);

    void openResultPage(String name, String ssid, List<String> details);

    void setNetworkName(String name);

    void setSpeedVelocity(double velocity);
  }

  interface Presenter extends Lifecycle {
    void onBackPressed();

    void startDetection();

    void stopDetection();
  }
}
