/*
 * Keeps battery-saver state in AppPreferences and passes app-list work to an AppIconCache.
 * recordBatterySaverTime and recordNotifyTime store the current time, and the due checks and
 * wasSavedToday compare the clock with those stored values. Since the stored default is 0, each
 * due check is true until its record call has run. setBatteryPercent does its writes through
 * ThreadUtils.execute and stores the battery capacity on its first run only.
 */
package security.antivirus.power.boost.master.clean.data.cache;

import android.content.Context;

import com.fast.android.boostlibrary.model.AppInfo;
import com.fast.android.boostlibrary.util.ThreadUtils;
import net.grandcentrix.tray.AppPreferences;
import security.antivirus.power.boost.master.clean.ui.battery.power.PowerCapacity;
import security.antivirus.power.boost.master.clean.util.appicon.AppIconCache;
import security.antivirus.power.boost.master.clean.util.appicon.AppIconCache.IconCacheListener;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Random;

public class BatterySaverRepositoryImpl implements BatterySaverRepository {
    /**
     * scanApps, cleanApps and resetAppCache all delegate to this one cache.
     */
    private AppIconCache batteryHelper;
    private AppPreferences prefs;

    public BatterySaverRepositoryImpl(Context context) {
        this.prefs = new AppPreferences(context);
        this.batteryHelper = new AppIconCache(context);
    }

    @Override
    public void recordBatterySaverTime() {
        this.prefs.put("KEY_LAST_BATTERY_SAVER_TIME", System.currentTimeMillis());
    }

    @Override
    public boolean isSaverCheckDue() {
        // True after more than 300000 ms (5 minutes) since recordBatterySaverTime.
        return System.currentTimeMillis() - getLastBatterySaverTime() > 300000;
    }

    @Override
    public void cleanApps(List<String> packageNames, IconCacheListener listener) {
        this.batteryHelper.refreshIcons(packageNames, listener);
    }

    private long getLastBatterySaverTime() {
        return this.prefs.getLong("KEY_LAST_BATTERY_SAVER_TIME", 0L);
    }

    @Override
    public long getRandomDelay() {
        // nextInt(6) gives 0 to 5, so the result runs from 5 to 10 inclusive.
        return (long) (new Random().nextInt(6) + 5);
    }

    @Override
    public void recordNotifyTime() {
        this.prefs.put("KEY_LAST_BATTERY_SAVER_NOTIFY_TIME", System.currentTimeMillis());
    }

    private long getLastBatterySaverNotifyTime() {
        return this.prefs.getLong("KEY_LAST_BATTERY_SAVER_NOTIFY_TIME", 0L);
    }

    @Override
    public boolean isNotifyDue() {
        // Due after more than 86400000 ms (24 hours) since recordNotifyTime.
        return System.currentTimeMillis() - getLastBatterySaverNotifyTime() > 86400000;
    }

    @Override
    public boolean wasSavedToday() {
        long lastClean = getLastBatterySaverTime();
        // 0 means no saver time was ever recorded.
        if (lastClean == 0) {
            return false;
        }
        Calendar cal1 = new GregorianCalendar();
        cal1.setTimeInMillis(lastClean);
        Calendar cal2 = new GregorianCalendar();
        cal2.setTimeInMillis(System.currentTimeMillis());
        // Fields 6 and 1 are Calendar.DAY_OF_YEAR and Calendar.YEAR in the default time zone, so a
        // save at 23:59 and a check at 00:01 count as different days.
        if (cal1.get(6) == cal2.get(6) && cal1.get(1) == cal2.get(1)) {
            return true;
        }
        return false;
    }

    @Override
    public void scanApps(List<AppInfo> apps, IconCacheListener listener) {
        this.batteryHelper.fillAppIcons(apps, listener);
    }

    private void markBatteryCapacityInit() {
        this.prefs.put("KEY_HAS_INIT_BATTERY_CAPACITY", true);
    }

    private boolean hasBatteryCapacityInit() {
        return this.prefs.getBoolean("KEY_HAS_INIT_BATTERY_CAPACITY", false);
    }

    @Override
    public int getBatteryPercent() {
        return this.prefs.getInt("KEY_BATTERY_PERCENT", 0);
    }

    private void saveBatteryPercent(int percent) {
        this.prefs.put("KEY_BATTERY_PERCENT", percent);
    }

    private void saveBatteryCapacity(int capacity) {
        this.prefs.put("KEY_BATTERY_CAPACITY", capacity);
    }

    @Override
    public boolean isRescanDue() {
        // Uses the same timestamp as isSaverCheckDue but a 600000 ms (10 minute) window, so it
        // turns true five minutes later.
        return System.currentTimeMillis() - getLastBatterySaverTime() > 600000;
    }

    @Override
    public void resetAppCache() {
        this.batteryHelper.dispose();
    }

    @Override
    public void setBatteryPercent(final int percent) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // Capacity is saved before the flag is set, so if reading it throws, the flag
                // stays false and a later call retries.
                if (!BatterySaverRepositoryImpl.this.hasBatteryCapacityInit()) {
                    BatterySaverRepositoryImpl.this.saveBatteryCapacity(PowerCapacity.getBatteryCapacity());
                    BatterySaverRepositoryImpl.this.markBatteryCapacityInit();
                }
                BatterySaverRepositoryImpl.this.saveBatteryPercent(percent);
            }
        });
    }
}
