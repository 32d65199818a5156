package security.antivirus.power.boost.master.clean.ui.charge;

import security.antivirus.power.boost.master.clean.data.chargesource.ChargeSource;
import security.antivirus.power.boost.master.clean.data.configsource.ConfigSource;

/**
 * Takes the Presenter role of ChargeContract and registers itself with the given View2 in its
 * constructor.
 */
public class ChargePresenter implements ChargeContract.Presenter {

  private ChargeSource chargeSource;

  private ConfigSource configSource;

  private ChargeContract.View2 view;

  public ChargePresenter(ChargeContract.View2 view
      , ChargeSource chargeSource
      , ConfigSource configSource) {
    this.view = view;
    this.chargeSource = chargeSource;
    this.configSource = configSource;

    // All fields are assigned before this call, so the callee already sees a fully set presenter.
    view.setPresenter(this);
  }

  /**
   * start and stop have no effect.
   */
  @Override
  public void start() {

  }

  @Override
  public void stop() {

  }
}
