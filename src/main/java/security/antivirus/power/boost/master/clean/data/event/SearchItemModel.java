/*
 * Describes one search entry (title, keyword, cover image, source, search URL and two flags) whose
 * fields Gson maps by the annotated JSON keys. The setters return this, so an item can be built in
 * one chained expression.
 */
package security.antivirus.power.boost.master.clean.data.event;

import com.google.gson.annotations.SerializedName;

public class SearchItemModel {

    @SerializedName("title")
    private String title;

    @SerializedName("keyword")
    private String keyword;

    /**
     * The JSON key is snake case while the field is camel case; renaming the field keeps the
     * mapping as long as the key string stays.
     */
    @SerializedName("cover_image_url")
    private String coverImageUrl;

    @SerializedName("source")
    private String source;

    @SerializedName("searchUrl")
    private String searchUrl;

    /**
     * The JSON keys isHotWord and isVerifyPassword map to fields without the prefix; if a key is
     * absent from the JSON, the field stays false.
     */
    @SerializedName("isHotWord")
    private boolean hotWord;

    @SerializedName("isVerifyPassword")
    private boolean verifyPassword;

    public String getTitle() {
        return title;
    }

    public SearchItemModel setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getKeyword() {
        return keyword;
    }

    public SearchItemModel setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public SearchItemModel setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
        return this;
    }

    public String getSource() {
        return source;
    }

    public SearchItemModel setSource(String source) {
        this.source = source;
        return this;
    }

    public String getSearchUrl() {
        return searchUrl;
    }

    public SearchItemModel setSearchUrl(String searchUrl) {
        this.searchUrl = searchUrl;
        return this;
    }

    public boolean isHotWord() {
        return hotWord;
    }

    public SearchItemModel setHotWord(boolean hotWord) {
        this.hotWord = hotWord;
        return this;
    }

    public boolean isVerifyPassword() {
        return verifyPassword;
    }

    public SearchItemModel setVerifyPassword(boolean verifyPassword) {
        this.verifyPassword = verifyPassword;
        return this;
    }
}
