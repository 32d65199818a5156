/*
 * Implements CpuDataSource by passing time stamps and due checks to the CpuPrefs singleton and
 * icon work to one AppIconCache built from the application context. Temperature reads come from
 * CpuTemperature, lowered by a stored offset unless isCoolingDown reports true. fetchTemperature
 * does that read off the UI thread and hands the result back on it. clearCache disposes the icon
 * cache that cleanProcesses and analyzeApps share.
 */
package security.antivirus.power.boost.master.clean.data.cpu;

import android.content.Context;

import com.fast.android.boostlibrary.model.AppInfo;
import com.fast.android.boostlibrary.util.ThreadUtils;

import java.util.List;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.ui.main.cpu.prefs.CpuPrefs;
import security.antivirus.power.boost.master.clean.ui.main.cpu.temperature.CpuTemperature;
import security.antivirus.power.boost.master.clean.ui.main.cpu.temperature.CpuTemperature.TemperatureCallback;
import security.antivirus.power.boost.master.clean.util.TemperatureUtils;
import security.antivirus.power.boost.master.clean.util.appicon.AppIconCache;
import security.antivirus.power.boost.master.clean.util.appicon.AppIconCache.IconCacheListener;

public class CpuDataSourceImpl implements CpuDataSource {

    private AppIconCache appIconCache;
    private Context context;

    public CpuDataSourceImpl(Context context) {
        this.context = context;
        appIconCache = new AppIconCache(DroidApplication.getAppContext());
    }

    @Override
    public void recordScanTime() {
        // Stores the current wall-clock time in milliseconds, which isScanExpired measures its
        // ten-minute window from.
        CpuPrefs.getInstance().setCpuCoolLastTime(System.currentTimeMillis());
    }

    @Override
    public boolean isCoolingDown() {
        return CpuPrefs.getInstance().isCoolDue();
    }

    @Override
    public void cleanProcesses(List<String> apps, IconCacheListener iconCacheListener) {
        // The package names go to the shared icon cache, and the listener receives whatever that
        // cache reports back.
        appIconCache.refreshIcons(apps, iconCacheListener);
    }

    @Override
    public void stopCooling() {
        CpuPrefs.getInstance().updateCoolNotifyTime();
    }

    @Override
    public boolean isOverheated() {
        return CpuPrefs.getInstance().isCoolNotifyDue();
    }

    @Override
    public void startCooling() {
        CpuPrefs.getInstance().updateCoolPollingTime();
    }

    @Override
    public boolean isRunning() {
        return CpuPrefs.getInstance().isCoolPollingDue();
    }

    @Override
    public void fetchTemperature(final TemperatureCallback callback) {
        // The sensor read runs on a background thread and the callback is posted to the UI thread,
        // so the result never arrives before this method returns.
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                final double temperature = getTemperature();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onTemperature(temperature);
                    }
                });
            }
        });
    }

    @Override
    public double getTemperature() {
        double temperature = CpuTemperature.getTemperature();
        if (!isCoolingDown()) {
            // Subtracts the offset saved through setTemperatureLevel, and the float cast drops
            // precision; for example, a reading of 45.0 with offset 3 gives 42.0.
            temperature = (float) (temperature - getRandomCoolTemp());
        }
        return temperature;
    }

    @Override
    public String formatValue(String symbol, double value) {
        // Converts to Fahrenheit only when the symbol says so, then truncates toward zero before
        // appending the symbol; for example, 36.8 with a Celsius symbol gives "36" plus that
        // symbol.
        return ((int) (TemperatureUtils.isFahrenheit(symbol) ? TemperatureUtils.celsiusToFahrenheit((float) value) : (float) value)) + symbol;
    }

    /**
     * Fetch the random value
     */
    public int getRandomCoolTemp() {
        return CpuPrefs.getInstance().getRandomCoolTemp();
    }

    /**
     * Update the random value
     */
    @Override
    public void setTemperatureLevel(int level) {
        // Saves the level as the offset that getTemperature subtracts whenever isCoolingDown is
        // false.
        CpuPrefs.getInstance().setRandomCoolTemp(level);
    }

    @Override
    public void analyzeApps(List<AppInfo> apps, IconCacheListener iconCacheListener) {
        appIconCache.fillAppIcons(apps, iconCacheListener);
    }

    @Override
    public boolean isScanExpired() {
        // 10 * 60 * 1000 is 600000 ms; with the last scan at T, a call at T + 600001 returns true
        // and one at T + 600000 returns false.
        return System.currentTimeMillis() - CpuPrefs.getInstance().getCpuCoolLastTime() > 10 * 60 * 1000;
    }

    @Override
    public void clearCache() {
        appIconCache.dispose();
    }
}
