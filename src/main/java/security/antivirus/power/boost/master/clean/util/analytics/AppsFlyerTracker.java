package security.antivirus.power.boost.master.clean.util.analytics;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

import security.antivirus.power.boost.master.clean.DroidApplication;

/**
 * Only trackEvent does anything. Page and lifecycle calls are ignored.
 */
public class AppsFlyerTracker extends AnalyticsTracker {
    private static AppsFlyerTracker instance;

    private AppsFlyerTracker() {

    }

    public static AppsFlyerTracker getInstance() {
        if (instance == null) {
            synchronized (AppsFlyerTracker.class) {
                if (instance == null) {
                    instance = new AppsFlyerTracker();
                }
            }
        }
        return instance;
    }

    @Override
    public void onPageStart(String pageName) {
        //No-op...
    }

    @Override
    public void onPageEnd(String pageName) {
        //No-op...
    }

    @Override
    public void onResume(Context context) {
        //No-op...
    }

    @Override
    public void onPause(Context context) {
        //No-op...
    }

    @Override
    public void trackEvent(String eventName) {
        Context context = DroidApplication.getAppContext();
        // The same string is both the event name and its one parameter. trackEvent("open") sends
        // event "open" with af_param_1 = "open".
        Map<String, Object> eventValues = new HashMap<>();
        eventValues.put("af_param_1", eventName);
        AppsFlyerLib.getInstance().trackEvent(context, eventName, eventValues);
    }
}
