package security.antivirus.power.boost.master.clean.data.scan;

import com.trustlook.sdk.a.b_2;

import e.f_2;

import java.util.List;

import security.antivirus.power.boost.master.clean.data.Security;

/**
 * Persisted counters and flags, plus one-shot scan and clean operations. Each stored value pairs a
 * getter and a setter over one key string. getMainExitTimes is only read here.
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

    boolean isMainExitJunkCleanDialogShowed();

    void setMainExitJunkCleanDialogShowed(boolean b);

    List<String> getPackageNames();

    f_2<List<Security>> scanAppCache();

    /**
     * May return null instead of an f_2 when the list is null or empty, so callers must check.
     */
    f_2<Security> deleteItems(List<Security> securities);

    /**
     * The browser scans and clears touch the platform browser providers only below API 23.
     */
    f_2<Security> scanBookmarks();

    f_2<Security> scanSearchHistory();

    f_2<Security> scanClipboard();

    f_2<Security> emitSecurity(Security security);

    f_2<Security> clearBookmarks();

    f_2<Security> clearSearchHistory();

    f_2<Security> clearClipboard();

    f_2<String> emptyStringAfterShortDelay();

    f_2<String> emptyStringAfterShortDelayAlt();

    void initCloudScanner();

    void startQuickScan(b_2 callback);

    void stopCloudScanner();

    f_2<String> emptyStringAfterLongDelay();

    f_2<String> emptyStringAfterDelay(int timeInMilliseconds);

    f_2<List<Security>> freeStorageSpace(List<Security> junks);

    f_2<List<Security>> mergeSecurityLists(f_2<List<Security>> obs1, f_2<List<Security>> obs2);

}
