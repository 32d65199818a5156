/*
 * Implements the search presenter by forwarding most calls to SearchRepositoryImpl or
 * AppLockSettings and relaying results to the view. The constructor registers itself with the
 * view, and start pushes the repository count to the view as progress. loadSearchResult runs one
 * repository call off the main thread and reports completion back on it. Pending loads live in a
 * CompositeSubscription that stop clears, and an active flag gates the shown and hidden callbacks.
 */
package security.antivirus.power.boost.master.clean.ui.browser.search;

import android.text.TextUtils;

import com.google.common.base.Preconditions;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;
import security.antivirus.power.boost.master.clean.data.applock.AppLockSettings;
import security.antivirus.power.boost.master.clean.data.configsource.ConfigSource;
import security.antivirus.power.boost.master.clean.data.search2.SearchRepositoryImpl;
import security.antivirus.power.boost.master.clean.util.scheduling.AppSchedulers;

public class BrowseSearchPresenterImpl implements BrowseSearchContract.BrowseSearchPresenter {

    private SearchRepositoryImpl searchRepository;

    private ConfigSource configSource;

    private AppLockSettings appLockSettings;

    private BrowseSearchContract.BrowseSearchView view;

    private CompositeSubscription subscriptions;

    private boolean active;

    /**
     * All four dependencies are checked non-null and stored before the presenter passes itself to
     * view.accept, so a view that calls back at once sees every field set.
     */
    public BrowseSearchPresenterImpl(SearchRepositoryImpl searchRepository, ConfigSource configSource, AppLockSettings appLockSettings, BrowseSearchContract.BrowseSearchView view) {
        this.searchRepository = Preconditions.checkNotNull(searchRepository);
        this.configSource = Preconditions.checkNotNull(configSource);
        this.appLockSettings = Preconditions.checkNotNull(appLockSettings);
        this.view = Preconditions.checkNotNull(view);
        this.subscriptions = new CompositeSubscription();
        this.view.accept(this);
    }

    @Override
    public void start() {
        updateProgress();
    }

    @Override
    public void stop() {
        // clear unsubscribes pending loads but leaves the composite usable, so later loads still
        // work after stop. A load cancelled this way never calls onSearchFinished.
        this.subscriptions.clear();
    }

    @Override
    public boolean isSearchEnabled() {
        return searchRepository.isFirstRun();
    }

    @Override
    public void setSearchEnabled(boolean enabled) {
        searchRepository.setAutoScan(enabled);
    }

    @Override
    public boolean isAutoSave() {
        return searchRepository.isScanning();
    }

    @Override
    public void setAutoSave(boolean autoSave) {
        searchRepository.setDarkMode(autoSave);
    }

    @Override
    public void loadSearchResult(final String deviceId, final String text, final boolean isCollect) {
        // The repository call runs on the computation scheduler and is observed on the main
        // thread, so onSearchFinished reaches the view on the UI thread. The emitted string is not
        // used.
        subscriptions.add(searchRepository.addBookmark(deviceId, text, isCollect)
                .subscribeOn(AppSchedulers.getInstance().computation())
                .observeOn(AppSchedulers.getInstance().mainThread())
                .subscribe((Action1<String>) value -> onResultReceived(value)));
    }

    private void onResultReceived(String value) {
        view.onSearchFinished();
    }

    @Override
    public void saveKeyword(String text) {
        this.searchRepository.removeBookmark(text);
    }

    /**
     * Not part of the contract. It records the repository value that getLastSyncTime reads back
     * and clearHistory resets.
     */
    public void release() {
        searchRepository.recordSearchClickHomeTime();
    }

    @Override
    public Long getLastSyncTime() {
        return searchRepository.getSearchClickHomeTime();
    }

    @Override
    public void clearHistory() {
        searchRepository.clearSearchClickHomeTime();
    }

    @Override
    public boolean hasNoSearchEngine() {
        // TextUtils.isEmpty treats null and the empty string alike, so an unset memo answer also
        // returns true.
        return TextUtils.isEmpty(appLockSettings.getMemoAnswer());
    }

    @Override
    public String getSearchUrl(boolean isCollect, String deviceId) {
        // The repository's stored device id goes in as the url argument, alongside the caller's
        // deviceId and flag, to formatMessage.
        String url = searchRepository.getDeviceId();
        return searchRepository.formatMessage(isCollect, url, deviceId);
    }

    @Override
    public boolean isValidUrl(String url) {
        return searchRepository.isBookmarked(url);
    }

    private void updateProgress() {
        view.setProgress(searchRepository.getCount());
    }

    @Override
    public boolean isActive() {
        return this.active;
    }

    /**
     * Changes the flag without notifying the view, so after setActive(true) a following show()
     * does nothing.
     */
    @Override
    public void setActive(boolean active) {
        this.active = active;
    }

    // Notifies the view only when the active state actually changes.
    @Override
    public void show() {
        if (!this.active) {
            this.active = true;
            view.onShown();
        }
    }

    @Override
    public void hide() {
        // Mirrors show: from active true, hide sets false and calls onHidden once, and a second
        // hide does nothing.
        if (this.active) {
            this.active = false;
            view.onHidden();
        }
    }
}
