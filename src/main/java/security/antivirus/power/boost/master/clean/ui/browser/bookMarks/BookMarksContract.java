/*
 * Defines the two sides of the bookmark screen. The view receives its presenter through Callback
 * and is given lists to show, and the presenter adds deletion to the Lifecycle start and stop
 * calls.
 */
package security.antivirus.power.boost.master.clean.ui.browser.bookMarks;

import java.util.List;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;
import security.antivirus.power.boost.master.clean.data.search2.model.suggestion.SearchSuggestion;

public interface BookMarksContract {
    interface BookMarksView extends Callback<BookMarksPresenter> {
        void showBookmarks(List<SearchSuggestion> suggestions);
        void onLoadComplete();

    }

    interface BookMarksPresenter extends Lifecycle {

        void deleteBookmarks(List<SearchSuggestion> selectdBookmarks);
    }
}
