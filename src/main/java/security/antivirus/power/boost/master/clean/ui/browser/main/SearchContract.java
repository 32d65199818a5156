package security.antivirus.power.boost.master.clean.ui.browser.main;

import java.util.List;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;
import security.antivirus.power.boost.master.clean.data.search2.model.HotWord;
import security.antivirus.power.boost.master.clean.data.search2.model.SearchHotWords;
import security.antivirus.power.boost.master.clean.data.search2.model.SpeedDial;

/**
 * Contract between the browser-safe screen and its presenter.
 */
public interface SearchContract {

    interface BrowserSafeView extends Callback<BrowserSafePresenterApi> {
        void showHotWords(SearchHotWords hotWords);
        void showSearchHotWords(SearchHotWords hotWords);
        void showBannerHotWords(SearchHotWords hotWords);
        /**
         * Speed dials arrive grouped: an outer list of inner lists.
         */
        void showSpeedDials(List<List<SpeedDial>> speedDials);
        void setProtectionChecked(boolean checked);
        void setAdBlockChecked(boolean checked);
        void setDownloadGuardChecked(boolean checked);
        void setNotificationEnabled(boolean enabled);
        void setSearchLayoutShown(boolean shown);
        void setTotalAdCount(int totalAdCount);
    }

    interface BrowserSafePresenterApi extends Lifecycle {
        String getFilteredUrl(HotWord hotWord);
        /**
         * Takes the same pair SearchLayout reports on Done: the Linkify result and the raw typed
         * text.
         */
        String getSearchUrl(boolean isUrl, String query);
        boolean isProtectionEnabled();
        boolean isAdBlocked();
        boolean hasNoPassword();
        void setProtectionEnabled(boolean checked);
        void setAdBlocked(boolean checked);
        /**
         * Setters pair with the view's set...Checked calls, one for each toggle.
         */
        void setDownloadGuard(boolean checked);
    }
}
