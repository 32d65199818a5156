/*
 * Starts and stops the floating-window service through one lazily created instance that holds the
 * application context and a feature settings object. showIfAllowed starts the service only when it
 * is not already running, overlay permission is granted and the float ball setting is on; hide
 * stops it unconditionally.
 */
package security.antivirus.power.boost.master.clean.service;

import android.content.Context;

import security.antivirus.power.boost.master.clean.data.settings.FeatureSettings;
import security.antivirus.power.boost.master.clean.data.settings.FeatureSettingsImpl;
import security.antivirus.power.boost.master.clean.util.OverlayUtils;
import security.antivirus.power.boost.master.clean.util.ServiceUtils;

public class FloatWindowController {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile FloatWindowController instance;

    private FeatureSettings settings;

    private Context context;

    private FloatWindowController(Context context) {
        this.context = context.getApplicationContext();
        settings = new FeatureSettingsImpl(this.context);
    }

    public static FloatWindowController getInstance(Context context) {
        if (instance == null) {
            synchronized (FloatWindowController.class) {
                if (instance == null) {
                    instance = new FloatWindowController(context);
                }
            }
        }
        return instance;
    }

    /**
     * If any of the three checks fails, nothing happens and no service is started.
     */
    public void showIfAllowed() {
        if (!ServiceUtils.isServiceRunning(context,PowerFloatWindowService.class)) {
            if (OverlayUtils.hasOverlayPermission(context)) {
                if (settings.isFloatBallShown()) {
                    PowerFloatWindowService.startFloating(context);
                }
            }
        }
    }

    public void hide() {
        PowerFloatWindowService.stopFloating(context);
    }
}
