/*
 * Hosts the notification-manager settings screen with two stacked fragments, an app list and a
 * permission prompt, showing only one at a time. initData builds one shared NotifyHelper and wires
 * each fragment to its presenter, reusing fragments already in their containers. Every resume
 * re-reads the permission: once it is granted, the app list shows, the manager is switched on and
 * the toolbar menu item appears. A full-screen launch hides the toolbar until the app list is
 * shown.
 */
package security.antivirus.power.boost.master.clean.notify.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.quick.android.notifylibrary.manager.NotifyHelper;
import com.quick.android.notifylibrary.manager.NotifyHelperImpl;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseActivity;
import security.antivirus.power.boost.master.clean.data.event.IndexModel;
import security.antivirus.power.boost.master.clean.notify.manager.NoticeManagerActivity;
import security.antivirus.power.boost.master.clean.util.FragmentUtils;
import security.antivirus.power.boost.master.clean.util.ToastUtils;
import security.antivirus.power.boost.master.clean.util.ThreadUtil;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;
import security.antivirus.power.boost.master.clean.util.bus.EventBus;

public class NoticeSettingActivity extends BaseActivity {
    private NotifyHelper noticeManager;
    private NoticePermissionPresenter permissionPresenter;
    private NoticeAppPresenter appPresenter;

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.notify_permission_layout)
    FrameLayout mPermissionLayout;
    @BindView(R.id.notify_app_layout)
    FrameLayout mAppLayout;

    /**
     * Set from the launch extra; when true, the toolbar stays hidden until the app list is shown.
     */
    private boolean fullScreen;
    /**
     * Null until onCreateOptionsMenu runs, so setMenuItemVisible ignores calls made before then.
     */
    private MenuItem menuItem;

    public static void start(Context context, boolean removeToolbar) {
        Intent intent = new Intent(context, NoticeSettingActivity.class);
        // A non-activity context has no task to join, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("EXTRA_IS_FULLSCREEN", removeToolbar);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.notify_setting_activity;
    }
    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to false, so a launch without the extra keeps the toolbar.
            fullScreen = intent.getBooleanExtra("EXTRA_IS_FULLSCREEN", false);
            if (fullScreen) {
                mToolbar.setVisibility(View.GONE);
            }
        }

        // Must exist before either fragment is added, because both presenters and onResume use it.
        noticeManager = new NotifyHelperImpl(this);
        addAppFragment();
        addPermissionFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!noticeManager.isManagerEnabled()) {
            noticeManager.setManagerEnabled(false);
        }
        // Runs on every return to the screen, so a permission granted while away takes effect when
        // the user comes back.
        showAppList(noticeManager.isPermissionGranted());
    }

    @Override
    protected void initViews() {
        if (mToolbar != null) {
            mToolbar.setTitle(getString(R.string.notify_manage_setting));
            setSupportActionBar(mToolbar);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void addAppFragment() {
        // The fragment manager restores fragments after a configuration change, so the container
        // is checked first to avoid adding a second copy; a fresh presenter is attached either
        // way.
        NoticeAppFragment appFragment = (NoticeAppFragment) getSupportFragmentManager().findFragmentById(R.id.notify_app_layout);
        if (appFragment == null) {
            appFragment = NoticeAppFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), appFragment, R.id.notify_app_layout, false);
        }

        appPresenter = new NoticeAppPresenter(noticeManager, appFragment, ThreadUtil.getSchedulerProvider());
    }

    private void addPermissionFragment() {
        NoticePermissionFragment fragment = (NoticePermissionFragment) getSupportFragmentManager().findFragmentById(R.id.notify_permission_layout);
        if (fragment == null) {
            // The permission fragment gets the full-screen flag when it is created here.
            fragment = NoticePermissionFragment.newInstance(fullScreen);
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.notify_permission_layout, false);
        }

        permissionPresenter = new NoticePermissionPresenter(noticeManager, fragment, ThreadUtil.getSchedulerProvider());
    }

    public void showAppList(boolean show) {
        if (show) {
            mAppLayout.setVisibility(View.VISIBLE);
            mPermissionLayout.setVisibility(View.GONE);
            // Showing the list switches the manager on every time, so a granted permission always
            // means an enabled manager.
            noticeManager.setManagerEnabled(true);
            setMenuItemVisible(true);
            // Brings back the toolbar that initData hid for a full-screen launch.
            if (fullScreen) {
                mToolbar.setVisibility(View.VISIBLE);
            }
        } else {
            // When permission is missing, only the panels swap; the manager flag, menu item and
            // toolbar are left as they were.
            mAppLayout.setVisibility(View.GONE);
            mPermissionLayout.setVisibility(View.VISIBLE);
        }
    }

    public void refreshAppList() {
        // Refreshes only the permission views of the app list; the apps are not reloaded.
        appPresenter.refreshView();
    }

    public void setMenuItemVisible(boolean visible) {
        if (menuItem != null) {
            menuItem.setVisible(visible);
        }
    }

    public void initPreferences() {
        EventBus.getInstance().post(new IndexModel().setIndex(0));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.notify_setting_menu, menu);
        menuItem = menu.findItem(R.id.notify_manager_menu);
        // The item starts visible only if permission is already granted; showAppList updates it
        // later.
        setMenuItemVisible(noticeManager.isPermissionGranted());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.notify_manager_menu) {
            AnalyticsTracker.getUmeng().trackEvent("message_manager_notification_click");
            // Permission is checked again on click because it can change after the menu was built;
            // without it, the user only sees a toast.
            if (noticeManager.isPermissionGranted()) {
                NoticeManagerActivity.start(NoticeSettingActivity.this);
            } else {
                ToastUtils.showToast(R.string.notify_off);
            }
        }

        // Every item falls through to the superclass, including the home-as-up button enabled in
        // initViews.
        return super.onOptionsItemSelected(item);
    }
}
