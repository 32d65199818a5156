package security.antivirus.power.boost.master.clean.ui.charge;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;

/**
 * Presenter receives its View2 through Callback, and View2 carries the lifecycle calls.
 */
public interface ChargeContract {
  interface Presenter extends Callback<ChargeContract.View2> {}
  interface View2 extends Lifecycle {}
}
