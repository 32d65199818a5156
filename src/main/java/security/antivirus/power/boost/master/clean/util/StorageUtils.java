/*
 * Formats a byte count into a one-decimal value string plus a unit from B to PB, returned together
 * as a FormattedSize.
 */
package security.antivirus.power.boost.master.clean.util;

import android.os.Environment;

import java.util.Locale;

public class StorageUtils {
    /**
     * Read once, when the class loads.
     */
    public static final String path = Environment.getExternalStorageDirectory().getPath();

    /**
     * Divides by 1024 until the value drops below 1024 or the last unit, PB, is reached. For
     * example, 1536 gives "1.5" KB, and 0 gives "0.0" B.
     */
    public static FormattedSize formatByteSize(long size) {
        float floatSize = size;
        int postfixIndex;
        for (postfixIndex = 0; floatSize >= 1024 && postfixIndex < SizeUnit.values().length - 1;
             postfixIndex++) {
            floatSize /= 1024;
        }

        FormattedSize fs = new FormattedSize();
        fs.unit = SizeUnit.values()[postfixIndex];
        fs.value = String.format(Locale.ENGLISH, "%.1f", floatSize);
        return fs;
    }

    public enum SizeUnit {B, KB, MB, GB, TB, PB}

    public static class FormattedSize {
        public SizeUnit unit;
        public String value;
    }
}
