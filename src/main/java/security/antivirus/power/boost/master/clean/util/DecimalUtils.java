/*
 * Formats a double with one decimal and a dot separator through the English locale, e.g. 2.46 →
 * "2.5".
 */
package security.antivirus.power.boost.master.clean.util;

import java.util.Locale;

public class DecimalUtils {
    public static String formatOneDecimal(double value) {
        return String.format(Locale.ENGLISH, "%.1f", value);
    }
}
