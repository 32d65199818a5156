/*
 * Process-wide entry point to the screen-lock library. It keeps only the application context and
 * forwards listener, passcode and stop calls to ScreenServiceManager. It starts
 * ScreenSafeLockService when that service is not already running and the stored safe-lock setting
 * is on, and it writes two string preferences through PreferenceUtils.
 */
package security.antivirus.power.boost.master.clean.ui.screenlock;

import android.content.Context;

import com.screenlocklibrary.listener.ScreenLockListener;
import com.screenlocklibrary.screen.service.ScreenServiceManager;
import com.screenlocklibrary.util.PreferenceUtils;

import security.antivirus.power.boost.master.clean.util.ServiceUtils;

public class ScreenLockManager {

    private Context context;

    /**
     * This field is volatile so that the double-checked lazy setup in getInstance hands other
     * threads a fully built object.
     */
    private volatile static ScreenLockManager instance = null;

    private ScreenLockManager(Context context) {
        // Keeping the application context instead of the caller's means the singleton never holds
        // an Activity alive.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the context from the very first call is used, and later arguments are ignored.
     */
    public static ScreenLockManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ScreenLockManager.class) {
                if (instance == null) {
                    instance = new ScreenLockManager(context);
                }
            }
        }
        return instance;
    }

    public void stopService() {
        ScreenServiceManager.getInstance(context).stopService();
    }

    public void startLockServiceIfEnabled() {
        // The running check comes first, so a service that is already up is never started again.
        if (!ServiceUtils.isServiceRunning(
                context,
                ScreenSafeLockService.class)) {
            // The flag defaults to false, so a missing preference leaves the service off.
            if (PreferenceUtils.getBoolean(context, "SETTINGS_SAFE_LOCK_KEY", false)) {
                ScreenSafeLockService.startLockService(context);
            }
        }
    }

    public void setListener(ScreenLockListener listener) {
        ScreenServiceManager.getInstance(context).setListener(listener);
    }

    public void setPasscode(String password) {
        ScreenServiceManager.getInstance(context).setPasscode(password);
    }

    public void saveMopubPercentage(String percentage) {
        // The percentage is stored as the string it arrives as, with no parsing or range check.
        PreferenceUtils.putString(context, "mopub_percentage", percentage);
    }

    public void saveLanguageCode(String code) {
        PreferenceUtils.putString(context, "language_code", code);
    }
}
