/*
 * Gson wrapper that reads the "speeddial" array into a list, which starts empty so an absent key
 * yields an empty list.
 */
package security.antivirus.power.boost.master.clean.data.search2.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SpeedDialResponse {
    @SerializedName("speeddial")
    private List<SpeedDial> speedDials = new ArrayList<>();

    public List<SpeedDial> getSpeedDials() {
        return speedDials;
    }

    public void setSpeedDials(List<SpeedDial> speedDials) {
        this.speedDials = speedDials;
    }
}
