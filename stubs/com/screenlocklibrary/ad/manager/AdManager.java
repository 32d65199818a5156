// Stand-in for the app maker's ad manager (com.screenlocklibrary, not served by any registry): a
// native-ad manager (m) for one ad id, requested on creation. No ad is served.
package com.screenlocklibrary.ad.manager;

import android.content.Context;

import com.screenlocklibrary.a.b.m;
import com.screenlocklibrary.core.monitor.AppMonitor;

public class AdManager extends m {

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
