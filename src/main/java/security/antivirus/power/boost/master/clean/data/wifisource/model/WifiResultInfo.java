package security.antivirus.power.boost.master.clean.data.wifisource.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What the Wi-Fi result page shows: a title, a subtitle and the list of problems found. The
 * builder takes the title as setTitle or setSsid and the subtitle as setDetail or setSpeed.
 */
public class WifiResultInfo implements Serializable {

    private String title;
    private String subTitle;
    private ArrayList<String> items = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public List<String> getItems() {
        return items;
    }

    public static class Builder {
        private String title;
        private String subTitle;
        private List<String> items;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSsid(String ssid) {
            return setTitle(ssid);
        }

        public Builder setDetail(String detail) {
            this.subTitle = detail;
            return this;
        }

        public Builder setSpeed(String speed) {
            return setDetail(speed);
        }

        public Builder setItems(List<String> items) {
            this.items = items;
            return this;
        }

        public WifiResultInfo build() {
            WifiResultInfo info = new WifiResultInfo();
            info.title = title;
            info.subTitle = subTitle;
            if (items != null) {
                info.items.addAll(items);
            }
            return info;
        }
    }
}
