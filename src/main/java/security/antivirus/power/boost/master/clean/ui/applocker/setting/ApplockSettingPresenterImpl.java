/*
 * Backs the settings fragment with AppLockPrefs: each getter and setter reads or writes one
 * preference directly. The wrong-password count is the exception; it is saved after a 400 ms delay
 * and then closes the view's dialog. Creating the presenter registers it with the view, and stop()
 * cancels any save still waiting.
 */
package security.antivirus.power.boost.master.clean.ui.applocker.setting;

import rx.Observable;

import java.util.concurrent.TimeUnit;

import security.antivirus.power.boost.master.clean.data.applock.AppLockPrefs;

public class ApplockSettingPresenterImpl implements ApplockSettingContract.ApplockSettingPresenter {

    private AppLockPrefs                     settingsStore;
    private rx.subscriptions.CompositeSubscription subscriptions;
    private ApplockSettingContract.ApplockSettingView view;

    public ApplockSettingPresenterImpl(AppLockPrefs settingsStore, ApplockSettingContract.ApplockSettingView view) {
        // checkNotNull throws NullPointerException at construction instead of on first use.
        this.settingsStore = com.google.common.base.Preconditions.checkNotNull(settingsStore);
        this.view = com.google.common.base.Preconditions.checkNotNull(view);
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
        // The view is wired as soon as the presenter exists, so nothing else needs to call
        // setPresenter.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
        // clear() unsubscribes pending work but leaves the composite usable, so saves added after
        // a later start still run.
        subscriptions.clear();
    }

    @Override
    public int getWrongPasswordNum() {
        return settingsStore.getIntruderWrongNum();
    }

    /**
     * Writes at once; setWrongPasswordNum reaches it only after the delay.
     */
    public void setWrongPasswordCount(int num) {
        settingsStore.setIntruderWrongNum(num);
    }

    @Override
    public boolean isIntrudersFoundEnabled() {
        return settingsStore.isIntruderSwitchOn();
    }

    @Override
    public void setIntrudersFoundEnabled(boolean b) {
        settingsStore.setIntruderSwitchOn(b);
    }

    @Override
    public int getLockMode() {
        return settingsStore.getUnlockPasswordStyle();
    }

    @Override
    public void setWrongPasswordNum(int num) {
        // The emitted value is ignored. The delay keeps the dialog open briefly with the new
        // choice highlighted, and then the save and the dismissal run on the main thread.
        subscriptions.add(Observable.just("")
                .delay(400L, TimeUnit.MILLISECONDS)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((rx.functions.Action1<String>) s -> {
                    onWrongNumSaved(num, s);
                }));
    }

    /**
     * Runs on the main thread, so dismissDialog can touch the dialog directly.
     */
    private void onWrongNumSaved(int t, String data) {
        setWrongPasswordCount(t);
        view.dismissDialog();
    }

    @Override
    public boolean isPhotoLockEnabled() {
        return settingsStore.isPrivatePhotoLocked();
    }

    @Override
    public void setPhotoLockEnabled(boolean b) {
        settingsStore.setPrivatePhotoLocked(b);
    }

    @Override
    public boolean isPhotoScreenOffLockEnabled() {
        return settingsStore.isPrivatePhotoLockedScreenOff();
    }

    @Override
    public void setPhotoScreenOffLockEnabled(boolean b) {
        settingsStore.setPrivatePhotoLockedScreenOff(b);
    }

    @Override
    public boolean isMessageLockEnabled() {
        return settingsStore.isSafeMessageLocked();
    }

    @Override
    public void setMessageLockEnabled(boolean b) {
        settingsStore.setSafeMessageLocked(b);
    }

    @Override
    public boolean isMessageReLockEnabled() {
        return settingsStore.isSafeMessageLockedScreenOff();
    }

    @Override
    public void setMessageReLockEnabled(boolean b) {
        settingsStore.setSafeMessageLockedScreenOff(b);
    }

    @Override
    public void setChecked(boolean checked) {
        // The checked flag is stored as the screen-visible preference.
        settingsStore.setScreenVisible(checked);
    }

    @Override
    public boolean isChecked() {
        // Returns whether a password is set, not the value last passed to setChecked.
        return settingsStore.isPasswordSet();
    }
}
