/*
 * Declares the contract between WifiSpeedPresenter and its view: the presenter reports each stage
 * of a Wi-Fi check through paired show methods, and then either a risk result or a speed result.
 */
package security.antivirus.power.boost.master.clean.ui.wifi.safe;

import java.util.List;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;
import security.antivirus.power.boost.master.clean.data.wifisource.model.WifiCheckResult;

public class WifiSpeedContract {

  /**
   * For each stage the presenter calls one show method with that stage's WifiCheckResult when the
   * stage starts, and a different one with the outcome when it ends.
   */
  interface View2 extends Callback<Presenter> {
    void setScanning(boolean show);
    void showNoConnection();
    void showDhcpCheck(WifiCheckResult item);
    void showSpeedCheck(WifiCheckResult item);
    void showSpeedValue(double speed);
    void showSpeedProgress(double progress);
    void showSpeedFinished();
    void setResultVisible(boolean show);
    void showResult(String title, String message, List<String> items);
    void showLoading();
    void hideLoading();
    void stopLoading();
    void showSsid(String ssid);
    void showConnectivityCheck(WifiCheckResult item);
    void showConnectionResult(WifiCheckResult item);
    void showCaptivePortalCheck(WifiCheckResult item);
    void showInternetCheck(WifiCheckResult item);
    void showDnsCheck(WifiCheckResult item);
    void showSecurityCheck(WifiCheckResult item);
    void showEncryptionCheck(WifiCheckResult item);
    void showGatewayCheck(WifiCheckResult item);
    void showPortCheck(WifiCheckResult item);
    void showSignalCheck(WifiCheckResult item);

    /**
     * Called at the top of every start call, before any stage is launched.
     */
    void resetView();

    /**
     * The presenter calls this whenever a problem is recorded.
     */
    void showRiskBackground();
  }

  /**
   * In WifiSpeedPresenter, onNoConnection cancels all stages and reports no connection, while
   * onRetry only clears the repository's items.
   */
  interface Presenter extends Lifecycle {
    void onNoConnection();

    void onRetry();

    void cancelAll();
  }
}
