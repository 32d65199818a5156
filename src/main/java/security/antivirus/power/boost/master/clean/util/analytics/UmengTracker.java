/*
 * Forwards every tracker call straight to Umeng's MobclickAgent, through a lazily created
 * singleton.
 */
package security.antivirus.power.boost.master.clean.util.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import security.antivirus.power.boost.master.clean.DroidApplication;

public class UmengTracker extends AnalyticsTracker {
    private static UmengTracker instance;

    private UmengTracker() {

    }

    public static UmengTracker getInstance() {
        // Double-checked creation: the lock is taken only while instance is still null, so later
        // calls return without synchronizing.
        if (instance == null) {
            synchronized (UmengTracker.class) {
                if (instance == null) {
                    instance = new UmengTracker();
                }
            }
        }

        return instance;
    }

    @Override
    public void onPageStart(String name) {
        MobclickAgent.onPageStart(name);
    }

    @Override
    public void onPageEnd(String name) {
        MobclickAgent.onPageEnd(name);
    }

    @Override
    public void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    @Override
    public void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    @Override
    public void trackEvent(String action) {
        // Uses the application context rather than a caller's, so trackEvent needs no Context
        // argument and can run from anywhere.
        Context context = DroidApplication.getAppContext();
        MobclickAgent.onEvent(context, action);
    }
}
