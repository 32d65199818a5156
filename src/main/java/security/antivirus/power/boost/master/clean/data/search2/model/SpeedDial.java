/*
 * Gson model for a speed dial entry: icon id and url, name, click url and the isCheck flag. The
 * setters return this so an entry can be built in one chained expression.
 */
package security.antivirus.power.boost.master.clean.data.search2.model;

import com.google.gson.annotations.SerializedName;

public class SpeedDial {

    @SerializedName("icon_id")
    private int iconId;

    @SerializedName("icon_url")
    private String iconUrl;

    @SerializedName("name")
    private String name;

    @SerializedName("click_url")
    private String clickUrl;

    @SerializedName("isCheck")
    private boolean isCheck;

    public String getIconUrl() {
        return iconUrl;
    }

    public int getIconId() {
        return iconId;
    }

    public SpeedDial setIconId(int iconId) {
        this.iconId = iconId;
        return this;
    }

    public String getName() {
        return name;
    }

    public SpeedDial setName(String name) {
        this.name = name;
        return this;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public SpeedDial setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
        return this;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public SpeedDial setCheck(boolean isCheck) {
        // The flag is read by isCheck and written to JSON under the key isCheck.
        this.isCheck = isCheck;
        return this;
    }
}
