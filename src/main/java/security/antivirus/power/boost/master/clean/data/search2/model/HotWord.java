/*
 * Gson model for a single hot word, mapping the JSON keys id, title, keyword and cover_image_url
 * onto fields. Serializable lets instances be written with Java serialization. Fields left out of
 * the JSON stay null.
 */
package security.antivirus.power.boost.master.clean.data.search2.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HotWord implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("keyword")
    private String keyword;

    @SerializedName("cover_image_url")
    private String coverImageUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }
}
