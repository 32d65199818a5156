/*
 * Backs the forget-password screen by reading and writing stored app-lock preferences. The
 * constructor checks its arguments, then registers itself on the view, so the view already holds a
 * presenter when construction ends. The question index goes through the prefs'
 * unlock-password-style getter and setter, and the answer comes from the memo-answer getter.
 */
package security.antivirus.power.boost.master.clean.ui.applocker.password;

import rx.subscriptions.CompositeSubscription;
import com.quick.android.notifylibrary.helper.NotifyHelper;
import security.antivirus.power.boost.master.clean.data.applock.AppLockPrefs;

import com.google.common.base.Preconditions;

public class ForgetPasswordPresenter implements ForgetPasswordContract.Presenter {
    private CompositeSubscription disposables;
    private AppLockPrefs settings;
    private NotifyHelper notifier;
    private ForgetPasswordContract.View2 view;

    public ForgetPasswordPresenter(AppLockPrefs appLockPrefs,
                                   NotifyHelper notifyHelper,
                                   ForgetPasswordContract.View2 passwordView) {
        // Preconditions throws a NullPointerException here for null settings, before the view is
        // touched.
        settings = Preconditions.checkNotNull(appLockPrefs);
        notifier = notifyHelper;
        view = Preconditions.checkNotNull(passwordView);
        disposables = new CompositeSubscription();
        view.setPresenter(this);
    }

    @Override
    public void start() {}

    @Override
    public void stop() {
        // Unsubscribes everything the composite holds and leaves it usable for a later start.
        disposables.clear();
    }

    @Override
    public int getQuestionIndex() {
        return settings.getUnlockPasswordStyle();
    }

    @Override
    public void setQuestionIndex(int index) {
        settings.setUnlockPasswordStyle(index);
    }

    @Override
    public String getAnswer() {
        return settings.getMemoAnswer();
    }
}
