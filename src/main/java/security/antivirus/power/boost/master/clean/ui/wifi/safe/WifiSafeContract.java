/*
 * Declares the view and presenter contract for a Wi-Fi status screen; WifiSafePresenter drives
 * these setters and calls showCheckTimeout once from its timer.
 */
package security.antivirus.power.boost.master.clean.ui.wifi.safe;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;

public class WifiSafeContract {
  interface View2 extends Callback<Presenter> {
    void setSsid(String ssid);
    void setSignalLevel(int progress);
    void setConnected(boolean connected);
    void setScanning(boolean scanning);
    void setWarningVisible(boolean visible);
    void showCheckTimeout();
    void setNetworkName(String s);
    void setSecurityType(String s);
  }

  interface Presenter extends Lifecycle {
    /**
     * Switches the screen to the disconnected state and drops pending work.
     */
    void onDisconnected();
    void onRelease();
  }
}
