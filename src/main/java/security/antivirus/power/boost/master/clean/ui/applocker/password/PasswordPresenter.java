/*
 * Stores a password and its type in app-lock settings. The password goes through the memo-answer
 * getter and setter, and the type goes through the memo-position getter and setter. The
 * constructor null-checks both arguments, then registers itself on the view. Start and stop do
 * nothing.
 */
package security.antivirus.power.boost.master.clean.ui.applocker.password;

import rx.subscriptions.CompositeSubscription;
import security.antivirus.power.boost.master.clean.data.applock.AppLockSettings;

import com.google.common.base.Preconditions;

public class PasswordPresenter implements PasswordContract.Presenter {
    private CompositeSubscription disposables;
    private AppLockSettings settings;
    private PasswordContract.View2 view;

    public PasswordPresenter(AppLockSettings appLockPrefs,
                             PasswordContract.View2 passwordView) {
        settings = Preconditions.checkNotNull(appLockPrefs);
        view = Preconditions.checkNotNull(passwordView);
        disposables = new CompositeSubscription();
        // Called last, so the view receives a presenter whose fields are all set.
        view.setPresenter(this);
    }

    @Override
    public String getPassword() {
        return settings.getMemoAnswer();
    }

    @Override
    public void setPassword(String password) {
        settings.setMemoAnswer(password);
    }

    @Override
    public int getPasswordType() {
        return settings.getMemoPosition();
    }

    @Override
    public void setPasswordType(int passwordType) {
        settings.setMemoPosition(passwordType);
    }

    @Override
    public void start() {}

    @Override
    public void stop() {}

}
