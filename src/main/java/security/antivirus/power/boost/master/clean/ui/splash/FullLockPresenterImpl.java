/*
 * Presenter for the smart lock guide that writes the user's choice to FeatureSettings. Its
 * constructor registers it on the view, so creating it connects both sides. start does nothing,
 * and stop clears its subscription set.
 */
package security.antivirus.power.boost.master.clean.ui.splash;

import rx.subscriptions.CompositeSubscription;

import security.antivirus.power.boost.master.clean.data.settings.FeatureSettings;

public class FullLockPresenterImpl implements FullLockContract.Presenter {

  private FullLockContract.View2 view;
  private FeatureSettings settings;
  private CompositeSubscription subscriptions;

  public FullLockPresenterImpl(FeatureSettings settings, FullLockContract.View2 view) {
    this.settings = settings;
    this.view = view;
    this.view.setPresenter(this);
    subscriptions = new CompositeSubscription();
  }

  @Override public void start() {
  }

  @Override public void stop() {
    subscriptions.clear();
  }

  @Override public void setSmartLockEnabled(boolean enabled) {
    // The view only ever passes true.
    settings.setSafeLock(enabled);
  }

}
