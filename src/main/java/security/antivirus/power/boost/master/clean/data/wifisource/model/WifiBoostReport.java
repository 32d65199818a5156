package security.antivirus.power.boost.master.clean.data.wifisource.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Names of the Wi-Fi networks already handled (stored as JSON by WifiScanRepositoryImpl). A name
 * is kept once.
 */
public class WifiBoostReport {

    private List<String> names = new ArrayList<>();

    public void addWifi(String name) {
        if (names == null) {
            names = new ArrayList<>();
        }
        if (name != null && !names.contains(name)) {
            names.add(name);
        }
    }

    public List<String> getNames() {
        if (names == null) {
            names = new ArrayList<>();
        }
        return names;
    }
}
