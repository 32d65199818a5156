/*
 * Supplies the stored lock type to the verify screen. The constructor null-checks its arguments
 * and then registers itself on the view, which must happen before the view reads the lock type.
 * getLockType returns the settings' unlock-password style unchanged.
 */
package security.antivirus.power.boost.master.clean.ui.applocker.password;

import rx.subscriptions.CompositeSubscription;
import security.antivirus.power.boost.master.clean.data.applock.AppLockSettings;

import com.google.common.base.Preconditions;

public class LockTypePresenter implements LockTypeContract.Presenter {
    private CompositeSubscription disposables;
    private AppLockSettings settings;
    private LockTypeContract.View2 view;

    public LockTypePresenter(AppLockSettings appLockPrefs,
                             LockTypeContract.View2 passwordView) {
        settings = Preconditions.checkNotNull(appLockPrefs);
        view = Preconditions.checkNotNull(passwordView);
        disposables = new CompositeSubscription();
        view.setPresenter(this);
    }

    @Override
    public void start() {}

    @Override
    public void stop() {
        // Clears any held subscriptions and leaves the composite reusable.
        disposables.clear();
    }

    @Override
    public Integer getLockType() {
        return settings.getUnlockPasswordStyle();
    }
}
