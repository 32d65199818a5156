/*
 * Device helpers for size and percent formatting, memory figures and home-screen shortcuts. Total
 * memory comes from parsing MemTotal in /proc/meminfo, and available memory comes from
 * ActivityManager. getMemoryUsagePercent combines the two through formatPercent and
 * parseIntDigits. Shortcut creation first asks the launcher's favorites provider, located by
 * getLauncherUri, for a row with the same title and intent. It broadcasts an install request only
 * when no such row is found, and a toast reports either outcome.
 */
package security.antivirus.power.boost.master.clean.util;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.Security;
import security.antivirus.power.boost.master.clean.ui.browser.search.BrowseSearchActivity;
import security.antivirus.power.boost.master.clean.ui.wifi.safe.WifiSafeActivity;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;

public class DeviceUtils {
    private static DecimalFormat intFormat = new DecimalFormat("#0");
    private static DecimalFormat decFormat = new DecimalFormat("#0.#");

    /**
     * Sums each item's getSize as a double, then truncates to long before formatting; e.g. sizes
     * 600 and 700 give 1300 → "1.3KB".
     */
    public static String formatTotalSize(List<Security> list) {
        double totalSize = 0;
        for (int i = 0; i < list.size(); i++) {
            totalSize += list.get(i).getSize();
        }
        return formatSize((long) totalSize);
    }

    /**
     * Picks the unit by binary thresholds: below 1024 is "b", below 1024² is "KB", below 1024³ is
     * "MB", and anything larger is "GB", each with one decimal. For example, 1572864 / 1048576 =
     * 1.5 → "1.5MB", and 0 gives "0MB".
     */
    public static String formatSize(long size) {
        String resultSize = "0MB";

        if (size == 0) {
            resultSize = "0MB";
        } else if (size < 1024 && size > 0) { // 小于1KB
            resultSize = DecimalUtils.formatOneDecimal(size) + "b";
        } else if (size < 1048576) { // 小于1MB
            resultSize = DecimalUtils.formatOneDecimal(size / 1024.0) + "KB";
        } else if (size < 1073741824) { // 小于1GB
            resultSize = DecimalUtils.formatOneDecimal(size / (1024.0 * 1024)) + "MB";
        } else {
            resultSize = DecimalUtils.formatOneDecimal(size / (1024.0 * 1024 * 1024)) + "GB";
        }

        return resultSize;
    }


    /**
     * Reads at most the first 1024 bytes of /proc/meminfo and scans it line by line for the
     * MemTotal entry. It returns 0 on an I/O error, or when the entry is not found in that buffer.
     */
    public static long getTotalMemory() {
        byte[] bytes = new byte[1024];
        try {
            FileInputStream inputStream = new FileInputStream("/proc/meminfo");
            int byteRead = inputStream.read(bytes);
            inputStream.close();
            final int bufferLength = bytes.length;
            long result = 0;
            for (int offset = 0; offset < byteRead; ) {
                if (matchAt(bytes, offset, "MemTotal")) {
                    // Skips the 8 characters of "MemTotal", so number parsing starts at the colon
                    // and spaces that precede the value.
                    offset += 8;
                    result = parseMemValue(bytes, offset);
                    break;
                }
                // skip to the start of the next line
                while (offset < bufferLength && bytes[offset] != '\n') {
                    offset++;
                }
                // Steps over the newline itself, so the next match test starts at the first byte
                // of the new line.
                offset++;
            }
            return Math.abs(result);
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * True only if every character of str equals the byte at the same position from offset, and
     * the match leaves at least one byte of the buffer after it.
     */
    private static boolean matchAt(byte[] list, int offset, String str) {
        final int N = str.length();
        if (offset + N >= list.length) {
            return false;
        }
        for (int i = 0; i < N; i++) {
            if (list[offset + i] != str.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    // Parses the first number on the line (in kB) and returns it in bytes.
    private static long parseMemValue(byte[] list, int offset) {
        final int N = list.length;
        while (offset < N && list[offset] != '\n') {
            if (list[offset] >= '0' && list[offset] <= '9') {
                int start = offset;
                offset++;
                while (offset < N && list[offset] >= '0' && list[offset] <= '9') {
                    offset++;
                }
                // The four-argument byte constructor takes each byte as the low 8 bits of a char,
                // which is exact for ASCII digits.
                String str = new String(list, 0, start, offset - start);
                // For example, "MemTotal:  3882564 kB" gives 3882564 × 1024 = 3975745536 bytes.
                // The scan stops at the line's newline and returns 0 if no digit comes before it.
                return Integer.parseInt(str) * 1024L;
            }
            offset++;
        }
        return 0;
    }

    /**
     * Used memory as a whole percent of the total: (total − available) / total, formatted like
     * "75%" and then reduced to 75. An empty formatted string gives 30; a formatted string with no
     * digits gives 10 through parseIntDigits.
     */
    public static int getMemoryUsagePercent() {
        String simpleFormatPercent = formatPercent(getTotalMemory() - getAvailableMemory(),
                getTotalMemory());
        return simpleFormatPercent.equals("") ? 30 : parseIntDigits(simpleFormatPercent);
    }

    public static String formatPercent(long currentSize, long totalSize) {
        // With a zero total the quotient is NaN or infinite, which formats without any digits.
        double valueDouble = (currentSize * 1.0) / (totalSize * 1.0);
        String mResult = "";
        try {
            // Sets the process-wide default locale to English as a side effect, which also affects
            // later default-locale formatting anywhere in the app.
            Locale.setDefault(Locale.ENGLISH);
            DecimalFormat format = new DecimalFormat("#0%");
            mResult = format.format(valueDouble);
        } catch (Exception ex) {
            mResult = "";
        }
        return mResult;
    }

    /**
     * Removes every non-digit and parses the rest, e.g. "75%" → 75. An empty remainder, or a
     * number too large for int, yields 10.
     */
    public static int parseIntDigits(String dataStr) {
        int resultData = 10;
        try {
            Pattern pattern = Pattern.compile("[^0-9]");
            Matcher matcher = pattern.matcher(dataStr);
            String nemStr = matcher.replaceAll("").trim();

            resultData = Integer.parseInt(nemStr);
        } catch (Exception ex) {
            resultData = 10;
        }
        return resultData;
    }

    /**
     * Reads availMem, in bytes, from ActivityManager's MemoryInfo using the application context.
     */
    public static long getAvailableMemory() {
        ActivityManager mActivityManager = null;
        ActivityManager.MemoryInfo memoryInfo = null;
        try {
            Context context = DroidApplication.getAppContext();
            mActivityManager = (ActivityManager) context.getSystemService(
                    Context.ACTIVITY_SERVICE);
            memoryInfo = new ActivityManager.MemoryInfo();
            mActivityManager.getMemoryInfo(memoryInfo);
        } catch (OutOfMemoryError e) {
        } catch (Exception ex) {
        }
        return Math.abs(memoryInfo.availMem);
    }


    /**
     * True when the launcher favorites table has at least one row whose title equals the given
     * title; any exception during the query counts as false.
     */
    private static boolean hasShortcutTitle(Context context, String title) {
        boolean isSuccess = false;

        try {
            ContentResolver cr = context.getContentResolver();

            String[] projection = {"title"};
            String selection = "title=? ";
            String[] selectionArgs = {title};

            Cursor cursor = cr.query(getLauncherUri(context),
                    projection, selection, selectionArgs, null);
            if (cursor != null && cursor.getCount() > 0) {
                isSuccess = true;
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            isSuccess = false;
        }

        return isSuccess;
    }


    /**
     * Requires the intent column to equal the intent serialized with toUri(0), so a shortcut with
     * the same name but a different target does not count.
     */
    private static boolean queryShortcutRecord(Context context, String title, Intent shortcutIntent) {

        boolean isSuccess = false;

        try {

            ContentResolver cr = context.getContentResolver();
            String[] projection = {"title", "intent"};
            String selection = "title=?  and intent=?";
            String[] selectionArgs = {title, shortcutIntent.toUri(0)};

            Cursor cursor = cr.query(getLauncherUri(context),
                    projection, selection, selectionArgs, null);

            if (cursor != null && cursor.getCount() > 0) {
                isSuccess = true;
            }

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return isSuccess;
    }


    private static Uri getLauncherUri(Context context) {
        StringBuilder builder = new StringBuilder();
        String authority = ProviderUtils.findLauncherAuthority(context);

        if (authority == null || authority.trim().equals("")) {
            String perString =
                    ProviderUtils.getPackageName(context) + ".permission.READ_SETTINGS";

            authority = ProviderUtils.findAuthority(context, perString);
        }

        builder.append("content://");
        if (TextUtils.isEmpty(authority)) {

            if (Build.VERSION.SDK_INT < 8) {
                builder.append("com.android.launcher.settings");
            } else if (Build.VERSION.SDK_INT < 19) {
                builder.append("com.android.launcher2.settings");
            } else {
                builder.append("com.android.launcher3.settings");
            }

        } else {
            builder.append(authority);
        }
        builder.append("/favorites?notify=true");
        return Uri.parse(builder.toString());
    }

    /**
     * Both lookups must succeed. The title check runs first, and the intent check is skipped when
     * the title check fails.
     */
    public static boolean isShortcutCreated(Context context, String mTitle, Intent mInten) {
        boolean isSuccess = false;

        if (hasShortcutTitle(context, mTitle) && queryShortcutRecord(context, mTitle, mInten)) {
            isSuccess = true;
        }

        return isSuccess;
    }

    /**
     * Records an analytics event before delegating, unlike the browser variant.
     */
    public static void createWifiShortcut(Context context) {
        AnalyticsTracker.getUmeng().trackEvent("wifi_create_shortcut_open");
        createShortcut(
                context, WifiSafeActivity.createIntent(context),
                R.string.item_wifi, R.mipmap.icon_wifi,
                R.string.wifi_shortcut_success
        );
    }

    public static void createBrowserShortcut(Context context) {
        createShortcut(
                context, BrowseSearchActivity.createIntent(context),
                R.string.browser_safe_sub_title, R.mipmap.browse_shortcut_icon,
                R.string.browse_create_shortcut_successed
        );
    }
    
    /**
     * create shortcut
     */
    public static void createShortcut(
            Context context, Intent hasIntent, int title, int icon,
            int successTitle) {
        // The same resolved title string is used for the existence check and for the shortcut
        // name, so the check looks for exactly what would be installed.
        boolean isExist = DeviceUtils.isShortcutCreated(context, context.getString(title),
                hasIntent);
        if (!isExist) {
            Intent shortcutIntent = new Intent();
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, hasIntent);
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(title));
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                    Intent.ShortcutIconResource.fromContext(
                            context, icon));

            // The "duplicate" extra set to false asks the launcher not to add a second copy.
            shortcutIntent.putExtra("duplicate", false);
            shortcutIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            context.sendBroadcast(shortcutIntent);
            // The success toast is shown right after the broadcast is sent, with no confirmation
            // that the launcher actually installed the shortcut.
            ToastUtils.showToast(context.getString(successTitle));
        } else {
            // The "already exists" message comes from a wifi string resource for every caller,
            // including browser shortcuts.
            ToastUtils.showToast(context.getString(R.string.wifi_shortcut_exist));
        }
    }
}
