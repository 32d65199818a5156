/*
 * Runs the safe-browsing screen. It places a history-clean fragment and a search fragment in fixed
 * containers, and it wires a BrowserSafePresenter to the search fragment. The `start` method
 * writes two Intent extras, and `initData` and `onNewIntent` read them back into `startNotify` and
 * `launchedByLauncher`. When no fragment handles a back press, web storage is wiped and a circle
 * animation plays over the content, and its end triggers the clean fragment's explosion animation.
 * The `cleaning` flag lets that path run at most once per instance, and `finish` opens
 * MainActivity first when the screen came from the launcher shortcut.
 */
package security.antivirus.power.boost.master.clean.ui.browser.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.github.ikidou.fragmentBackHandler.BackHandlerHelper;
import com.tencent.smtt.sdk.WebStorage;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseActivity;
import security.antivirus.power.boost.master.clean.data.applock.AppLockPrefs;
import security.antivirus.power.boost.master.clean.data.configsource.ConfigSourceImpl;
import security.antivirus.power.boost.master.clean.data.search2.SearchRepositoryImpl;
import security.antivirus.power.boost.master.clean.ui.browser.historyCleanAnimation.HistoryCleanFragment;
import security.antivirus.power.boost.master.clean.ui.browser.historyCleanAnimation.circleAnimation.CircleAnimator;
import security.antivirus.power.boost.master.clean.ui.main.MainActivity;
import security.antivirus.power.boost.master.clean.util.CustomToast;
import security.antivirus.power.boost.master.clean.util.FragmentUtils;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;
import security.antivirus.power.boost.master.clean.util.bus.EventBus;

public class BrowserSafeActivity extends BaseActivity implements CircleAnimator.OnEndListener {

    @Override
    protected void initViews() {

    }

    @Override
    protected int getStatusBarColor(){
        return R.color.browser_safe_status_bar_color;
    }

    /**
     * A caller that is not an Activity, such as a service or application context, has no task to
     * join, so FLAG_ACTIVITY_NEW_TASK is added before `startActivity`. The shortcut click is
     * tracked only when `isFromLauncher` is true.
     */
    public static void start(Context context, boolean isFromLauncher, boolean startNotify) {
        Intent starter = new Intent(context, BrowserSafeActivity.class);
        starter.putExtra("EXTRA_START_NOTIFY", startNotify);
        starter.putExtra("EXTRA_LAUNCHER", isFromLauncher);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (isFromLauncher) {
            AnalyticsTracker.getUmeng().trackEvent("safe_brower_shortcut_click");
        }
        context.startActivity(starter);
    }

    private BrowserSafeFragment searchFragment;
    private HistoryCleanFragment historyCleanFragment;
    /**
     * Only `launchedByLauncher` starts as true, and both intent reads also default a missing
     * EXTRA_LAUNCHER to true. So an intent without that extra is treated as launcher-started, and
     * `finish` will open MainActivity.
     */
    private boolean startNotify, launchedByLauncher = true;
    /**
     * This flag is set on the first handled back press and never cleared, which blocks a second
     * wipe and animation.
     */
    private boolean cleaning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This handles an intent sent to the running instance. The flags are updated, but search
        // opens only if the fragment already exists and the new intent asks for the notification
        // start.
        if (null != intent) {
            startNotify = intent.getBooleanExtra("EXTRA_START_NOTIFY", false);
            launchedByLauncher = intent.getBooleanExtra("EXTRA_LAUNCHER", true);
            if (null != searchFragment && startNotify) {
                searchFragment.openSearch();
            }
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (null != intent) {
            startNotify = intent.getBooleanExtra("EXTRA_START_NOTIFY", false);
            launchedByLauncher = intent.getBooleanExtra("EXTRA_LAUNCHER", true);
        }
        //history clean animation fragment
        historyCleanFragment = (HistoryCleanFragment) getSupportFragmentManager().findFragmentById(R.id.browser_finish_fragment);
        // The container is looked up first so that a fragment restored after recreation is reused
        // instead of a duplicate being added on top.
        if (null == historyCleanFragment) {
            historyCleanFragment = new HistoryCleanFragment();

            FragmentUtils.addFragment(getSupportFragmentManager(), historyCleanFragment, R.id.browser_finish_fragment);
        }
        //search fragment
        searchFragment = (BrowserSafeFragment) getSupportFragmentManager().findFragmentById(R.id.common_content_layout);
        if (null == searchFragment) {
            // `startNotify` travels in the fragment's arguments, so the fragment opens the search
            // overlay on its own in `initViews`.
            searchFragment = BrowserSafeFragment.newInstance(startNotify);

            FragmentUtils.addFragment(getSupportFragmentManager(), searchFragment, R.id.common_content_layout);
        }

        // The activity keeps no reference to this presenter. The fragment's `presenter` field,
        // used from `onResume` onward, is filled only through `setPresenter`.
        new BrowserSafePresenter(new SearchRepositoryImpl(this), new ConfigSourceImpl(this),
                new AppLockPrefs(this), searchFragment);
    }

    @Override
    public void onBackPressed() {
        // clear the browsing data once and play the clean animation before leaving
        if (!BackHandlerHelper.handleBackPress(this) && isNotDoubleClick() && !cleaning) {
            // `BackHandlerHelper` first offers the press to fragments, so an open search overlay
            // closes instead. `isNotDoubleClick` and `cleaning` stop repeated presses from wiping
            // again. `super.onBackPressed` is never called, so this method does not itself finish
            // the activity.
            cleaning = true;
            WebStorage.getInstance().deleteAllData();
            startCleanAnimation();
        }
    }

    @Override
    public void finish() {
        // When the screen came from the shortcut, MainActivity is started before finishing, so the
        // user lands in the main app.
        if (launchedByLauncher) {
            MainActivity.start(this);
        }
        super.finish();
    }

    public void startCleanAnimation() {
        CircleAnimator mCircleAnimation = new CircleAnimator();
        // The animation targets the content container and anchors on the clean-fragment container.
        // `onEnd` is called back on this activity.
        mCircleAnimation.setActivity((Activity) this).setTarget(findViewById(R.id.common_content_layout)).setAnchor(findViewById(R.id.browser_finish_fragment)).start();
        mCircleAnimation.setEndListener(this);
    }

    @Override
    public void onEnd() {
        // `isDestroyed` exists only from API 17. Older versions fall back to `isFinishing` to skip
        // the explosion animation when the activity is going away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed()) {
                return;
            }
        } else {
            if (isFinishing()) {
                return;
            }
        }
        if (null != historyCleanFragment) {
            historyCleanFragment.startExplosionAnimation();
            AnalyticsTracker.getUmeng().trackEvent("safe_browser_back");
        }
    }


    @Override
    protected void onDestroy() {
        // The toast and the bus event happen on every destroy, whether or not the back-press clean
        // path ran.
        CustomToast.newInstance().showText(getResources().getString(R.string.browse_data_cleaned));
        EventBus.getInstance().post("finish_browse_safe_activity");
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.browser_safe_activity;
    }
}
