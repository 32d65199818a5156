/*
 * Hosts the message-lock manager screen: a toolbar with a settings menu above a
 * SafeMessageManagerFragment. In initData that fragment is wired to a NotifyListPresenterImpl
 * built from the base class's notifySource and dataSource and a scheduler. The activity also
 * answers the base class's lock and end-page hooks: onLockStateChanged decides whether a password
 * check is needed, initPreferences opens verification with the current state, and finishView shows
 * the completion page.
 */
package security.antivirus.power.boost.master.clean.ui.safemessage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseEndActivity;
import security.antivirus.power.boost.master.clean.ui.applocker.manager.ApplockManagerActivity;
import security.antivirus.power.boost.master.clean.util.FragmentUtils;
import security.antivirus.power.boost.master.clean.util.ThreadUtil;
import security.antivirus.power.boost.master.clean.util.ToastUtils;

public class SafeMessageManagerActivity extends BaseEndActivity {

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;

    public static void start(Context context) {
        Intent intent = new Intent(context, SafeMessageManagerActivity.class);

        // A non-activity context has no task to join, so startActivity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity;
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
    protected void initData() {
        super.initData();

        initDependencies(false);
        // The same 4099 is passed to loadEndViewModel in finishView.
        endPresenter.onOpen(4099);

        SafeMessageManagerFragment managerFragment = (SafeMessageManagerFragment)
                getSupportFragmentManager().findFragmentById(R.id.common_content_layout);
        // After recreation the fragment manager already holds the fragment, so a new one is added
        // only when none is found. This prevents a duplicate.
        if (managerFragment == null) {
            managerFragment = SafeMessageManagerFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), managerFragment, R.id.common_content_layout);
        }

        // A new presenter is built on every initData and given whichever fragment is present; this
        // activity keeps no reference to it.
        new NotifyListPresenterImpl(notifySource, dataSource, managerFragment, ThreadUtil.getScheduler());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.common_setting_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the settings item is handled here; any other item goes to the default handling.
        if (id != R.id.common_setting_menu) {
            return super.onOptionsItemSelected(item);
        }
        SafeMessageSettingActivity.start(this, false);
        return true;
    }

    /**
     * With no stored password (TextUtils.isEmpty also covers null) the user is sent to
     * ApplockManagerActivity. Otherwise the lock is turned on with a toast if it is off, and
     * nothing happens if it is already on.
     */
    public void requestSafeMessageEnable() {
        if (TextUtils.isEmpty(dataSource.getPassword())) {
            ApplockManagerActivity.start(this, 5);
        } else if (!dataSource.isSafeMessageLocked()) {
            dataSource.setSafeMessageLocked(true);
            ToastUtils.showToast(getString(R.string.browse_create_shortcut_successed));
        }
    }

    @Override
    public void initPreferences() {
        SafeMessageVerifyPasswordActivity.start(this, state, false);
    }

    @Override
    public void onLockStateChanged() {
        // Relock on screen off counts only while the lock is on, and then an unlocked session
        // turns enabled off. Verification is needed only when a password exists and enabled is
        // still true.
        boolean enabled = dataSource.isSafeMessageLocked();
        if (enabled && dataSource.isSafeMessageLockedScreenOff()) {
            enabled = !dataSource.isSafeMessageUnlocked();
        }
        // Example: with a password set, the lock on, screen-off relock on and the session
        // unlocked, enabled becomes false and no check is needed. With screen-off relock off it
        // stays true and a check is required.
        needVerifyPassword = !TextUtils.isEmpty(dataSource.getPassword()) && enabled;
    }

    @Override
    public void onResumeRefresh() {
        // This state value is what initPreferences later passes to
        // SafeMessageVerifyPasswordActivity.
        state = 4;
    }

    @Override
    public void finishView() {
        String content = getString(R.string.common_completed);
        String hint = getString(R.string.notify_no_messages);
        showEndView(endPresenter.loadEndViewModel(content, R.mipmap.common_complete_icon, hint, 4099));
    }
}
