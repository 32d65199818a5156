/*
 * Contract for junk-cleaning state. It covers due and recent checks based on stored times, an
 * in-memory cleaning flag, size totals over junk lists, and a request for a fresh junk size. It
 * also stores notification times and the last junk size.
 */
package security.antivirus.power.boost.master.clean.data.cleansource;

import com.superx.android.cleanlibrary.model.BaseJunk;

import java.util.List;

import security.antivirus.power.boost.master.clean.data.cleansource.model.JunkType;

public interface CleanSource {
    boolean isCleanDue();

    void recordCleanTime();

    Long getLastCleanTime();

    void setCleaning(boolean cleaning);

    long calculateTypeSize(List<JunkType> list);

    long calculateJunkSize(List<BaseJunk> list);

    void runJunkCleaner();

    boolean wasCleanedRecently();

    void requestJunkSize();

    boolean isJunkScanDue();

    boolean isCleaning();

    boolean shouldNotifyJunk();

    void saveCleanNotifyTime(long notifyTime);

    void saveJunkRequestNotifyTime(long notifyTime);

    void saveJunkSize(long junkSize);

    long getLastJunkSize();
}
