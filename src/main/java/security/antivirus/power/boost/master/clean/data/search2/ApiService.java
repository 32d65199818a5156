package security.antivirus.power.boost.master.clean.data.search2;

import e.f_2;

import java.util.List;

import okhttp3.ResponseBody;

import security.antivirus.power.boost.master.clean.data.search2.model.HotWord;
import security.antivirus.power.boost.master.clean.data.search2.model.HotWordResponse;
import security.antivirus.power.boost.master.clean.data.search2.model.SearchConfig;
import security.antivirus.power.boost.master.clean.data.search2.model.SearchHotWords;
import security.antivirus.power.boost.master.clean.data.search2.model.SpeedDial;

/**
 * Calls returning f_2 deliver their result through that wrapper. The others return or store values
 * directly.
 */
public interface ApiService {

    f_2<HotWordResponse> fetchStatus();
    
    SearchHotWords getSettings();

    /**
     * Returns the raw response body, leaving parsing to the caller.
     */
    f_2<ResponseBody> uploadReport(String deviceId, String language, String groups,
                                   String reportItems, boolean darkMode);

    void setDarkMode(boolean darkMode);

    void setNotify(boolean notify);

    void setAutoScan(boolean autoScan);

    String getDeviceId();

    int getCount();

    String getLanguage();

    void setLastUpdate(long lastUpdate);

    void setToken(String token);

    boolean isFirstRun();
    boolean isPremium();

    /**
     * Each inner list is one group of SpeedDial entries.
     */
    List<List<SpeedDial>> getGroups();

    long getCacheSize();

    long getLastScanTime();

    List<SpeedDial> getReportItems();

    boolean isScanning();

    void clearCache();
    
    f_2<SearchConfig> fetchConfig();

    String formatMessage(boolean token, String uploadKey, String deviceId);

    void saveConfig(SearchConfig settings);

    void saveStatus(HotWordResponse status);

    String generatePassword(String key, HotWord item);
}
