/*
 * Drives the app lock list. On start it shows the helper's current apps as unlocked and sets the
 * switch and permission hint from the helper's enabled flag. It then streams apps from observeApps
 * on the io scheduler and sorts them into locked and unlocked lists, which reach the view on the
 * main thread once the stream completes. The constructor registers the presenter with the view, so
 * the view must exist first. stop clears the pending stream so a later start can subscribe again.
 */
package security.antivirus.power.boost.master.clean.ui.safemessage;

import rx.Subscriber;

import rx.subscriptions.CompositeSubscription;

import com.google.common.base.Preconditions;
import com.quick.android.notifylibrary.data.NotifyHelper;
import com.quick.android.notifylibrary.manager.model.NotifyAppInfo;

import java.util.ArrayList;
import java.util.List;

import security.antivirus.power.boost.master.clean.util.scheduling.SchedulerProvider;

public class SafeMessageLockPresenter implements SafeMessageLockContract.LockPresenter {

    private final NotifyHelper notifyModel;
    private final SafeMessageLockContract.LockView view;
    private final SchedulerProvider schedulerProvider;
    /**
     * Holds the app stream. clear unsubscribes its members but leaves the composite open for new
     * ones, so start can run again after stop.
     */
    private CompositeSubscription disposables;
    /**
     * True until the first start has subscribed, so only that first load shows the loading
     * indicator.
     */
    private boolean firstLoad = true;

    public SafeMessageLockPresenter(NotifyHelper notifyModel,
                           SafeMessageLockContract.LockView view,
                           SchedulerProvider schedulerProvider) {
        this.notifyModel = Preconditions.checkNotNull(notifyModel);
        this.view = Preconditions.checkNotNull(view);
        this.schedulerProvider = Preconditions.checkNotNull(schedulerProvider);
        disposables = new CompositeSubscription();

        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        // Fills the unlocked list straight away from getApps, so the view is not empty while the
        // stream runs. onCompleted later calls showUnlockedApps again with the sorted list.
        view.showUnlockedApps(new ArrayList<>(notifyModel.getApps()));
        refreshState();
        loadApps();
        // This must come after loadApps. doOnSubscribe runs during the subscribe call, so it still
        // sees true on the first start and false on every later one.
        firstLoad = false;
    }

    @Override
    public void stop() {
        disposables.clear();
    }

    @Override
    public boolean isLockEnabled() {
        return notifyModel.isEnabled();
    }

    @Override
    public void setLockEnabled(boolean enabled) {
        notifyModel.setEnabled(enabled);
    }

    /**
     * Public but not part of the contract, so SafeMessageSettingActivity.loadAppList can call it.
     * The switch and the hint are always opposite: enabled gives a checked switch and a hidden
     * hint.
     */
    public void refreshState() {
        view.setSwitchChecked(notifyModel.isEnabled());
        view.setPermissionHintVisible(!notifyModel.isEnabled());
    }

    @Override
    public void setPassword(String password) {
        notifyModel.setPassword(password);
    }

    @Override
    public void setHintText(String sampleText) {
        notifyModel.setHintText(sampleText);
    }

    /**
     * Loads apps and get their lock statuses.
     */
    private void loadApps() {
        // New lists are made on each call and captured by the subscriber, so every load starts
        // empty. For example, three apps with one locked give one locked and two unlocked.
        List<NotifyAppInfo> lockedApps = new ArrayList<>();
        List<NotifyAppInfo> unlockedApps = new ArrayList<>();

        disposables.add(notifyModel
                .observeApps()
                .subscribeOn(schedulerProvider.io())
                .doOnSubscribe(()->showLoadingIfFirst())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(new Subscriber<NotifyAppInfo>(){

                    @Override
                    public void onCompleted() {
                        // The lists reach the view only here. An error just hides loading and
                        // leaves the lists the view already had.
                        view.showLockedApps(lockedApps);
                        view.showUnlockedApps(unlockedApps);
                        view.setLoadingVisible(false);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.setLoadingVisible(false);
                    }

                    @Override
                    public void onNext(NotifyAppInfo appCard) {
                        // Null items are dropped and land in neither list.
                        if (appCard != null) {
                            if (appCard.isLocked()) {
                                lockedApps.add(appCard);
                            } else {
                                unlockedApps.add(appCard);
                            }
                        }
                    }
                }));
    }

    private void showLoadingIfFirst() {
        if (firstLoad) {
            view.setLoadingVisible(true);
        }
    }
}
