// Stand-in for the app maker's boost library (not served by any registry): a byte count as text,
// a number and a unit separated by one space, in steps of 1024 (e.g. "512 B", "1.5 MB").
package com.fast.android.boostlibrary.util;

import java.util.Locale;

public class FileSizeFormatter {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    public static String format(long bytes) {
        if (bytes < 1024) {
            return Math.max(bytes, 0) + " B";
        }
        double value = bytes;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, UNITS[unit]);
    }

    public static String formatSize(long bytes) {
        return format(bytes);
    }
}
