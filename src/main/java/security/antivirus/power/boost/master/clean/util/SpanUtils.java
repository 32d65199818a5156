/*
 * Styles the first occurrence of one or two substrings with an absolute text size and a color,
 * returning a SpannableStringBuilder. An empty input string is returned as it is.
 */
package security.antivirus.power.boost.master.clean.util;

import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class SpanUtils {
    /**
     * The float size is truncated to whole pixels for AbsoluteSizeSpan, and the builder comes back
     * unstyled when keyStr is absent. For example, "Found 3 threats" with key "3" styles index 6
     * up to 7.
     */
    public static CharSequence highlightText(String string, String keyStr, float
            originSize, int color, int spanFlag) {
        if (string.length() > 0) {
            int targetSize = (int) originSize;
            int origin = string.indexOf(keyStr);
            CharSequence result = string;

            SpannableStringBuilder fontBuilder = new SpannableStringBuilder(result);
            if (origin != -1) {
                fontBuilder.setSpan(new AbsoluteSizeSpan(targetSize),
                        origin, origin + keyStr.length(), spanFlag);
                fontBuilder.setSpan(new ForegroundColorSpan(color), origin,
                        origin + keyStr.length(), spanFlag);
            }
            return fontBuilder;
        }
        return string;
    }

    /**
     * Each key is found and styled independently, so when the keys overlap or are equal, both sets
     * of spans cover the same characters. The one spanFlag applies to all four spans.
     */
    public static CharSequence highlightTwoTexts(String string, String keyStr1, float
            originSize1, int color1, String keyStr2, float originSize2, int color2, int spanFlag) {
        if (string.length() > 0) {
            int targetSize1 = (int) originSize1;
            int origin1 = string.indexOf(keyStr1);
            int targetSize2 = (int) originSize2;
            int origin2 = string.indexOf(keyStr2);
            CharSequence result = string;

            SpannableStringBuilder fontBuilder = new SpannableStringBuilder(result);
            if (origin1 != -1) {
                fontBuilder.setSpan(new AbsoluteSizeSpan(targetSize1),
                        origin1, origin1 + keyStr1.length(), spanFlag);
                fontBuilder.setSpan(new ForegroundColorSpan(color1), origin1,
                        origin1 + keyStr1.length(), spanFlag);
            }
            if (origin2 != -1) {
                fontBuilder.setSpan(new AbsoluteSizeSpan(targetSize2),
                        origin2, origin2 + keyStr2.length(), spanFlag);
                fontBuilder.setSpan(new ForegroundColorSpan(color2), origin2,
                        origin2 + keyStr2.length(), spanFlag);
            }
            return fontBuilder;
        }
        return string;
    }

}
