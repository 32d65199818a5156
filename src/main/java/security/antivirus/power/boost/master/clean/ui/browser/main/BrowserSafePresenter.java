/*
 * Connects the browser-safe screen's view to ApiService and the lock settings. The constructor
 * registers itself as the view's presenter. start pushes the initial banner groups, content
 * sections, search offset, search-bar visibility and more-button visibility, and stop clears the
 * subscription set. The feature getters and setters pass straight through to ApiService.
 * refreshContent chooses which of the sticky, content and hot-word sections to show, based on
 * whether the hot-word list is empty and on two flags.
 */
package security.antivirus.power.boost.master.clean.ui.browser.main;

import android.text.TextUtils;

import rx.subscriptions.CompositeSubscription;
import security.antivirus.power.boost.master.clean.data.applock.AppLockSettings;
import security.antivirus.power.boost.master.clean.data.configsource.ConfigSource;
import security.antivirus.power.boost.master.clean.data.search2.ApiService;
import security.antivirus.power.boost.master.clean.data.search2.model.HotWord;
import security.antivirus.power.boost.master.clean.data.search2.model.SearchHotWords;

public class BrowserSafePresenter implements SearchContract.BrowserSafePresenterApi {

    private CompositeSubscription disposables;
    private ApiService settings;
    private ConfigSource configSource;
    private AppLockSettings passwordStore;
    private SearchContract.BrowserSafeView view;

    public BrowserSafePresenter(ApiService settings, ConfigSource configSource, AppLockSettings passwordStore, SearchContract.BrowserSafeView view) {
        this.settings = settings;
        this.configSource = configSource;
        this.passwordStore = passwordStore;
        this.view = view;
        // The view gets its presenter during construction, before start is called, so the view can
        // call back right away.
        this.view.setPresenter(this);
        disposables = new CompositeSubscription();
    }

    @Override
    public void start() {
        showItems();
        // The first refresh uses (false, false). With hot words present this shows all three
        // sections and calls showContent; with none it hides them all.
        refreshContent(false, false);
        showPrimaryState();
        showSecondaryState();
        showTertiaryState();
    }

    @Override
    public void stop() {
        disposables.clear();
    }

    /**
     * Returns the settings' first-run value, while setProtectionEnabled writes the auto-scan
     * value, so this getter and setter use different settings entries.
     */
    @Override
    public boolean isProtectionEnabled() {
        return settings.isFirstRun();
    }

    @Override
    public void setProtectionEnabled(boolean enabled) {
        settings.setAutoScan(enabled);
    }

    @Override
    public boolean isAdBlocked() {
        return settings.isScanning();
    }

    @Override
    public void setAdBlocked(boolean adBlocked) {
        settings.setDarkMode(adBlocked);
    }

    @Override
    public String getSearchUrl(boolean isHttps, String part) {
        // The device id is put into the search URL together with the https flag and the caller's
        // part.
        String uid = settings.getDeviceId();
        return settings.formatMessage(isHttps, uid, part);
    }

    @Override
    public String getFilteredUrl(HotWord item) {
        return settings.buildSignature(settings.getLanguage(), item);
    }

    @Override
    public void setDownloadGuard(boolean checked) {
        settings.setNotify(checked);
    }

    @Override
    public boolean hasNoPassword() {
        // True when the stored memo answer is null or empty, because TextUtils.isEmpty treats both
        // the same way.
        return TextUtils.isEmpty(passwordStore.getMemoAnswer());
    }

    // Change view
    private void showItems() {
        view.showHeaderBanner(settings.getGroups());
    }

    /**
     * With hot words present: (true, true) shows the hot words and calls updateSearchData; (true,
     * false) shows the sticky and content sections and calls refreshContent; (false, any) shows
     * all three and calls showContent. With an empty list, applyMode only hides sections.
     */
    public void refreshContent(boolean isChecked, boolean isSwitchChecked) {
        SearchHotWords hotWord = settings.getSettings();
        if (hotWord.getHotWords().size() > 0) {
            if (isChecked) {
                if (isSwitchChecked) {
                    view.setHotWordVisible(true);
                    view.updateSearchData(hotWord);
                } else {
                    view.setStickyHasContent(true);
                    view.setContentVisible(true);
                    view.refreshContent(hotWord);
                }
            } else {
                view.setStickyHasContent(true);
                view.setContentVisible(true);
                view.setHotWordVisible(true);
                view.showContent(hotWord);
            }
        } else {
            applyMode(isChecked, isSwitchChecked);
        }
    }

    /**
     * This only hides sections and never shows any. For example, (true, true) hides just the hot
     * words and leaves the sticky and content sections as they were.
     */
    private void applyMode(boolean isChecked, boolean isSwitchChecked) {
        if (isChecked) {
            applySecondary(isSwitchChecked);
        } else {
           hideAll();
        }
    }

    private void hideAll() {
        view.setStickyHasContent(false);
        view.setContentVisible(false);
        view.setHotWordVisible(false);
    }

    private void applySecondary(boolean isSwitchChecked) {
        if (isSwitchChecked) {
            view.setHotWordVisible(false);
        } else {
            view.setStickyHasContent(false);
            view.setContentVisible(false);
        }
    }

    private void showPrimaryState() {
        // The search offset is taken from the settings' count value.
        view.setSearchOffset(settings.getCount());
    }

    private void showSecondaryState() {
        // The search bar's visibility uses the same first-run value that isProtectionEnabled
        // returns.
        view.setSearchBarVisible(settings.isFirstRun());
    }

    private void showTertiaryState() {
        view.setMoreVisible(settings.isPremium());
    }
}
