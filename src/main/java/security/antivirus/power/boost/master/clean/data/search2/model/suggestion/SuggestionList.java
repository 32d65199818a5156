/*
 * Holds search suggestions in a list that starts empty. The setter replaces it with the caller's
 * list itself.
 */
package security.antivirus.power.boost.master.clean.data.search2.model.suggestion;

import java.util.ArrayList;
import java.util.List;

public class SuggestionList {

    private List<SearchSuggestion> suggestions = new ArrayList<SearchSuggestion>();

    public List<SearchSuggestion> getSuggestions() {
        return suggestions;
    }

    public void setSuggestions(List<SearchSuggestion> suggestions) {
        this.suggestions = suggestions;
    }

}
