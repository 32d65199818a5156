/*
 * Declares the memory-boost data operations: scanning running apps into boost lists, killing their
 * processes, and storing boost times, memory sizes, percents and a short package list. Scans and
 * stored lists come back as RxJava Observables; the rest are plain getters and setters.
 */
package security.antivirus.power.boost.master.clean.data.memory;

import rx.Observable;

import java.util.ArrayList;
import java.util.List;

import com.fast.android.boostlibrary.model.AppInfo;

import security.antivirus.power.boost.master.clean.data.Security;

public interface MemoryBoostRepository {

    Observable<List<Security>> getRunningSecurities(boolean force);

    Observable<List<Security>> killSecurityApps(List<Security> securityApps);

    long getLastMemorySize();

    Observable<String> getDelayedEmpty(int i);

    long getLastBoostTime();

    void recordBoostTime();

    long getMemoryJunkScanTime();

    void setMemoryJunkScanTime(long time);

    Observable<List<String>> getRandomPackages();

    void saveRandomPackages();

    /**
     * In MemoryBoostRepositoryImpl this and isBoostNeeded differ only at exactly ten minutes after
     * the last boost, where this one is already true.
     */
    boolean isBoostTimeout();

    String formatTime(long time);

    Observable<List<AppInfo>> getBoostList(boolean force);

    Observable<ArrayList<String>> getUnusedPackages();

    int getMemoryPercent();

    void refreshJunkSize();

    void clearCache();

    Observable<List<AppInfo>> getAllBoostList(boolean force);

    void killProcesses(List<AppInfo> appInfos);

    long getMemoryJunkSize();

    void setMemoryJunkSize(long size);

    boolean isBoostNeeded();

    int getRandomMemoryPercent();

    void setRandomMemoryPercent(int percent);

    /** Prepares the packages the boost screen shows: same as saveRandomPackages. */
    void loadData();
}
