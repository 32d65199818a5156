/*
 * Hosts the settings screen. It shows a toolbar with an up button and places a SettingsFragment in
 * the shared content container. It then builds a SecuritySettingsPresenter from five data and
 * preference objects plus that fragment. start opens the screen from any Context.
 */
package security.antivirus.power.boost.master.clean.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseActivity;
import security.antivirus.power.boost.master.clean.data.applock.AppLockPrefs;
import security.antivirus.power.boost.master.clean.data.scan.CleanDataSourceImpl;
import security.antivirus.power.boost.master.clean.data.configsource.ConfigSourceImpl;
import security.antivirus.power.boost.master.clean.data.settings.FeatureSettingsImpl;
import security.antivirus.power.boost.master.clean.data.settings.ScanSettingsImpl;
import security.antivirus.power.boost.master.clean.util.FragmentUtils;

public class SettingsActivity extends BaseActivity {

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;

    /**
     * Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a Context that is
     * not an Activity, such as a service or the application context. When started from an
     * Activity, the screen opens in the caller's task.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SettingsActivity.class);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // After recreation, the fragment manager has already restored the fragment into
        // common_content_layout, so it is reused rather than added a second time; a new one is
        // created only when none is found.
        SettingsFragment fragment = (SettingsFragment) getSupportFragmentManager().findFragmentById(R.id.common_content_layout);
        if (fragment == null) {
            fragment = SettingsFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(),
                    fragment, R.id.common_content_layout);
        }
        // Each source receives this activity as its Context. A fresh presenter with fresh sources
        // is built on every call, including when the fragment was restored.
        FeatureSettingsImpl settingsFeatureSettings = new FeatureSettingsImpl(this);
        ConfigSourceImpl configSource = new ConfigSourceImpl(this);
        CleanDataSourceImpl cleanDataSource = new CleanDataSourceImpl(this);
        AppLockPrefs appLockRepository = new AppLockPrefs(this);
        ScanSettingsImpl scanSettings = new ScanSettingsImpl(this);

        // The presenter attaches itself to the fragment
        new SecuritySettingsPresenter(
                settingsFeatureSettings,
                configSource,
                cleanDataSource,
                scanSettings,
                appLockRepository,
                fragment);
    }

    @Override
    protected void initViews() {
        // setSupportActionBar runs before getSupportActionBar below; otherwise the up button would
        // go to the theme's action bar, if there is one, instead of this toolbar.
        if (mToolbar != null) {
            mToolbar.setTitle(getString(R.string.item_settings));
            setSupportActionBar(mToolbar);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain both common_toolbar and common_content_layout, because the
        // binding and initData look them up by id.
        return R.layout.common_activity;
    }
}
