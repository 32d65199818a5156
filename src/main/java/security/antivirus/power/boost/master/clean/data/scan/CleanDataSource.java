package security.antivirus.power.boost.master.clean.data.scan;

import com.trustlook.sdk.cloudscan.CloudScanListener;

import rx.Observable;

import java.util.List;

import security.antivirus.power.boost.master.clean.data.Security;

/**
 * Persisted counters and flags, plus one-shot scan and clean operations. Each stored value pairs a
 * getter and a setter over one key string.
 */
public interface CleanDataSource {
    void setCleanTimes(int value);//清理次数
    int getCleanTimes();

    boolean isFirstClean();
    void setFirstClean(boolean value);

    void setPrivacyNum(int value);
    int getPrivacyNum();

    void setVirusNum(int value);
    int getVirusNum();

    /**
     * Implementations store exactly "0MB" as an empty string. Any other value is stored as given.
     */
    void setJunkSize(String value);
    void setScanJunkSize(String q);

    boolean isClickRate();
    void setClickRate(boolean value);//是否点击过好评

    int getSafeScanTimes();
    void setSafeScanTimes(int value);//安全扫描次数

    boolean isAppLockClickFirst();
    void setAppLockClickFirst(boolean value);//应用加锁第一次点击

    boolean isBrowseClickFirst();//浏览器清理第一次点击
    void setBrowseClickFirst(boolean value);

    boolean isBatteryLockIgnore();//电池锁定点击过忽略
    void setBatteryLockIgnore(boolean value);

    int getContinueDay();
    void setContinueDay(int value);

    int getSolveProblemNum();//解决问题数
    void setSolveProblemNum(int value);

    int getKeyPrivacyAllNum();
    void setKeyPrivacyAllNum(int value);

    void setScanPrivacyAllNum(int value);

    void setScanPrivacyVirusNum(int value);

    void setFirstFeedbackDialogShow(boolean b);

    boolean isFirstFeedbackDialogShow();

    int getMainExitTimes();
    void setMainExitTimes(int value);

    boolean isMainExitJunkCleanDialogShowed();

    void setMainExitJunkCleanDialogShowed(boolean b);

    List<String> getPackageNames();

    Observable<List<Security>> scanAppCache();

    /**
     * May return null instead of an Observable when the list is null or empty, so callers must check.
     */
    Observable<Security> deleteItems(List<Security> securities);

    /**
     * The browser scans and clears touch the platform browser providers only below API 23.
     */
    Observable<Security> scanBookmarks();

    Observable<Security> scanSearchHistory();

    Observable<Security> scanClipboard();

    Observable<Security> emitSecurity(Security security);

    Observable<Security> clearBookmarks();

    Observable<Security> clearSearchHistory();

    Observable<Security> clearClipboard();

    Observable<String> emptyStringAfterShortDelay();

    Observable<String> emptyStringAfterShortDelayAlt();

    void initCloudScanner();

    void startQuickScan(CloudScanListener callback);

    void stopCloudScanner();

    Observable<String> emptyStringAfterLongDelay();

    Observable<String> emptyStringAfterDelay(int timeInMilliseconds);

    Observable<List<Security>> freeStorageSpace(List<Security> junks);

    Observable<List<Security>> mergeSecurityLists(Observable<List<Security>> obs1, Observable<List<Security>> obs2);

    // Names used by the scan screens for the values and calls above.

    /** The per-app cache sizes: same as scanAppCache. */
    Observable<List<Security>> getCacheData();

    /** Same as emptyStringAfterDelay. */
    Observable<String> getBatteryLockIgnoreDelay(int timeInMilliseconds);

    /** The user has dismissed the battery-lock offer: same as isBatteryLockIgnore. */
    boolean hasShownToday();

    /** Number of privacy categories found: same as getPrivacyNum. */
    int getPrivacyTypeNum();

    void setPrivacyTypeNum(int value);

    /** The user went to rate the app: same as setClickRate. */
    void setRated(boolean value);
}
