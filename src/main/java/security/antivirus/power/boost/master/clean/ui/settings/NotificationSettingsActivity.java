/*
 * Host screen for notification settings. It shows the shared common layout with a toolbar and
 * places a NotificationSettingsFragment into common_content_layout unless the fragment manager
 * already holds one there. It then builds a ScanSettingsPresenter for that fragment from a
 * ScanSettingsImpl and a FeatureSettingsImpl, both created with this activity as their context.
 */
package security.antivirus.power.boost.master.clean.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseActivity;
import security.antivirus.power.boost.master.clean.data.settings.FeatureSettingsImpl;
import security.antivirus.power.boost.master.clean.data.settings.ScanSettingsImpl;
import security.antivirus.power.boost.master.clean.util.FragmentUtils;

public class NotificationSettingsActivity extends BaseActivity {
    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;

    public static void start(Context context) {
        Intent intent = new Intent(context, NotificationSettingsActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting from a non-Activity context,
        // because there is no existing task to join. An Activity context starts the screen in that
        // activity's own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity;
    }

    @Override
    protected void initViews() {
        if (mToolbar != null) {
            mToolbar.setTitle(getString(R.string.settings_item_notification));
            setSupportActionBar(mToolbar);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void initData() {
        // After the activity is recreated, the fragment manager restores the earlier fragment. The
        // lookup runs first so that only a missing fragment is created, and a second copy is never
        // stacked in the same container.
        NotificationSettingsFragment notificationSettingsFragment = (NotificationSettingsFragment) getSupportFragmentManager()
                .findFragmentById(R.id.common_content_layout);
        if (notificationSettingsFragment == null) {
            notificationSettingsFragment = NotificationSettingsFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), notificationSettingsFragment,
                    R.id.common_content_layout);
        }

        ScanSettingsImpl repository = new ScanSettingsImpl(this);
        FeatureSettingsImpl featureRepository = new FeatureSettingsImpl(this);
        // Runs every time, including for a restored fragment. The fragment's presenter field must
        // be set by this object before its initViews calls presenter.refreshView.
        new ScanSettingsPresenter(repository, featureRepository, notificationSettingsFragment);
    }
}
