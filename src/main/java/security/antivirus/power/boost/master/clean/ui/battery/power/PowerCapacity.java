/*
 * Reads the battery capacity by building the hidden PowerProfile class through reflection and
 * calling its getAveragePower with "battery.capacity". Any exception along the way leaves the
 * value at 0.
 */
package security.antivirus.power.boost.master.clean.ui.battery.power;

import android.content.Context;

import security.antivirus.power.boost.master.clean.DroidApplication;

/**
 * Through reflection to get battery capacity
 */
public class PowerCapacity {

    public static int getBatteryCapacity() {

        Object powerProfile;
        double batteryCapacity = 0;
        final String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";
        try {
            powerProfile = Class.forName(POWER_PROFILE_CLASS).getConstructor(Context.class).newInstance(DroidApplication.getAppContext());
            batteryCapacity = (double) Class.forName(POWER_PROFILE_CLASS).getMethod("getAveragePower", java.lang.String.class).invoke(powerProfile, "battery.capacity");
        } catch (Exception e) {
            // ignore
        }
        // The double is truncated, so 2999.9 becomes 2999.
        return (int) batteryCapacity;
    }
}
