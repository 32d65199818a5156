/*
 * Formats epoch milliseconds with shared date patterns, and tests how far a time lies from now in
 * days, hours or minutes. Also converts durations into days or into hours and minutes.
 */
package security.antivirus.power.boost.master.clean.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
    
    /**
     * These formatters use the default locale and time zone and are shared by all callers.
     */
    public static final SimpleDateFormat fullFormat = new SimpleDateFormat(
        "yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat colonFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    
    public static String formatTime(long timeInMills, SimpleDateFormat format) {
        Date time = new Date(timeInMills);
        return format.format(time);
    }
    
    /**
     * Compares the absolute distance from now, so a time the same amount in the future also
     * counts. For example, days = 2 needs at least 172800000 ms.
     */
    public static boolean isOlderThanDays(long unixTime, int days) {
        long appLastRunTime = unixTime;
        long diff = Math.abs(appLastRunTime - System.currentTimeMillis());
        return diff >= ((long) days * 86400000L);
    }
    
    /**
     * Truncates toward zero, e.g. 129600000 ms (1.5 days) → 1.
     */
    public static int toDays(long unixTime) {
        return (int) (unixTime / 86400000L);
    }
    
    public static boolean isOlderThanHours(long unixTime, int hours) {
        long appLastRunTime = unixTime;
        long diff = Math.abs(appLastRunTime - System.currentTimeMillis());
        return diff >= ((long) hours * 3600000L);
    }
    
    public static boolean isOlderThanMinutes(long unixTime, int minutes) {
        long appLastRunTime = unixTime;
        long diff = Math.abs(appLastRunTime - System.currentTimeMillis());
        return diff >= ((long) minutes * 60000L);
    }
    
    /**
     * Whether the time (ms) is at least the given number of minutes away from now; null counts
     * as expired.
     */
    public static boolean isExpired(Long unixTime, int minutes) {
        return unixTime == null || isOlderThanMinutes(unixTime, minutes);
    }

    /**
     * Whole days between two times in ms, whichever is later.
     */
    public static long daysBetween(long firstTime, long secondTime) {
        return Math.abs(firstTime - secondTime) / 86400000L;
    }

    /**
     * True from 22:00 through 07:59 in the device's default time zone.
     */
    public static boolean isNightTime() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        return hour >= 22 || hour <= 7;
    }
    
    /**
     * Splits a duration, not a clock time: 5400000 ms → {1, 30}, and leftover seconds are dropped.
     */
    public static int[] splitHoursMinutes(long unixTime) {
        int hours = (int) (unixTime / 3600000L);
        int minutes = (int) ((unixTime % 3600000L) / 60000L);
        return new int[] { hours, minutes };
    }
    
}
