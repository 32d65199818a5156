/*
 * Gson wrapper for a hot word response, reading the "hotwords" array into a list that starts empty
 * when the key is absent.
 */
package security.antivirus.power.boost.master.clean.data.search2.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotWordResponse implements Serializable {
    @SerializedName("hotwords")
    private List<HotWord> hotWords = new ArrayList<>();

    public List<HotWord> getHotWords() {
        return hotWords;
    }
}
