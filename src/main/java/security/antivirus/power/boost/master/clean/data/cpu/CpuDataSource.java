/*
 * Declares the CPU cooling data operations: recording and expiring scan times, checking and
 * updating the cooling, notification and polling schedules, reading and formatting the temperature
 * with a stored offset, and loading app icons for process lists through a shared cache that
 * clearCache releases.
 */
package security.antivirus.power.boost.master.clean.data.cpu;

import java.util.List;

import com.fast.android.boostlibrary.model.AppInfo;

import security.antivirus.power.boost.master.clean.ui.main.cpu.temperature.CpuTemperature.TemperatureCallback;
import security.antivirus.power.boost.master.clean.util.appicon.AppIconCache.IconCacheListener;

public interface CpuDataSource {
    void recordScanTime();

    boolean isCoolingDown();

    void stopCooling();

    boolean isOverheated();

    void startCooling();

    boolean isRunning();

    void fetchTemperature(TemperatureCallback callback);

    double getTemperature();

    String formatValue(String symbol, double value);

    void setTemperatureLevel(int level);
    void cleanProcesses(List<String> packagenames, IconCacheListener iconCacheListener);

    void analyzeApps(List<AppInfo> apps, IconCacheListener iconCacheListener);

    boolean isScanExpired();

    void clearCache();
}
