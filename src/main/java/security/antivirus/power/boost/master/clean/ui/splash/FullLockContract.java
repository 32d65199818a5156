/*
 * Pairs the smart lock guide screen with a presenter that adds one setter to the lifecycle calls.
 */
package security.antivirus.power.boost.master.clean.ui.splash;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;

public interface FullLockContract {
  interface View2 extends Callback<Presenter> {

  }

  interface Presenter extends Lifecycle {
    void setSmartLockEnabled(boolean enabled);
  }
}
