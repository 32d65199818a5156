/*
 * Declares the search data operations. fetchStatus, fetchConfig and uploadReport return
 * Observables, while the rest read or write settings, flags and cached lists directly. The
 * HotWordResponse and SearchConfig types fetched here are the same types that saveStatus and
 * saveConfig accept, so fetched results can be handed straight to storage.
 */
package security.antivirus.power.boost.master.clean.data.search2;

import rx.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import security.antivirus.power.boost.master.clean.data.search2.model.HotWord;
import security.antivirus.power.boost.master.clean.data.search2.model.HotWordResponse;
import security.antivirus.power.boost.master.clean.data.search2.model.SearchConfig;
import security.antivirus.power.boost.master.clean.data.search2.model.SearchHotWords;
import security.antivirus.power.boost.master.clean.data.search2.model.SpeedDial;

/**
 * Calls returning Observable deliver their result through that wrapper. The others return or store values
 * directly.
 */
public interface ApiService {

    Observable<HotWordResponse> fetchStatus();
    
    SearchHotWords getSettings();

    /**
     * Takes groups and report items as strings, unlike getGroups and getReportItems, which return
     * SpeedDial lists.
     */
    Observable<ResponseBody> uploadReport(String deviceId, String language, String groups,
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
    
    Observable<SearchConfig> fetchConfig();

    String formatMessage(boolean token, String uploadKey, String deviceId);

    void saveConfig(SearchConfig settings);

    void saveStatus(HotWordResponse status);

    String buildSignature(String key, HotWord item);
}
