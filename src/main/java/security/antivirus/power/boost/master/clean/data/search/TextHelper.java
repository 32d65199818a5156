package security.antivirus.power.boost.master.clean.data.search;

import java.text.Normalizer;
import java.util.Locale;

/**
 * Turns search text into a form for matching: accents removed (é -> e), lower case, runs of
 * white space folded to one space and the ends trimmed. TextUtil is the same helper under its
 * other name.
 */
public class TextHelper {

    private String result = "";

    public static TextHelper create() {
        return new TextHelper();
    }

    public void setSource(String source) {
        result = normalize(source);
    }

    public String getResult() {
        return result;
    }

    public static String normalize(String source) {
        if (source == null) {
            return "";
        }
        String text = Normalizer.normalize(source, Normalizer.Form.NFD)
                .replaceAll("\\p{Mn}+", "");
        return text.toLowerCase(Locale.ROOT).replaceAll("\\s+", " ").trim();
    }
}
