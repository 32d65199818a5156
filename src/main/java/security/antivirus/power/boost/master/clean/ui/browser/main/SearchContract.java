/*
 * Pairs the view and presenter roles of the safe browser search screen. The view side receives hot
 * word data and speed dial groups and exposes visibility and offset toggles. The presenter side
 * extends Lifecycle, builds URLs for hot words and typed queries, and reads and writes the
 * protection, ad blocking and download guard switches.
 */
package security.antivirus.power.boost.master.clean.ui.browser.main;

import java.util.List;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;
import security.antivirus.power.boost.master.clean.data.search2.model.HotWord;
import security.antivirus.power.boost.master.clean.data.search2.model.SearchHotWords;
import security.antivirus.power.boost.master.clean.data.search2.model.SpeedDial;

public interface SearchContract {

    interface BrowserSafeView extends Callback<BrowserSafePresenterApi> {
        void showContent(SearchHotWords hotWords);
        void updateSearchData(SearchHotWords hotWords);
        void refreshContent(SearchHotWords hotWords);
        /**
         * Each inner list is one group of speed dials, and the outer list holds the groups in
         * order.
         */
        void showHeaderBanner(List<List<SpeedDial>> speedDials);
        void setSearchBarVisible(boolean isEnabled);
        void setStickyHasContent(boolean hasContent);
        void setMoreVisible(boolean isEnabled);
        void setContentVisible(boolean visible);
        void setHotWordVisible(boolean visible);
        void setSearchOffset(int offset);
    }

    interface BrowserSafePresenterApi extends Lifecycle {
        String getFilteredUrl(HotWord hotWord);
        /**
         * isUrl distinguishes typed web addresses from plain search terms, matching the flag that
         * SearchLayout passes to onSearch.
         */
        String getSearchUrl(boolean isUrl, String query);
        boolean isProtectionEnabled();
        boolean isAdBlocked();
        boolean hasNoPassword();
        void setProtectionEnabled(boolean checked);
        void setAdBlocked(boolean checked);
        void setDownloadGuard(boolean checked);
    }
}
