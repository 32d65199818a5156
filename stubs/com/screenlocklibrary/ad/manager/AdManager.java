// Stand-in for the app maker's ad manager (com.screenlocklibrary, not served by any registry): a
// native-ad manager for one ad id, requested on creation. No ad is served.
package com.screenlocklibrary.ad.manager;

import android.content.Context;

import com.screenlocklibrary.ad.loader.NativeAdManager;
import com.screenlocklibrary.core.monitor.AppMonitor;

public class AdManager extends NativeAdManager {

    protected AdManager(Context context, String[] adIds) {
        super(context, adIds);
    }

    public static AdManager create(Context context, String adId) {
        AdManager manager = new AdManager(context, new String[] {adId});
        manager.load();
        return manager;
    }

    /** The native-ad listener; an AppMonitor.Listener too. */
    public interface Listener extends AppMonitor.Listener {
    }
}
