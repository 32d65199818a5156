/*
 * Lazily created singleton that keeps CPU temperature and cooling bookkeeping in a Tray
 * AppPreferences store. It holds the last reading and its time, a temperature file path, a stored
 * cool temperature, and timestamps for cooling, cooling notifications and polling. Each of the
 * three due checks compares the current wall-clock time with a stored timestamp, so callers must
 * write the matching timestamp after acting or the check stays true. A timestamp that was never
 * written reads as 0, which makes every due check true on first use.
 */
package security.antivirus.power.boost.master.clean.ui.main.cpu.prefs;

import security.antivirus.power.boost.master.clean.DroidApplication;

public class CpuPrefs {

    private static volatile CpuPrefs instance;

    net.grandcentrix.tray.AppPreferences prefs;

    private CpuPrefs() {
        prefs = new net.grandcentrix.tray.AppPreferences(DroidApplication.getAppContext());
    }

    /**
     * Double-checked locking: the volatile field keeps another thread from seeing a partly built
     * instance.
     */
    public static CpuPrefs getInstance() {
        if (instance == null) {
            synchronized (CpuPrefs.class) {
                if (instance == null) {
                    instance = new CpuPrefs();
                }
            }
        }
        return instance;
    }

    private static final String KEY_LAST_CPU_TEMP = "KEY_LAST_CPU_TEMP";

    public float getLastCpuTemp() {
        return prefs.getFloat(KEY_LAST_CPU_TEMP, 0.0f);
    }

    public void setLastCpuTemp(float temp) {
        prefs.put(KEY_LAST_CPU_TEMP, temp);
    }

    private static final String KEY_LAST_CPU_TEMP_READ_TIME = "KEY_LAST_CPU_TEMP_READ_TIME";

    public long getLastCpuTempReadTime() {
        return prefs.getLong(KEY_LAST_CPU_TEMP_READ_TIME, 0L);
    }

    public void setLastCpuTempReadTime(long time) {
        prefs.put(KEY_LAST_CPU_TEMP_READ_TIME, time);
    }

    private static final String KEY_CPU_TEMP_PATH = "KEY_CPU_TEMP_PATH";

    public String getCpuTempPath() {
        // Returns null when no path has been stored.
        return prefs.getString(KEY_CPU_TEMP_PATH, null);
    }

    public void setCpuTempPath(String path) {
        prefs.put(KEY_CPU_TEMP_PATH, path);
    }

    private static final String KEY_CPU_COOL_LAST_TIME = "KEY_CPU_COOL_LAST_TIME";

    public void setCpuCoolLastTime(long lastTime) {
        prefs.put(KEY_CPU_COOL_LAST_TIME, lastTime);
    }

    public long getCpuCoolLastTime() {
        return prefs.getLong(KEY_CPU_COOL_LAST_TIME, 0L);
    }

    /**
     * Ten minutes: 1000 ms × 60 × 10 = 600,000 ms.
     */
    private static final long COOL_INTERVAL = 1000 * 60 * 10;

    // 检查是否到了执行降温的时间了
    public boolean isCoolDue() {
        long lastTime = getCpuCoolLastTime();
        // The comparison is strictly greater, so exactly ten minutes after the last cool is not
        // yet due. A clock moved backwards gives a negative difference and also reads as not due.
        return System.currentTimeMillis() - lastTime > COOL_INTERVAL;
    }

    private static final String KEY_CPU_COOL_NOTIFY_LAST_TIME = "KEY_CPU_COOL_NOTIFY_LAST_TIME";

    /**
     * Stores the current time, so isCoolNotifyDue stays false for the next 24 hours.
     */
    public void updateCoolNotifyTime() {
        prefs.put(KEY_CPU_COOL_NOTIFY_LAST_TIME, System.currentTimeMillis());
    }

    public long getCpuCoolNotifyLastTime() {
        return prefs.getLong(KEY_CPU_COOL_NOTIFY_LAST_TIME, 0L);
    }

    private static final long ONE_DAY_MILLIS = 1000 * 60 * 60 * 24;

    // 检查是否要弹出push的时间了
    public boolean isCoolNotifyDue() {
        long lastTime = getCpuCoolNotifyLastTime();
        // One day is 86,400,000 ms. Unlike isCoolDue this uses >=, so exactly one day counts as
        // due.
        return System.currentTimeMillis() - lastTime >= ONE_DAY_MILLIS;
    }

    private static final String KEY_CPU_RANDOM_COOL_TEMP = "KEY_CPU_RANDOM_COOL_TEMP";

    public int getRandomCoolTemp() {
        // Defaults to 0 when never set.
        return prefs.getInt(KEY_CPU_RANDOM_COOL_TEMP, 0);
    }

    public void setRandomCoolTemp(int temp) {
        prefs.put(KEY_CPU_RANDOM_COOL_TEMP, temp);
    }

    private static final String KEY_CPU_COOL_LAST_POLLING_TIME = "KEY_CPU_COOL_LAST_POLLING_TIME";

    public void updateCoolPollingTime() {
        prefs.put(KEY_CPU_COOL_LAST_POLLING_TIME, System.currentTimeMillis());
    }

    public long getCoolPollingLastTime() {
        return prefs.getLong(KEY_CPU_COOL_LAST_POLLING_TIME, 0L);
    }

    /**
     * Same ten minutes as COOL_INTERVAL (600,000 ms), computed in long arithmetic.
     */
    private static final long POLLING_INTERVAL = 60 * 1000L * 10;

    // 检查是否要开始轮询了
    public boolean isCoolPollingDue() {
        long lastTime = getCoolPollingLastTime();
        // With the last poll at time t, this turns true at t + 600,000 ms.
        return System.currentTimeMillis() - lastTime >= POLLING_INTERVAL;
    }
}
