package security.antivirus.power.boost.master.clean.data.wifisource.utils;

import android.content.Context;
import android.net.TrafficStats;
import android.os.SystemClock;
import android.text.format.Formatter;

/**
 * Formats speeds given in KB/s, and measures the device's current traffic rates from
 * TrafficStats. Each rate is the bytes moved since the previous call of the same method, divided
 * by the time between the calls; the first call only takes the starting point and gives 0.
 */
public class WifiSpeedFormatter {

    private final Context context;
    private final Rate downloadRate = new Rate(true);
    private final Rate messageRate = new Rate(true);
    private final Rate uploadRate = new Rate(false);

    public WifiSpeedFormatter(Context context) {
        this.context = context.getApplicationContext();
    }

    /** e.g. 1536 gives "1.5 MB/s" (localized units). */
    public static String format(Context context, int kbPerSecond) {
        return Formatter.formatFileSize(context, Math.max(0, kbPerSecond) * 1024L) + "/s";
    }

    /** Same as format. */
    public static String formatSpeed(Context context, int kbPerSecond) {
        return format(context, kbPerSecond);
    }

    /** Current download rate in KB/s. */
    public double getMaxProgress() {
        return downloadRate.next();
    }

    /** Current download rate as text. */
    public String getMessage() {
        return format(context, (int) messageRate.next());
    }

    /** Current upload rate as text. */
    public String getSubtitle() {
        return format(context, (int) uploadRate.next());
    }

    private static class Rate {
        private final boolean received;
        private long lastBytes = -1;
        private long lastTime;

        Rate(boolean received) {
            this.received = received;
        }

        synchronized double next() {
            long bytes = received ? TrafficStats.getTotalRxBytes() : TrafficStats.getTotalTxBytes();
            long now = SystemClock.elapsedRealtime();
            if (bytes == TrafficStats.UNSUPPORTED) {
                return 0;
            }
            double rate = 0;
            if (lastBytes >= 0 && now > lastTime && bytes >= lastBytes) {
                rate = (bytes - lastBytes) / 1024.0 / ((now - lastTime) / 1000.0);
            }
            lastBytes = bytes;
            lastTime = now;
            return rate;
        }
    }
}
