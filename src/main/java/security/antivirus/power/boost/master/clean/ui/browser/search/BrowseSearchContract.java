/*
 * Declares the two sides of the browser search screen. The view gets its presenter through the
 * Callback accept method and receives progress, finish, shown and hidden events. The presenter is
 * a Lifecycle that exposes flags, a stored time, URL building and an active state.
 */
package security.antivirus.power.boost.master.clean.ui.browser.search;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;

public interface BrowseSearchContract {

    interface BrowseSearchView extends Callback<BrowseSearchPresenter> {

        void setProgress(int count);

        void onSearchFinished();

        void onShown();

        void onHidden();
    }

    interface BrowseSearchPresenter extends Lifecycle {

        boolean isSearchEnabled();

        void setSearchEnabled(boolean enabled);

        boolean isAutoSave();

        void setAutoSave(boolean autoSave);

        void loadSearchResult(String deviceId, String text, boolean isCollect);

        void saveKeyword(String text);

        boolean isValidUrl(String url);

        Long getLastSyncTime();

        void clearHistory();

        boolean hasNoSearchEngine();

        String getSearchUrl(boolean isCollect, String deviceId);

        boolean isActive();

        /**
         * setActive changes only the flag, while show and hide also tell the view when the state
         * flips.
         */
        void setActive(boolean active);

        void show();

        void hide();
    }
}
