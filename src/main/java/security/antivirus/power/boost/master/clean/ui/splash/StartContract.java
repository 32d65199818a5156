/*
 * Splits the launch screen into a view that navigates and animates and a presenter that times the
 * dismissal and reads settings, config and ad ids.
 */
package security.antivirus.power.boost.master.clean.ui.splash;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;

public interface StartContract {
  interface View2 extends Callback<Presenter> {
    void openHome();
    void initPreferences();
    void startSplashAnimation();
    void showAdContent();
    void openSmartLockGuide();
    void openNotifyManagerDialog();

  }

  interface Presenter extends Lifecycle {
    void clearPendingState();
    /**
     * delay is in milliseconds; 0 navigates as soon as the main thread gets the timer result.
     */
    void scheduleAutoDismiss(long delay);
    void setSmartLockEnabled(boolean enabled);
    void cancelScheduledTask();
    void setServiceEnabled(boolean enabled);
    boolean shouldStartService();
    String[] getAdIds();
  }
}
