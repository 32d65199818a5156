/*
 * Loads, orders and saves the app-lock list for the manager view, and stores single and bulk lock
 * changes and the intruder and lock switches in AppLockPrefs. start() runs a chain: launchable
 * apps, then locked packages, then sortLockedPackages emits each Security item. The items are
 * collected, saveLockedPackages runs, and only when it completes does the view get showApps. Each
 * step works on the computation scheduler and delivers on the main thread. Later steps and all
 * save calls join mSubscriptions, which stop() clears, while the first step is kept in
 * mAppsSubscription and is cancelled only by cancelLoading.
 */
package security.antivirus.power.boost.master.clean.ui.applocker.manager;

import android.text.TextUtils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

import security.antivirus.power.boost.master.clean.data.Security;
import security.antivirus.power.boost.master.clean.data.applock.AppLockPrefs;
import security.antivirus.power.boost.master.clean.util.scheduling.AppSchedulers;

public class ApplockManagerPresenter implements ApplockManagerContract.Presenter {
    private AppLockPrefs mDataSource;
    private ApplockManagerContract.View2 mView;
    /**
     * Cleared by stop(). RxJava's clear() unsubscribes the members but leaves the composite usable
     * for later additions, unlike unsubscribe().
     */
    private rx.subscriptions.CompositeSubscription mSubscriptions;
    /**
     * Passed to saveLockedPackages when the list is built; it stays false unless setSelectAll
     * changes it.
     */
    private boolean mSelectAll;
    private Subscription mAppsSubscription;
    /**
     * Gates start(): false means the next start() reloads. It becomes true as soon as the load is
     * started, not when it finishes.
     */
    private boolean mDataLoaded;

    public ApplockManagerPresenter(AppLockPrefs dataSources, ApplockManagerContract.View2 view) {
        mDataSource = com.google.common.base.Preconditions.checkNotNull(dataSources);
        mView = com.google.common.base.Preconditions.checkNotNull(view);
        mSubscriptions = new rx.subscriptions.CompositeSubscription();
        mView.accept(this);
    }

    @Override
    public void setDataLoaded(boolean isLoad) {
        mDataLoaded = isLoad;
    }

    @Override
    public void setSelectAll(boolean selectAll) {
        mSelectAll = selectAll;
    }

    @Override
    public void loadApps() {
        // The locked-package list is read when loadApps is called and emitted as one list; only
        // its size reaches the view.
        Subscription subscription = Observable.from(mDataSource
                .getLockedPackages())
                .toList()
                .subscribeOn(AppSchedulers.getInstance().computation())
                .observeOn(AppSchedulers.getInstance().mainThread())
                .subscribe((rx.functions.Action1<List>) list -> onAppsLoaded(list));
        mSubscriptions.add(subscription);
    }

    private void onAppsLoaded(List<String> lockedPaths) {
        mView.showAppCount(lockedPaths.size());
    }

    @Override
    public void updateLockPassword(boolean isLock, String selectPath) {
        // An empty or null path is ignored and nothing is saved.
        if (!TextUtils.isEmpty(selectPath)) {
            // doOnSubscribe fires when the subscription is made, so onDataChanged reaches the view
            // before toggleLockedApp produces its result. The size of the resulting list then goes
            // to showLockedCount.
            Subscription subscription = mDataSource.toggleLockedApp(isLock, selectPath)
                    .subscribeOn(AppSchedulers.getInstance().computation())
                    .doOnSubscribe(() -> onPasswordSaved())
                    .subscribeOn(AppSchedulers.getInstance().mainThread())
                    .observeOn(AppSchedulers.getInstance().mainThread())
                    .subscribe((rx.functions.Action1<List<String>>) list -> onLockedAppsCount(list));
            mSubscriptions.add(subscription);
        }
    }

    private void onPasswordSaved() {
        mView.onDataChanged();
    }

    private void onLockedAppsCount(List<String> lockedPaths) {
        mView.showLockedCount(lockedPaths.size());
    }

    @Override
    public void lockSelectedApps(boolean lockAll, List<Security> apps) {
        // Saves the given apps as all locked or all unlocked. The view hears onDataChanged on
        // subscription and hideLoading only when the save completes, while an error just prints
        // its stack trace.
        Subscription subscription = mDataSource.saveLockedApps(lockAll, apps)
                .subscribeOn(AppSchedulers.getInstance().computation())
                .doOnSubscribe(() -> onLockAppsDone())
                .subscribeOn(AppSchedulers.getInstance().mainThread())
                .observeOn(AppSchedulers.getInstance().mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override public void onCompleted() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                    }
                });
        mSubscriptions.add(subscription);
    }

    private void onLockAppsDone() {
        mView.onDataChanged();
    }

    @Override
    public String getPassword() {
        return mDataSource.getMemoAnswer();
    }

    @Override
    public void start() {
        if (!mDataLoaded) {
            loadIntruders();
            mDataLoaded = true;
        }
    }

    @Override
    public void stop() {
        mSubscriptions.clear();
    }

    private void loadIntruders() {
        // Drops any earlier launchable-app load that is still running, so two chains do not both
        // reach showApps.
        cancelLoading();
        // doOnSubscribe tells the view onDataChanged when the load begins, before any list
        // arrives. The subscription is kept outside the composite, so stop() does not cancel it.
        mAppsSubscription = mDataSource.loadLaunchableApps()
                .subscribeOn(AppSchedulers.getInstance().computation())
                .doOnSubscribe(() -> onIntruderLoadDone())
                .observeOn(AppSchedulers.getInstance().mainThread())
                .subscribe((rx.functions.Action1<List<String>>) list -> loadLockedPaths(list));
    }

    private void onIntruderLoadDone() {
        mView.onDataChanged();
    }

    @Override
    public void cancelLoading() {
        if (mAppsSubscription != null && !mAppsSubscription.isUnsubscribed()) {
            mAppsSubscription.unsubscribe();
        }
    }

    private void loadLockedPaths(List<String> absoluteKnownLaunchedPaths) {
        // The launchable list from the previous step is carried in the lambda, so both lists reach
        // lockPaths together.
        Subscription subscription = mDataSource.loadLockedPackages()
                .subscribeOn(AppSchedulers.getInstance().computation())
                .observeOn(AppSchedulers.getInstance().mainThread())
                .subscribe((rx.functions.Action1<List<String>>) lockedPackagePaths ->
                        onLockedPathsLoaded(absoluteKnownLaunchedPaths, lockedPackagePaths));
        mSubscriptions.add(subscription);
    }

    private void onLockedPathsLoaded(List<String> absoluteKnownLaunchedPaths, List<String> lockedPackagePaths) {
        lockPaths(absoluteKnownLaunchedPaths, lockedPackagePaths);
    }

    private void lockPaths(List<String> absoluteKnownLaunchedPaths, List<String> lockedPackagePaths) {
        // Filled by onNext on the main thread and handed on only in onCompleted, so the view gets
        // the whole ordered list at once; an error ends the chain with nothing shown.
        List<Security> apps = new ArrayList<>();
        Subscription applicationSubscription = mDataSource
                .sortLockedPackages(absoluteKnownLaunchedPaths, lockedPackagePaths)
                .subscribeOn(AppSchedulers.getInstance().computation())
                .observeOn(AppSchedulers.getInstance().mainThread())
                .subscribe(new Subscriber<Security>() {
                    @Override public void onCompleted() {
                        saveLockedApps(lockedPackagePaths, apps, mSelectAll);
                    }

                    @Override public void onNext(Security item) {
                        apps.add(item);
                    }

                    @Override public void onError(Throwable e) {
                    }
                });
        mSubscriptions.add(applicationSubscription);
    }

    private void saveLockedApps(List<String> lockedPackagePaths, final List<Security> apps, boolean allSelected) {
        Subscription subscription = mDataSource.saveLockedPackages(lockedPackagePaths, allSelected)
                .subscribeOn(AppSchedulers.getInstance().computation())
                .observeOn(AppSchedulers.getInstance().mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override public void onCompleted() {
                        // apps is the list collected in lockPaths, and the count is the size of
                        // the locked-path list from loadLockedPackages.
                        mView.showApps(apps, lockedPackagePaths.size());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(String s) {
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 偷窥者
     */

    @Override
    public boolean isIntrudersEnabled() {
        // Intruder and lock switches live in AppLockPrefs, so these methods read and write them
        // directly without subscriptions.
        return mDataSource.isIntruderSwitchOn();
    }

    @Override
    public void setIntrudersEnabled(boolean enabled) {
        mDataSource.setIntruderSwitchOn(enabled);
    }

    @Override
    public int getIntruderCount() {
        return mDataSource.getIntruderNewPhotoCount();
    }

    @Override
    public void setAppLockEnabled(boolean enabled) {
        // The lock-enabled state maps to the store's no-action usage access flag; the fragment's
        // permission dialogs turn it off on failure.
        mDataSource.setNoActionUsageAccess(enabled);
    }

    @Override
    public boolean isLockEnabled() {
        return mDataSource.isNoActionUsageAccess();
    }
}
