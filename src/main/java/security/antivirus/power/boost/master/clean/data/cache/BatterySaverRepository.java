/*
 * Contract for battery-saver bookkeeping. It covers timing checks for the saver, its notification
 * and rescans, and a check for whether a save happened today. It also holds a stored battery
 * percent and app-list operations that report through an IconCacheListener.
 */
package security.antivirus.power.boost.master.clean.data.cache;

import com.fast.android.boostlibrary.model.AppInfo;
import security.antivirus.power.boost.master.clean.util.appicon.AppIconCache.IconCacheListener;

import java.util.List;

public interface BatterySaverRepository {
    long getRandomDelay();

    void recordBatterySaverTime();

    void recordNotifyTime();

    boolean isNotifyDue();

    boolean isSaverCheckDue();

    boolean isRescanDue();

    boolean wasSavedToday();

    void resetAppCache();

    void scanApps(List<AppInfo> list, IconCacheListener iconCacheListener);

    void cleanApps(List<String> list, IconCacheListener iconCacheListener);

    void setBatteryPercent(int percent);

    int getBatteryPercent();
}
