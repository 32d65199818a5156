package security.antivirus.power.boost.master.clean.ui.charge;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;

/**
 * View2 receives its Presenter through Callback, and Presenter carries the lifecycle calls.
 */
public interface ChargeContract {
  interface View2 extends Callback<ChargeContract.Presenter> {}
  interface Presenter extends Lifecycle {}
}
