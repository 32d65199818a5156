/*
 * Builds request parameters in a HashMap through chained setters, each putting one fixed key.
 */
package security.antivirus.power.boost.master.clean.data.search2.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SearchParams implements Serializable {

    private Map<String, Object> map;

    public SearchParams() {
        map = new HashMap<>();
    }

    public SearchParams setTitle(String title) {
        // Calling a setter again for the same key replaces the earlier value, and null is stored
        // as given.
        map.put("title", title);
        return this;
    }

    public SearchParams setKeyword(String keyword) {
        map.put("keyword", keyword);
        return this;
    }

    public SearchParams setAppId(String appId) {
        map.put("app_id", appId);
        return this;
    }

    public SearchParams setCoverImageUrl(String coverImageUrl) {
        map.put("cover_image_url", coverImageUrl);
        return this;
    }

    public SearchParams setSearchUrl(String searchUrl) {
        map.put("search_url", searchUrl);
        return this;
    }

    public SearchParams setSource(String source) {
        map.put("source", source);
        return this;
    }

    public SearchParams setTimestamp(String timestamp) {
        map.put("timestamp", timestamp);
        return this;
    }

    public Map<String, Object> getParams() {
        // Returns the live map, not a copy, so setters called later still change what the caller
        // holds.
        return map;
    }
}
