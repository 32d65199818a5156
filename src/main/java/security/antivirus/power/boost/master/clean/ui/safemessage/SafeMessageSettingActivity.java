/*
 * Hosts the safe-message settings screen with two containers: a permission fragment driven by
 * TipPresenterImpl and an app lock fragment driven by SafeMessageLockPresenter, both sharing one
 * NotifyHelperImpl. initData reads the full-screen extra, builds the helper, then sets up the app
 * fragment and the permission fragment in that order. onResume shows the app container when the
 * helper is enabled and the permission container otherwise. The options menu leads to password
 * setup, a lock-enable popup, password verification or lock settings, depending on the stored
 * password and lock flags.
 */
package security.antivirus.power.boost.master.clean.ui.safemessage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.quick.android.notifylibrary.data.NotifyHelper;
import com.quick.android.notifylibrary.data.NotifyHelperImpl;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseActivity2;
import security.antivirus.power.boost.master.clean.data.event.IndexModel;
import security.antivirus.power.boost.master.clean.ui.applocker.manager.ApplockManagerActivity;
import security.antivirus.power.boost.master.clean.ui.applocker.setting.ApplockSettingActivity;
import security.antivirus.power.boost.master.clean.util.FragmentUtils;
import security.antivirus.power.boost.master.clean.util.PopupHelper;
import security.antivirus.power.boost.master.clean.util.ThreadUtil;
import security.antivirus.power.boost.master.clean.util.ToastUtils;
import security.antivirus.power.boost.master.clean.util.bus.EventBus;

/**
 * Safe message settings: asks for notification access and shows the app list.
 */
public class SafeMessageSettingActivity extends BaseActivity2 {

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.notify_permission_layout)
    FrameLayout mPermissionLayout;
    @BindView(R.id.notify_app_layout)
    FrameLayout mAppLayout;

    /**
     * One instance is shared by both presenters and read by the menu and finish, so they all see
     * the same enabled state.
     */
    private NotifyHelper notifyManager;
    private TipPresenterImpl permissionPresenter;
    private SafeMessageLockPresenter appPresenter;
    /**
     * Null until onCreateOptionsMenu runs, which is why setMenuVisible checks it.
     */
    private MenuItem menuItem;
    /**
     * A snapshot of the lock flag taken at onResume. It can lag behind dataSource after the lock
     * popup turns the lock on during the same visit.
     */
    private boolean appLockEnabled;
    private boolean fullScreen;

    public static void start(Context context, boolean fullScreen) {
        Intent intent = new Intent(context, SafeMessageSettingActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("EXTRA_IS_FULLSCREEN", fullScreen);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData() {
        super.initData();

        // mToolbar is used here, so the views must already be bound when initData runs.
        Intent intent = getIntent();
        if (intent != null) {
            fullScreen = intent.getBooleanExtra("EXTRA_IS_FULLSCREEN", false);
            if (fullScreen) {
                mToolbar.setVisibility(View.GONE);
            }
        }

        // The helper must exist before the setup calls, because both presenters take it.
        notifyManager = new NotifyHelperImpl(this);
        setupAppFragment();
        setupPermissionFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Read again on every resume, so returning from a password or lock screen updates the
        // value the menu uses.
        appLockEnabled = dataSource.isSafeMessageLocked();
        // Passing true also calls setEnabled(true) and shows the menu item.
        setAppLayoutVisible(notifyManager.isEnabled());
    }

    @Override
    protected void initViews() {
        if (mToolbar != null) {
            mToolbar.setTitle(getString(R.string.safe_message_security));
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

    /**
     * Reuses a fragment already in the container, for example after recreation, so only one is
     * ever added there. A reused fragment keeps the fullScreen argument it was first created with.
     */
    private void setupPermissionFragment() {
        SafeMessagePermissionFragment permissionFragment =
                (SafeMessagePermissionFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.notify_permission_layout);
        if (permissionFragment == null) {
            permissionFragment = SafeMessagePermissionFragment.newInstance(fullScreen);
            FragmentUtils.addFragment(getSupportFragmentManager(),
                    permissionFragment, R.id.notify_permission_layout, false);
        }

        permissionPresenter = new TipPresenterImpl(
                notifyManager,
                permissionFragment,
                ThreadUtil.getSchedulerProvider()
        );
    }

    private void setupAppFragment() {
        SafeMessageAppFragment appFragment =
                (SafeMessageAppFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.notify_app_layout);
        if (appFragment == null) {
            appFragment = SafeMessageAppFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(),
                    appFragment, R.id.notify_app_layout, false);
        }

        // The constructor calls appFragment.setPresenter, so the app fragment must implement the
        // lock view contract.
        appPresenter = new SafeMessageLockPresenter(
                notifyManager,
                appFragment,
                ThreadUtil.getSchedulerProvider()
        );
    }

    /**
     * The two containers are shown one at a time. Only the visible branch writes the helper's
     * enabled flag, shows the menu and, in full-screen mode, restores the toolbar that initData
     * hid.
     */
    public void setAppLayoutVisible(boolean visible) {
        if (visible) {
            mAppLayout.setVisibility(View.VISIBLE);
            mPermissionLayout.setVisibility(View.GONE);
            notifyManager.setEnabled(true);
            setMenuVisible(true);
            if (fullScreen) {
                mToolbar.setVisibility(View.VISIBLE);
            }
        } else {
            mAppLayout.setVisibility(View.GONE);
            mPermissionLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only refreshes the switch and hint. It does not run the app stream again.
     */
    public void loadAppList() {
        appPresenter.refreshState();
    }

    public void setMenuVisible(boolean visible) {
        // Calls made before the menu is inflated are ignored, and onCreateOptionsMenu then sets
        // visibility from the helper itself.
        if (menuItem != null) {
            menuItem.setVisible(visible);
        }
    }

    public void postPermissionEvent() {
        EventBus.getDefault().post(new IndexModel().setIndex(10));
    }

    /**
     * Handle menu
     */

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.safe_message_more_menu, menu);
        menuItem = menu.findItem(R.id.safe_message_menu);
        // The menu item follows the helper's enabled flag.
        setMenuVisible(notifyManager.isEnabled());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.safe_message_menu) {
            // Example: with a password set and the lock off, the second popup turns the lock on.
            // appLockEnabled stays false until the next onResume, so the next tap goes to password
            // verification instead of going straight to lock settings.
            if (TextUtils.isEmpty(dataSource.getPassword())) {
                PopupHelper.showPopup(this,
                        R.layout.notify_setting_activity,
                        R.string.safe_message_lock,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ApplockManagerActivity.start(SafeMessageSettingActivity.this, 5);
                            }
                        });
            } else if (!dataSource.isSafeMessageLocked()) {
                PopupHelper.showPopup(this,
                        R.layout.notify_setting_activity,
                        R.string.safe_message_lock,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dataSource.setSafeMessageLocked(true);
                                ToastUtils.showToast(getString(R.string.browse_create_shortcut_successed));
                            }
                        });
            } else {
                if (!appLockEnabled) {
                    SafeMessageSettingVerifyPasswordActivity.start(this, 5);
                } else {
                    ApplockSettingActivity.launch(this, 4);
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        super.finish();
        // This runs on any finish, including clickClose in the permission fragment, and opens the
        // manager screen only while the helper is enabled.
        if (notifyManager.isEnabled()) {
            SafeMessageManagerActivity.start(this);
        }
    }

    @Override
    public void initPreferences() {
        // state is inherited from the base activity, and onResumeRefresh sets it below. The false
        // argument leaves EXTRA_IS_START_ACTIVITY off.
        SafeMessageVerifyPasswordActivity.start(this, state, false);
    }

    @Override
    public void onLockStateChanged() {
        boolean lockEnabled = dataSource.isSafeMessageLocked();
        // needVerifyPassword is true only with a non-empty password and the lock on. If relock on
        // screen off is also on, it is true only while safe message is not unlocked. Example: lock
        // on, relock on screen off on, unlocked gives false.
        boolean shouldVerify = lockEnabled;

        // The unlocked flag read here is the one SafeMessageVerifyPasswordActivity.completeVerify
        // sets after a correct entry.
        if (lockEnabled && dataSource.isSafeMessageLockedScreenOff()) {
            shouldVerify = !dataSource.isSafeMessageUnlocked();
        }

        needVerifyPassword = !TextUtils.isEmpty(dataSource.getPassword()) && shouldVerify;
    }

    @Override
    public void onResumeRefresh() {
        state = 4;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.notify_setting_activity;
    }
}
