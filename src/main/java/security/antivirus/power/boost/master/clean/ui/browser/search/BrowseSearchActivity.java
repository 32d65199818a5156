/*
 * Hosts the safe-browser search screen. It reads a search suggestion, a launcher flag and a
 * password-check flag from the intent, and turns an incoming view URI into a suggestion. It then
 * sets up the history-clean and search fragments and joins them with a new presenter. When the
 * running activity receives another intent, onNewIntent repeats the URI handling and loads the
 * result into the existing search fragment. A SwitchState update from BoostStateObservable
 * releases the presenter and sets cleanPending, and the next onResume asks the search fragment to
 * clear and exit.
 */
package security.antivirus.power.boost.master.clean.ui.browser.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.view.WindowManager;

import java.util.Observable;
import java.util.Observer;

import com.github.ikidou.fragmentBackHandler.BackHandlerHelper;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseActivity;
import security.antivirus.power.boost.master.clean.data.applock.AppLockPrefs;
import security.antivirus.power.boost.master.clean.data.configsource.ConfigSourceImpl;
import security.antivirus.power.boost.master.clean.data.search2.SearchRepositoryImpl;
import security.antivirus.power.boost.master.clean.data.search2.model.suggestion.SearchSuggestion;
import security.antivirus.power.boost.master.clean.data.model.SwitchState;
import security.antivirus.power.boost.master.clean.receiver.BoostStateObservable;
import security.antivirus.power.boost.master.clean.ui.browser.historyCleanAnimation.HistoryCleanFragment;
import security.antivirus.power.boost.master.clean.ui.browser.historyCleanAnimation.circleAnimation.CircleAnimator;
import security.antivirus.power.boost.master.clean.ui.browser.main.BrowserSafeActivity;
import security.antivirus.power.boost.master.clean.ui.main.MainActivity;
import security.antivirus.power.boost.master.clean.util.AppUtil;
import security.antivirus.power.boost.master.clean.util.CustomToast;
import security.antivirus.power.boost.master.clean.util.FragmentUtils;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;

public class BrowseSearchActivity extends BaseActivity implements Observer, CircleAnimator.OnEndListener {

    private BrowseSearchFragment searchFragment;
    private HistoryCleanFragment historyFragment;
    private SearchSuggestion searchContent;
    private BrowseSearchPresenterImpl presenter;
    /**
     * Set by update when a SwitchState arrives, and reset in onResume after clearAndExit runs.
     * While it is set, later updates do not release the presenter or show the toast again.
     */
    private boolean cleanPending;
    //in launcher
    private boolean launcher = true;
    private boolean verifyPassword;
    /**
     * True only after onNewIntent has run. Together with launcher it makes finish open
     * MainActivity, and it must be false for initData's redirect to run.
     */
    private boolean fromIntent;

    @Override
    protected int getLayoutId() {
        return R.layout.browse_search_activity;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.browser_safe_status_bar_color;
    }

    /**
     * A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity. The
     * extra keys must match the ones read in initData and onNewIntent.
     */
    public static void start(Context context, SearchSuggestion item, boolean isLauncher, boolean verifyPassword) {
        Intent intent = new Intent(context, BrowseSearchActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("EXTRA_LAUNCHER", isLauncher);
        intent.putExtra("SEARCH_CONTENT", item);
        intent.putExtra("EXTRA_IS_VERIFY_PASSWORD", verifyPassword);
        context.startActivity(intent);
    }

    public static void start(Context context, SearchSuggestion item, boolean isLauncher) {
        start(context, item, isLauncher, false);
    }

    /**
     * This intent carries no extras and no data, so launcher defaults to true. initData then
     * redirects to BrowserSafeActivity and finishes, unless fromIntent is set.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClass(context, BrowseSearchActivity.class);
        return intent;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // fromIntent is set before the extras are read. The defaults match initData: launcher
        // true, verify false.
        fromIntent = true;
        launcher = intent.getBooleanExtra("EXTRA_LAUNCHER", true);
        verifyPassword = intent.getBooleanExtra("EXTRA_IS_VERIFY_PASSWORD", false);
        searchContent = (SearchSuggestion) intent.getSerializableExtra("SEARCH_CONTENT");
        // have search url
        final Uri data = intent.getData();
        // Nothing is loaded unless initData has already created or found the search fragment.
        if (searchFragment != null) {
            if (data != null) {
                if (!AppUtil.isDefaultBrowser(getApplicationContext())) {
                    // When this app is not the default browser, the one fixed address or an
                    // ad-services link is handed to another app through ACTION_VIEW, and this
                    // screen finishes. A failed launch is ignored, but the event is still tracked
                    // and finish still runs.
                    if (data.toString().equals("http://vendor.example/")
                            || data.toString().contains("https://www.googleadservices.com/")) {
                        try {
                            final Intent intent2 = new Intent("android.intent.action.VIEW", data);
                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent2);
                        } catch (Exception e) {
                        }
                        AnalyticsTracker.getUmeng().trackEvent("default_browser_success");
                        finish();
                    } else {
                        // Any other URI becomes a suggestion that is not a hot word, with the URI
                        // as both title and URL. Clearing launcher makes the block below load it,
                        // and the password check is skipped.
                        SearchSuggestion searchSuggestion = new SearchSuggestion();
                        searchSuggestion.setTitle(data.toString());
                        searchSuggestion.setUrl(data.toString());
                        searchSuggestion.setHotWord(false);
                        searchContent = searchSuggestion;
                        launcher = false;
                        verifyPassword = false;
                    }
                } else {
                    // SAFE BROWSER as DEFAULT BROWSER
                    SearchSuggestion searchSuggestion = new SearchSuggestion();
                    searchSuggestion.setTitle(data.toString());
                    searchSuggestion.setUrl(data.toString());
                    searchSuggestion.setHotWord(false);
                    searchContent = searchSuggestion;
                    launcher = false;
                    verifyPassword = false;
                }
            }
            // Only non-launcher intents replace the page; a launcher intent without a URI leaves
            // the current search content alone.
            if (!launcher) {
                searchFragment.loadSearchContent(searchContent);
            }
        }

    }

    @Override
    protected void initData() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        try {
            // The hardware-acceleration flag is requested only on API 11 and later. Any exception
            // is ignored so that setup carries on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }
        // Registered here and removed in onDestroy, so SwitchState updates reach update only while
        // the activity exists.
        BoostStateObservable.getInstance(this).addObserver(this);

        Intent intent = getIntent();
        if (intent != null) {
            searchContent = (SearchSuggestion) intent.getSerializableExtra("SEARCH_CONTENT");
            launcher = intent.getBooleanExtra("EXTRA_LAUNCHER", true);
            verifyPassword = intent.getBooleanExtra("EXTRA_IS_VERIFY_PASSWORD", false);
            // have search url
            final Uri data = intent.getData();
            if (data != null) {
                // SAFE BROWSER other apps as DEFAULT BROWSER
                if (!AppUtil.isDefaultBrowser(getApplicationContext())) {
                    // Same handling as onNewIntent: when this app is not the default browser, the
                    // fixed address or an ad-services link goes to another app and this screen
                    // finishes; other URIs become a suggestion that is loaded straight away.
                    if (data.toString().equals("http://vendor.example/")
                            || data.toString().contains("https://www.googleadservices.com/")) {
                        try {
                            final Intent intent2 = new Intent("android.intent.action.VIEW", data);
                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent2);
                        } catch (Exception e) {
                        }
                        AnalyticsTracker.getUmeng().trackEvent("default_browser_success");
                        finish();
                    } else {
                        SearchSuggestion searchSuggestion = new SearchSuggestion();
                        searchSuggestion.setTitle(data.toString());
                        searchSuggestion.setUrl(data.toString());
                        searchSuggestion.setHotWord(false);
                        searchContent = searchSuggestion;
                        launcher = false;
                        verifyPassword = false;
                    }
                } else {
                    // SAFE BROWSER as DEFAULT BROWSER
                    SearchSuggestion searchSuggestion = new SearchSuggestion();
                    searchSuggestion.setTitle(data.toString());
                    searchSuggestion.setUrl(data.toString());
                    searchSuggestion.setHotWord(false);
                    searchContent = searchSuggestion;
                    launcher = false;
                    verifyPassword = false;
                }
            } else {
                // not from intent ,from Launcher
                if (launcher && !fromIntent) {
                    BrowserSafeActivity.start(this, true, false);
                    finish();
                }
            }

            SearchRepositoryImpl searchRepository = new SearchRepositoryImpl(BrowseSearchActivity.this);
            ConfigSourceImpl configSource = new ConfigSourceImpl(BrowseSearchActivity.this);
            // Fragments restored by the fragment manager are reused, and new ones are added only
            // when none is found, so recreation does not add duplicates.
            historyFragment = (HistoryCleanFragment) getSupportFragmentManager().findFragmentById(R.id.fm_history_clean);
            if (historyFragment == null) {
                historyFragment = new HistoryCleanFragment();
                FragmentUtils.addFragment(getSupportFragmentManager(), historyFragment, R.id.fm_history_clean);
            }
            searchFragment = (BrowseSearchFragment) getSupportFragmentManager().findFragmentById(R.id.fm_browse_search);
            if (searchFragment == null) {
                // The suggestion and verify flag are passed only when the fragment is first
                // created; a restored fragment keeps the arguments it was created with.
                searchFragment = BrowseSearchFragment.newInstance(searchContent, verifyPassword);
                FragmentUtils.addFragment(getSupportFragmentManager(), searchFragment, R.id.fm_browse_search);
            }
            // A new presenter is built on every initData and handed to the search fragment, which
            // also serves as its view, whether that fragment is new or restored.
            presenter = new BrowseSearchPresenterImpl(searchRepository, configSource, new AppLockPrefs(BrowseSearchActivity.this),
                    searchFragment);
            searchFragment.setPresenter(presenter);
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        // An activity flagged as launched from the launcher and later reached through onNewIntent
        // returns to MainActivity when it finishes.
        if (launcher && fromIntent) {
            MainActivity.start(this);
        }
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared after every resume, so one SwitchState update leads to at most one
        // clearAndExit.
        if (cleanPending) {
            searchFragment.clearAndExit();
        }
        cleanPending = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        BoostStateObservable.getInstance(this).deleteObserver(this);
    }

    public void startCircleAnimation() {
        // Animates the search fragment container with the history-clean container as the anchor;
        // when the animation ends, onEnd runs.
        CircleAnimator circleAnimator = new CircleAnimator();
        circleAnimator.setActivity(this)
                .setTarget(findViewById(R.id.fm_browse_search))
                .setAnchor(findViewById(R.id.fm_history_clean))
                .start();
        circleAnimator.setEndListener(this);
    }

    @Override
    public void onEnd() {
        // isDestroyed exists only from API 17, so older versions check isFinishing instead. Either
        // way, the explosion animation is not started on an activity that is going away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed()) {
                return;
            }
        } else {
            if (isFinishing()) {
                return;
            }
        }
        if (historyFragment != null) {
            historyFragment.startExplosionAnimation();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Arguments that are not SwitchState are ignored. Only the first SwitchState before the
        // next resume releases the presenter, shows the toast and tracks the quit event.
        if (arg instanceof SwitchState) {
            if (!cleanPending) {
                cleanPending = true;
                presenter.release();
                CustomToast.newInstance().showText(getString(R.string.browse_clean_data_one_minue));
                AnalyticsTracker.getUmeng().trackEvent("safe_browser_quit");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Fragments get the first chance to handle back through BackHandlerHelper; the default
        // back action runs only if none of them consumes it.
        if (!BackHandlerHelper.handleBackPress(this)) {
            super.onBackPressed();
        }
    }
}
