/*
 * Declares the analytics interface for page, lifecycle and event hooks, plus static accessors that
 * return one of two singleton trackers. Each alias returns the same Umeng or AppsFlyer instance as
 * getUmeng or getAppsFlyer, so callers that mix aliases still reach one object per SDK.
 */
package security.antivirus.power.boost.master.clean.util.analytics;

import android.content.Context;

public abstract class AnalyticsTracker {

    public abstract void onPageStart(String pageName);

    public abstract void onPageEnd(String pageName);

    public abstract void onResume(Context context);

    public abstract void onPause(Context context);

    /**
     * Events are bare strings, and each subclass decides how a string maps onto its SDK's call.
     */
    public abstract void trackEvent(String event);

    public static AnalyticsTracker getUmeng() {
        return UmengTracker.getInstance();
    }

    public static AnalyticsTracker getAppsFlyer() {
        return AppsFlyerTracker.getInstance();
    }

    // Other names in use: the primary tracker (English event names) is Umeng, the secondary one
    // (Chinese event labels) is AppsFlyer.

    public static AnalyticsTracker getInstance() {
        // getInstance, getDefault, getPrimary and eventTracker all resolve to the Umeng singleton.
        return getUmeng();
    }

    public static AnalyticsTracker getDefault() {
        return getUmeng();
    }

    public static AnalyticsTracker getPrimary() {
        return getUmeng();
    }

    public static AnalyticsTracker eventTracker() {
        return getUmeng();
    }

    public static AnalyticsTracker getSecondary() {
        return getAppsFlyer();
    }

    public static AnalyticsTracker labelTracker() {
        return getAppsFlyer();
    }

}
