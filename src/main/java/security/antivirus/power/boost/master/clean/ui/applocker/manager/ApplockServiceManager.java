/*
 * Keeps one process-wide instance, built lazily with double-checked locking on a volatile field.
 * That instance starts the app-lock service when the service is not running and a lock password
 * style is stored.
 */
package security.antivirus.power.boost.master.clean.ui.applocker.manager;

import android.content.Context;

import security.antivirus.power.boost.master.clean.data.applock.AppLockPrefs;
import security.antivirus.power.boost.master.clean.data.applock.AppLockSettings;
import security.antivirus.power.boost.master.clean.ui.applocker.service.PowerApplockService;
import security.antivirus.power.boost.master.clean.util.ServiceUtils;

public class ApplockServiceManager {
    private static volatile ApplockServiceManager sInstance;
    private AppLockSettings mSecurityStore;
    private Context mContext;

    private ApplockServiceManager(Context context) {
        // The application context is kept, so the singleton does not hold on to the activity or
        // fragment context passed to getInstance.
        mContext = context.getApplicationContext();
        mSecurityStore = new AppLockPrefs(mContext);
    }

    public static ApplockServiceManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ApplockServiceManager.class) {
                if (sInstance == null) {
                    sInstance = new ApplockServiceManager(context);
                }
            }
        }
        return sInstance;
    }

    public void startServiceIfNeeded() {
        if (!ServiceUtils.isServiceRunning(mContext, PowerApplockService.class)) {
            // Launches only when the stored unlock password style is nonzero, and this call skips
            // launching while the service already runs.
            if (mSecurityStore.getUnlockPasswordStyle() != 0) {
                PowerApplockService.launch(mContext);
            }
        }
    }
}
