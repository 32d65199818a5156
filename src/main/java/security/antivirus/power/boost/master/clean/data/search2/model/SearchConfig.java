/*
 * Holds the search and hot word endpoint strings, read by Gson from the search_url and
 * hot_word_url keys or assembled with the nested builder. toString prints both values for logging.
 */
package security.antivirus.power.boost.master.clean.data.search2.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchConfig implements Serializable {

    @SerializedName("search_url")
    private String searchUrl;

    @SerializedName("hot_word_url")
    private String hotWordUrl;

    public String getSearchUrl() {
        return searchUrl;
    }

    public void setSearchUrl(String searchUrl) {
        this.searchUrl = searchUrl;
    }

    public String getHotWordUrl() {
        return hotWordUrl;
    }

    public void setHotWordUrl(String hotWordUrl) {
        this.hotWordUrl = hotWordUrl;
    }

    @Override
    public String toString() {
        return "SearchConfigModel{" +
                ", search_url='" + searchUrl + '\'' +
                ", hot_word_url='" + hotWordUrl + '\'' +
                '}';
    }


    // Builder pattern 創建 Config
    public static class SearchConfigBuilder {
        private String searchUrl;
        private String hotWordUrl;

        public SearchConfigBuilder setSearchUrl(String searchUrl) {
            this.searchUrl = searchUrl;
            return this;
        }

        public SearchConfigBuilder setHotWordUrl(String hotWordUrl) {
            this.hotWordUrl = hotWordUrl;
            return this;
        }

        /**
         * Each call makes a new SearchConfig from the builder's current values, so one builder can
         * produce several configs, and any setter never called leaves null.
         */
        public SearchConfig build() {
            SearchConfig config = new SearchConfig();
            config.setSearchUrl(searchUrl);
            config.setHotWordUrl(hotWordUrl);
            return config;
        }
    }
}
