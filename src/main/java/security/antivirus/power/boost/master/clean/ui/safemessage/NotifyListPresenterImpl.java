package security.antivirus.power.boost.master.clean.ui.safemessage;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.google.common.base.Preconditions;
import com.quick.android.notifylibrary.data.NotifyHelper;
import com.quick.android.notifylibrary.data.model.AppMessages;
import com.quick.android.notifylibrary.data.model.NotifyMessage;
import com.quick.android.notifylibrary.manager.model.NotifyAppInfo;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import security.antivirus.power.boost.master.clean.data.applock.AppLockPrefs;
import security.antivirus.power.boost.master.clean.util.scheduling.SchedulerProvider;

/**
 * Presenter of the safe message list (SafeMessageManagerFragment). Loads the protected messages
 * grouped per app off the main thread and shows them newest app first; removes single messages or
 * a whole app's; the clean button (onStop) drops them all and the end page follows once the
 * fragment's slide-out time (setTimeInterval) has passed. Leaving the screen (refresh) marks the
 * messages as seen.
 */
public class NotifyListPresenterImpl implements SafeMessageAppContract.AppPresenter {

    private final NotifyHelper notifySource;
    private final AppLockPrefs dataSource;
    private final SafeMessageAppContract.AppView view;
    private final SchedulerProvider schedulers;
    private final CompositeSubscription subscriptions;
    private Subscription endPageTimer;
    private boolean loading;
    private boolean enableOffered;

    public NotifyListPresenterImpl(NotifyHelper notifySource,
                                   AppLockPrefs dataSource,
                                   SafeMessageAppContract.AppView view,
                                   SchedulerProvider schedulerProvider) {
        this.notifySource = Preconditions.checkNotNull(notifySource);
        this.dataSource = Preconditions.checkNotNull(dataSource);
        this.view = Preconditions.checkNotNull(view);
        this.schedulers = Preconditions.checkNotNull(schedulerProvider);
        this.subscriptions = new CompositeSubscription();

        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        // While the password lock of safe message is off, the lock is offered once per screen.
        if (!enableOffered && !dataSource.isSafeMessageLocked()) {
            enableOffered = true;
            view.showEnableDialog();
        }
        if (!loading) loadNotifies();
    }

    @Override
    public void stop() {
        loading = false;
        subscriptions.clear();
    }

    @Override
    public void onStart() {
        loadNotifies();
    }

    /**
     * The clean button: pending loads are dropped and every protected message is deleted.
     */
    @Override
    public void onStop() {
        stop();
        notifySource.clearAll();
    }

    /**
     * The view is going: the end page timer is dropped and the messages count as seen.
     */
    @Override
    public void refresh() {
        if (endPageTimer != null) endPageTimer.unsubscribe();
        notifySource.setLastTime(System.currentTimeMillis());
        notifySource.setCount(0);
    }

    /**
     * Shows the end page once this many milliseconds have passed.
     */
    @Override
    public void setTimeInterval(long previousTimeInMillis) {
        if (endPageTimer != null) endPageTimer.unsubscribe();
        endPageTimer = Observable.timer(previousTimeInMillis, TimeUnit.MILLISECONDS, schedulers.computation())
                .observeOn(schedulers.mainThread())
                .subscribe(tick -> view.showEndPage());
    }

    /**
     * Locks these apps: their notifications go to safe message from now on.
     */
    @Override
    public void lockApps(List<NotifyAppInfo> appInfos) {
        for (NotifyAppInfo appInfo : appInfos) {
            notifySource.setPassword(appInfo.getPackageName());
        }
    }

    /**
     * The user removed this app's card: its protected messages are deleted (the app stays locked).
     */
    @Override
    public void lockApp(String packageName) {
        for (AppMessages app : notifySource.loadAppMessages().toBlocking().first()) {
            if (app.getPackageName().equals(packageName)) {
                notifySource.updateMessages(app.getMessages());
            }
        }
        refreshEmptyState();
    }

    @Override
    public void removeMessage(NotifyMessage message) {
        notifySource.deleteMessage(message);
        refreshEmptyState();
    }

    @Override
    public void loadNotifies() {
        loading = true;
        subscriptions.add(notifySource.loadAppMessages()
                .subscribeOn(schedulers.io())
                .doOnSubscribe(() -> {
                    if (loading) view.setLoadingVisible(true);
                })
                .observeOn(schedulers.mainThread())
                .subscribe(this::onNotifiesLoaded, error -> {
                    loading = false;
                    view.setLoadingVisible(false);
                }));
    }

    private void onNotifiesLoaded(List<AppMessages> apps) {
        loading = false;
        // Most recent apps first.
        Collections.sort(apps, (lhs, rhs) -> Long.compare(rhs.getTime(), lhs.getTime()));
        boolean any = !apps.isEmpty();
        view.showNotifies(any, apps);
        showState(any);
        view.setLoadingVisible(false);
    }

    /**
     * After a removal, the title, the empty note and the clean button follow what is left.
     */
    private void refreshEmptyState() {
        subscriptions.add(notifySource.loadAppMessages()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(apps -> showState(!apps.isEmpty()), error -> {
                }));
    }

    private void showState(boolean any) {
        view.setTitleVisible(any);
        view.setNoInfoVisible(!any);
        view.setCleanEnabled(any);
    }
}
