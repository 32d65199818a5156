/*
 * Stores clean, junk-request and notification times plus the last junk size in AppPreferences, and
 * keeps a cleaning flag in memory only. The time checks compare the clock with those stored
 * values, which default to 0, so before any write the due checks are true. Sizes come from
 * JunkSizeCalculator. requestJunkSize asks CleanService for a size and records when it did so.
 */
package security.antivirus.power.boost.master.clean.data.cleansource;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.superx.android.cleanlibrary.clean.CleanService;
import com.superx.android.cleanlibrary.model.BaseJunk;

import net.grandcentrix.tray.AppPreferences;

import java.util.List;

import security.antivirus.power.boost.master.clean.data.cleansource.model.JunkType;
import security.antivirus.power.boost.master.clean.ui.main.clean.junk.JunkSizeCalculator;
import security.antivirus.power.boost.master.clean.ui.main.clean.junk.JunkTypeHolder;

public class CleanSourceImpl implements CleanSource {
    /**
     * Not persisted, so each new instance starts false.
     */
    private boolean cleaning;
    private Context context;
    private AppPreferences prefs;

    public CleanSourceImpl(Context context) {
        this.context = context;
        this.prefs = new AppPreferences(context);
    }

    @Override
    public boolean isCleanDue() {
        // Due after more than 300000 ms (5 minutes) since recordCleanTime.
        return System.currentTimeMillis() - this.prefs.getLong("KEY_LAST_CLEAN_TIME", 0L) > 300000;
    }

    @Override
    public void recordCleanTime() {
        this.prefs.put("KEY_LAST_CLEAN_TIME", System.currentTimeMillis());
    }

    @Override
    public Long getLastCleanTime() {
        return Long.valueOf(this.prefs.getLong("KEY_LAST_CLEAN_TIME", 0L));
    }

    @Override
    public boolean isCleaning() {
        return this.cleaning;
    }

    @Override
    public void setCleaning(boolean isCleaning) {
        this.cleaning = isCleaning;
    }

    @Override
    public long calculateTypeSize(List<JunkType> junkTypes) {
        long size = 0;
        // Adds the selected size of each type's junk list; an empty list gives 0.
        for (JunkType junkType : junkTypes) {
            size += JunkSizeCalculator.sumSelectedSize(junkType.getJunkList());
        }
        return size;
    }

    @Override
    public long calculateJunkSize(List<BaseJunk> junks) {
        return JunkSizeCalculator.sumSelectedSize(junks);
    }

    @Override
    public void runJunkCleaner() {
        // Its only step is clearing the shared JunkTypeHolder instance.
        JunkTypeHolder.getInstance().clear();
    }

    @Override
    public boolean wasCleanedRecently() {
        // Same 5-minute window and key as isCleanDue, with the opposite result.
        return System.currentTimeMillis() - this.prefs.getLong("KEY_LAST_CLEAN_TIME", 0L) <= 300000;
    }

    @Override
    public void requestJunkSize() {
        try {
            Intent intent = new Intent(this.context, CleanService.class);
            intent.putExtra("KEY_CLEAN_LIBRARY_GET_SIZE", true);
            // From API 26 the service is started as a foreground service; earlier versions use
            // startService.
            if (Build.VERSION.SDK_INT >= 26) {
                this.context.startForegroundService(intent);
            } else {
                this.context.startService(intent);
            }
        } catch (Exception e) {

        }
        // Runs even when starting the service threw, since the exception is ignored above.
        setLastJunkTime();
    }

    @Override
    public boolean isJunkScanDue() {
        // Measured from KEY_LAST_CLEAN_TIME with a 900000 ms (15 minute) window.
        return System.currentTimeMillis() - getLastCleanTime() > 900000;
    }

    public void setLastJunkTime() {
        this.prefs.put("KEY_LAST_JUNK_TIEM", System.currentTimeMillis());
    }

    public long getLastJunkTime() {
        return this.prefs.getLong("KEY_LAST_JUNK_TIEM", 0L);
    }

    @Override
    public boolean shouldNotifyJunk() {
        // Needs both conditions. The request-notify time must be within 120000 ms (2 minutes)
        // either side of the last junk request, and more than 3600000 ms (1 hour) must have passed
        // since the last clean notification. Example: junk requested at t, request notify saved at
        // t plus 60 s, and a clean notify two hours ago gives true.
        return Math.abs(getLastRequestNotifyTime() - getLastJunkTime()) < 120000 && Math.abs(System.currentTimeMillis() - getLastCleanNotifyTime()) > 3600000;
    }

    @Override
    public void saveJunkSize(long junkSize) {
        this.prefs.put("KEY_LAST_JUNK_SIZE", junkSize);
    }

    @Override
    public long getLastJunkSize() {
        return this.prefs.getLong("KEY_LAST_JUNK_SIZE", 0L);
    }

    public long getLastRequestNotifyTime() {
        return this.prefs.getLong("KEY_LAST_REQUEST_JUNK_NOTIFY_TIME", 0L);
    }

    @Override
    public void saveJunkRequestNotifyTime(long notifyTime) {
        this.prefs.put("KEY_LAST_REQUEST_JUNK_NOTIFY_TIME", notifyTime);
    }

    public long getLastCleanNotifyTime() {
        return this.prefs.getLong("KEY_LAST_CLEAN_NOTIFY_TIME", 0L);
    }

    @Override
    public void saveCleanNotifyTime(long notifyTime) {
        this.prefs.put("KEY_LAST_CLEAN_NOTIFY_TIME", notifyTime);
    }
}
