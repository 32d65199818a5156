package security.antivirus.power.boost.master.clean.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtil {
    public static Date startOfDay(long moment) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(moment);
        return sdf.parse(sdf.format(cal.getTime()));//parse:将字符串转换成日期
    }

    // 取得两个时间之间相差的天粒度（只到day）
    public static long daysBetween(long d1, long d2) {
        try {
            Date a = startOfDay(d1);
            Date b = startOfDay(d2);
            Calendar cal1 = new GregorianCalendar();
            cal1.setTime(a);
            Calendar cal2 = new GregorianCalendar();
            cal2.setTime(b);
            return Math.round((cal1.getTimeInMillis() - cal2.getTimeInMillis()) / (1000.0 * 3600 * 24));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String formatDate(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        String monthString = String.valueOf(month);
        if (month < 10) {
            monthString = "0" + monthString;
        }

        String dayString = String.valueOf(day);
        if (day < 10) {
            dayString = "0" + dayString;
        }

        return year + "/" + monthString + "/" + dayString;
    }

    public static String formatDateTime(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        String monthString = String.valueOf(month);
        if (month < 10) {
            monthString = "0" + monthString;
        }

        String dayString = String.valueOf(day);
        if (day < 10) {
            dayString = "0" + dayString;
        }

        String hourString = String.valueOf(hour);
        if (hour < 10) {
            hourString = "0" + hour;
        }

        String minuteString = String.valueOf(minute);
        if (minute < 10) {
            minuteString = "0" + minuteString;
        }

        return year + "-" + monthString + "-" + dayString + " " +
                hourString + ":" + minuteString;
    }
}
