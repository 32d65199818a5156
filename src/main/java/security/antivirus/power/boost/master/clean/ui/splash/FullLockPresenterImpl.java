package security.antivirus.power.boost.master.clean.ui.splash;

import e.i.b_2;

import security.antivirus.power.boost.master.clean.data.settings.FeatureSettings;

public class FullLockPresenterImpl implements FullLockContract.Presenter {

  private FullLockContract.View2 view;
  private FeatureSettings settings;
  private b_2 subscriptions;

  /**
   * The constructor hands itself to the view through setPresenter, so creating it is enough to
   * wire the pair.
   */
  public FullLockPresenterImpl(FeatureSettings settings, FullLockContract.View2 view) {
    this.settings = settings;
    this.view = view;
    this.view.setPresenter(this);
    subscriptions = new b_2();
  }

  @Override public void start() {
  }

  @Override public void stop() {
    // Called from the view's onPause.
    subscriptions.c();
  }

  @Override public void setSmartLockEnabled(boolean enabled) {
    settings.setSafeLock(enabled);
  }

}
