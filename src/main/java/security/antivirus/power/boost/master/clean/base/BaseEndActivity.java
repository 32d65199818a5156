/*
 * Base for screens that end with a result page. initDependencies creates every data source and one
 * of two EndViewPresenter setups. showEndView lays a full-size container over the activity content
 * and places an EndViewFragment in it, wired to a new EndViewPresenterImpl. initDependencies has
 * to run before showEndView, because addEndViewFragment passes the fields it sets. The
 * EndViewCallback methods and BaseActivity2's hooks are empty here for subclasses to override, and
 * onDestroy releases the ad source.
 */
package security.antivirus.power.boost.master.clean.base;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quick.android.notifylibrary.helper.NotifyHelper;
import com.quick.android.notifylibrary.helper.NotifyHelperImpl;
import com.quick.android.notifylibrary.helper.NotifyHelperSecondaryImpl;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.ad.LockAdSource;
import security.antivirus.power.boost.master.clean.data.ad.LockAdSourceImpl;
import security.antivirus.power.boost.master.clean.data.applock.AppLockPrefs;
import security.antivirus.power.boost.master.clean.data.cache.BatterySaverRepository;
import security.antivirus.power.boost.master.clean.data.cache.BatterySaverRepositoryImpl;
import security.antivirus.power.boost.master.clean.data.cleansource.CleanSource;
import security.antivirus.power.boost.master.clean.data.cleansource.CleanSourceImpl;
import security.antivirus.power.boost.master.clean.data.configsource.ConfigSource;
import security.antivirus.power.boost.master.clean.data.configsource.ConfigSourceImpl;
import security.antivirus.power.boost.master.clean.data.cpu.CpuDataSource;
import security.antivirus.power.boost.master.clean.data.cpu.CpuDataSourceImpl;
import security.antivirus.power.boost.master.clean.data.endviewsource.EndViewSourceImpl;
import security.antivirus.power.boost.master.clean.data.endviewsource.model.EndViewModel;
import security.antivirus.power.boost.master.clean.data.memory.MemoryBoostRepository;
import security.antivirus.power.boost.master.clean.data.memory.MemoryBoostRepositoryImpl;
import security.antivirus.power.boost.master.clean.data.prefs.SettingsStore;
import security.antivirus.power.boost.master.clean.data.prefs.SettingsStoreImpl;
import security.antivirus.power.boost.master.clean.data.scan.CleanDataSource;
import security.antivirus.power.boost.master.clean.data.scan.CleanDataSourceImpl;
import security.antivirus.power.boost.master.clean.data.scan.result.ScanResult;
import security.antivirus.power.boost.master.clean.data.search2.ApiService;
import security.antivirus.power.boost.master.clean.data.search2.SearchRepositoryImpl;
import security.antivirus.power.boost.master.clean.data.settings.FeatureSettings;
import security.antivirus.power.boost.master.clean.data.settings.FeatureSettingsImpl;
import security.antivirus.power.boost.master.clean.endpage.EndViewCallback;
import security.antivirus.power.boost.master.clean.endpage.EndViewFragment;
import security.antivirus.power.boost.master.clean.endpage.EndViewPresenterImpl;
import security.antivirus.power.boost.master.clean.util.DensityUtil;
import security.antivirus.power.boost.master.clean.util.FragmentUtils;
import security.antivirus.power.boost.master.clean.util.ThreadUtil;

/**
 * Adds the end-page layer and its data wiring on top of BaseActivity2's password and lock
 * handling.
 */
public abstract class BaseEndActivity extends BaseActivity2 implements EndViewCallback {

    /** The end-page presenter, set in initDependencies. */
    protected EndViewProvider endPresenter;

    /**
     * All of these are created in initDependencies and stay null until it runs.
     */
    protected ConfigSource configRepository;
    protected ApiService featureSource;
    protected FeatureSettings featureSettings;
    protected CleanDataSource scanRepository;

    protected CpuDataSource historyRepository;
    protected MemoryBoostRepository mediaRepository;
    protected BatterySaverRepository cacheRepository;
    protected CleanSource cleanRepository;

    /** Safe message's notify helper (primary) and the notification manager's (secondary). */
    protected NotifyHelper notifySource;
    protected NotifyHelper notifyScheduler;
    protected SettingsStore lockRepository;
    protected LockAdSource appSource;

    /** The end page added last by addEndViewFragment, or null before that. */
    protected EndViewFragment endFragment;

    /** Both set once onDestroy has run, so late callbacks can stop adding pages. */
    protected boolean destroyed;
    protected boolean exitRequested;


    /**
     * Every source is built whichever branch runs, and isFull only chooses which of them the
     * presenter receives. With true the presenter gets the four repositories and no notify helpers
     * or settings store; with false it gets those three and no repositories. The notify helpers
     * and settings store are still built when isFull is true, since addEndViewFragment passes them
     * too.
     */
    protected void initDependencies(boolean isFull) {
        this.configRepository = new ConfigSourceImpl(this);
        this.featureSource = new SearchRepositoryImpl(this);
        this.featureSettings = new FeatureSettingsImpl(this);

        this.scanRepository = new CleanDataSourceImpl(this);

        this.notifySource = new NotifyHelperImpl(this);
        this.notifyScheduler = new NotifyHelperSecondaryImpl(this);
        this.lockRepository = new SettingsStoreImpl(this);

        this.mediaRepository = new MemoryBoostRepositoryImpl(this);
        this.historyRepository = new CpuDataSourceImpl(this);
        this.cacheRepository = new BatterySaverRepositoryImpl(this);
        this.cleanRepository = new CleanSourceImpl(this);

        this.appSource = new LockAdSourceImpl(this);

        if (isFull) {
            // Arguments are matched to the constructor by type, not by name: the presenter calls
            // its MemoryBoostRepository batterySource and its BatterySaverRepository memorySource.
            this.endPresenter = new EndViewPresenter(configRepository, featureSource, featureSettings, scanRepository,
                    mediaRepository, historyRepository, cacheRepository, cleanRepository, appSource);
        } else {
            // This constructor rejects a null in every argument but appSource.
            this.endPresenter = new EndViewPresenter(configRepository, featureSource, featureSettings, scanRepository,
                    notifySource, notifyScheduler, lockRepository, appSource);
        }
    }

    /**
     * Empty here; subclasses override the EndViewCallback methods they need.
     */
    @Override
    public void showTitleAndInfo(final String title, final String info) {

    }

    @Override
    public void showLockItem(ScanResult item) {

    }

    @Override
    public void finishView() {

    }

    @Override
    public void showEndView(final EndViewModel model) {
        // A null model shows no page.
        if (model == null) return;
        addEndViewFragment(model);
    }

    public void addEndViewFragment(final EndViewModel model) {
        // Each call inflates and adds another container on top of the content view, even when a
        // fragment is reused below.
        final ViewGroup win = (ViewGroup) findViewById(android.R.id.content);
        final ViewGroup layout = (ViewGroup) View.inflate(this, R.layout.end_page_base_end_parent_layout, null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The check is an exact match on one SDK level, so no other level gets the status-bar top
        // margin.
        if (Build.VERSION.SDK_INT == 0x13) {
            lp.topMargin = DensityUtil.getStatusBarHeight(this);
        }
        // Match-parent width and height make the container cover the whole content area.
        win.addView(layout, lp);

        // A fragment already held under that id is reused and does not receive this model; a new
        // one is created from the model only when none is found.
        EndViewFragment pageView = (EndViewFragment) getSupportFragmentManager().findFragmentById(R.id.end_page_base_end_parent_layout);
        if (pageView == null) {
            pageView = EndViewFragment.newInstance(model);
            FragmentUtils.addFragment(getSupportFragmentManager(), pageView, R.id.end_page_base_end_parent_layout);
        }

        // Points at whichever fragment was found or created, so it follows the latest call.
        endFragment = pageView;

        // No reference to this presenter is kept here. It gets pageView and the shared sources
        // created in initDependencies.
        new EndViewPresenterImpl(new EndViewSourceImpl(this),
                featureSettings, new AppLockPrefs(this), scanRepository, featureSource, notifySource, notifyScheduler, lockRepository,
                configRepository, appSource, pageView, ThreadUtil.getInstance());
    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity destroyed before initDependencies ran.
        super.onDestroy();
        // Set after super.onDestroy, which also removes this activity's observers in
        // BaseActivity2.
        destroyed = true;
        exitRequested = true;

        if (appSource != null) {
            // Frees the ad source built in initDependencies.
            appSource.release();
        }
    }

    /** Asks before leaving a running scan (BaseActivity's exit dialog). */
    public void confirmExit() {
        showExitScanDialog();
    }

    /** The scan is over: closes the exit dialog if it is showing. */
    public void hideLoading() {
        dismissExitDialog();
    }

    /**
     * Passes the color resource straight to BaseActivity's setStatusBarColor.
     */
    public void changeStatusBarColor(int colorRes) {
        setStatusBarColor(colorRes);
    }

    // BaseActivity2's hooks; an end screen without a password check leaves them empty.
    @Override
    public void initPreferences() {
    }

    @Override
    public void onResumeRefresh() {
    }

    @Override
    public void onLockStateChanged() {
    }

    /**
     * Left empty, so messages sent to this view are dropped unless a subclass overrides it.
     */
    @Override
    public void showMessage(String message) {

    }
}
