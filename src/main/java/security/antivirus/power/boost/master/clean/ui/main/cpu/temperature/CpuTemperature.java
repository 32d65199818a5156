package security.antivirus.power.boost.master.clean.ui.main.cpu.temperature;

import java.io.File;

import security.antivirus.power.boost.master.clean.ui.main.cpu.util.CpuTempFileReader;

/**
 * Reads the CPU temperature in °C from the kernel's thermal files.
 */
public class CpuTemperature {

    public interface TemperatureCallback {
        void onTemperature(double celsius);
    }

    private static final String[] PATHS = {
            "/sys/devices/virtual/thermal/thermal_zone0/temp",
            "/sys/class/thermal/thermal_zone0/temp",
            "/sys/class/thermal/thermal_zone1/temp",
            "/sys/devices/system/cpu/cpu0/cpufreq/cpu_temp",
            "/sys/devices/system/cpu/cpu0/cpufreq/FakeShmoo_cpu_temp",
            "/sys/devices/platform/omap/omap_temp_sensor.0/temperature",
            "/sys/devices/platform/tegra_tmon/temp1_input",
            "/sys/kernel/debug/tegra_thermal/temp_tj",
            "/sys/devices/platform/s5p-tmu/temperature",
            "/sys/class/i2c-adapter/i2c-4/4-004c/temperature",
            "/sys/devices/platform/tegra-i2c.3/i2c-4/4-004c/temperature",
            "/proc/mtktscpu/mtktscpu",
            "/sys/class/hwmon/hwmon0/device/temp1_input"
    };

    /**
     * The first file giving a plausible value wins. Files in millidegrees (or tenths) are scaled
     * to degrees. No readable file gives 0.
     */
    public static double getTemperature() {
        for (String path : PATHS) {
            if (!new File(path).canRead()) {
                continue;
            }
            Double value;
            try {
                value = CpuTempFileReader.readDoubleFromFile(path);
            } catch (Exception e) {
                continue;
            }
            if (value == null) {
                continue;
            }
            double celsius = value;
            while (Math.abs(celsius) > 150) {
                celsius /= 10;
            }
            if (celsius > 0) {
                return celsius;
            }
        }
        return 0;
    }
}
