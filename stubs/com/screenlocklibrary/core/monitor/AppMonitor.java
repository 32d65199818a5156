// Stand-in for the app maker's ad monitor (com.screenlocklibrary, not served by any registry): an
// AdManager whose ad is requested on creation. No ad is served, so it never runs.
package com.screenlocklibrary.core.monitor;

import android.content.Context;

import com.screenlocklibrary.ad.loader.NativeAdManager;
import com.screenlocklibrary.ad.manager.AdManager;

public class AppMonitor extends AdManager {

    protected AppMonitor(Context context, String[] adIds) {
        super(context, adIds);
    }

    public static AppMonitor create(Context context, String[] adIds) {
        AppMonitor monitor = new AppMonitor(context, adIds);
        monitor.load();
        return monitor;
    }

    public boolean isRunning() {
        return isAdLoaded();
    }

    public void stop() {
        destroy();
    }

    /** The native-ad listener. */
    public interface Listener extends NativeAdManager.AdListener {
    }
}
