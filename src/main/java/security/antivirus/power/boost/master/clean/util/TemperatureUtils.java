/*
 * Checks a unit string against the localized Fahrenheit label, and converts Celsius to Fahrenheit.
 */
package security.antivirus.power.boost.master.clean.util;

import android.text.TextUtils;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.R;

public class TemperatureUtils {

    public static boolean isFahrenheit(String unit) {
        return TextUtils.equals(unit,
                DroidApplication.getContext().getString(R.string.common_unit_fahrenheit));
    }

    public static float celsiusToFahrenheit(float celsius) {
        // For example, 25 °C → 25 × 9 / 5 + 32 = 77.
        return celsius * 9 / 5 + 32;
    }
}
