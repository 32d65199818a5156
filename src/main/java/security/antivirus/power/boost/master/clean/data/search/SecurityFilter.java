/*
 * Keeps the Security items whose text matches a keyword as a case-insensitive regex. The keyword
 * is first run through TextHelper, and any keyword containing a listed special character is then
 * regex-quoted. A short keyword is tried against the normalized text, and if that finds nothing,
 * against the TextHelper result of the text.
 */
package security.antivirus.power.boost.master.clean.data.search;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import security.antivirus.power.boost.master.clean.data.Security;

public class SecurityFilter {

    /**
     * Because the pattern begins and ends with .*, a keyword containing any listed character
     * matches as a whole, so the entire keyword is quoted, not just the symbol.
     */
    private static String specialCharsRegex = ".*[`~!@#$%^&*()+=|{}':;',\\[\\]" +
            ".<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？\\\\]+.*";

    public static List<Security> filter(CharSequence keyword, List<Security> list) {

        List<Security> result = new ArrayList<>();
        TextHelper textHelper = TextHelper.create();
        for (Security email : list) {
            // setSource gets the same keyword for every item, so the processed keyword does not
            // depend on the item.
            textHelper.setSource(keyword.toString());
            if (matches(email, textHelper.getResult())) {
                result.add(email);
            }
        }
        return result;
    }

    private static boolean matches(Security email, String keyword) {

        // Items with null or empty text never match.
        if (TextUtils.isEmpty(email.getText())) {
            return false;
        }
        boolean result = false;

        // Quote keywords containing regex special characters so they are matched literally
        Matcher specialCharsMatcher = Pattern.compile(specialCharsRegex).matcher(keyword);
        StringBuffer sb = new StringBuffer();
        while (specialCharsMatcher.find()) {
            specialCharsMatcher.appendReplacement(sb,
                    Matcher.quoteReplacement(Pattern.quote(specialCharsMatcher.group())));
        }
        specialCharsMatcher.appendTail(sb);
        keyword = sb.toString();

        // The length test sees the keyword after quoting, so a+ becomes \Qa+\E with 6 characters
        // and skips this branch.
        if (keyword.length() < 6) {
            String key = TextUtil.normalize(getTextOrEmpty(email));
            Pattern pattern = Pattern.compile(keyword, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(key);
            result = matcher.find();
        }
        // Runs when the short-keyword branch was skipped or found nothing.
        if (!result) {
            TextHelper textHelper = TextHelper.create();
            textHelper.setSource(getTextOrEmpty(email));
            String key = textHelper.getResult();
            Pattern pattern = Pattern.compile(keyword, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(key);
            result = matcher.find();
        }
        return result;
    }

    private static String getTextOrEmpty(Security security) {
        return TextUtils.isEmpty(security.getText()) ? "" : security.getText();
    }
}
