/*
 * Hosts the app-lock settings screens in one content container. It switches between the settings
 * fragment, the password setup fragment and the security question fragment, and pairs each with a
 * presenter built on the shared settings. The lock type comes from the EXTRA_TYPE extra. It sets
 * the fragment mode or title and decides which screen opens after a lock change: 1 opens
 * bookmarks, 2 and 3 private photos, and 4 and 5 safe messages. After recreation, initData reuses
 * whichever fragment the container already holds; otherwise it adds the settings fragment.
 */
package security.antivirus.power.boost.master.clean.ui.applocker.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.github.ikidou.fragmentBackHandler.BackHandlerHelper;
import com.quick.android.notifylibrary.NotificationAccess;
import com.quick.android.notifylibrary.helper.NotifyHelper;
import com.quick.android.notifylibrary.helper.NotifyHelperImpl;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.ui.applocker.password.ForgetPasswordFragment;
import security.antivirus.power.boost.master.clean.ui.applocker.password.ForgetPasswordPresenter;
import security.antivirus.power.boost.master.clean.ui.applocker.password.SettingPasswordFragment;
import security.antivirus.power.boost.master.clean.ui.applocker.password.PasswordPresenter;
import security.antivirus.power.boost.master.clean.ui.browser.bookMarks.BookMarksActivity;
import security.antivirus.power.boost.master.clean.ui.photo.PrivateGalleryActivity;
import security.antivirus.power.boost.master.clean.ui.photo.PrivatePhotoSettingVerifyPasswordActivity;
import security.antivirus.power.boost.master.clean.ui.safemessage.SafeMessageManagerActivity;
import security.antivirus.power.boost.master.clean.ui.safemessage.SafeMessageSettingActivity;
import security.antivirus.power.boost.master.clean.ui.safemessage.SafeMessageSettingVerifyPasswordActivity;
import security.antivirus.power.boost.master.clean.util.FragmentUtils;

public class ApplockSettingActivity extends ApplockSettingActivity2 {

    /**
     * Holds the EXTRA_TYPE value, which is 0 when the extra is absent. It selects the mode and
     * title passed to fragments and the screen the lock callbacks open.
     */
    private int lockType;
    private SettingPasswordFragment passwordFragment;
    private ForgetPasswordPresenter passwordPresenter;
    private ApplockSettingFragment settingFragment;
    private ForgetPasswordFragment forgetPasswordFragment;
    private PasswordPresenter forgetPasswordPresenter;
    private NotifyHelper notifyHelper;
    private ApplockSettingPresenterImpl settingPresenter;
    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.common_activity_layout)
    RelativeLayout mLayout;

    public static void launch(final Context context, final int type) {
        final Intent intent = new Intent(context, ApplockSettingActivity.class);
        // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("EXTRA_TYPE", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {
        super.initData();
        this.notifyHelper = new NotifyHelperImpl(this);
        Intent intent = getIntent();
        if (intent != null) {
            lockType = intent.getIntExtra("EXTRA_TYPE", 0);
        }
        // After recreation the fragment manager has already restored the last fragment. The
        // restored instance is kept in its field and passed to the matching show method. That
        // method rebuilds its presenter, because presenter fields start null on a new activity.
        final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.common_content_layout);
        if (fragment != null) {
            if (fragment instanceof ApplockSettingFragment) {
                this.settingFragment = (ApplockSettingFragment) fragment;
                showSettingFragment(false);
            } else if (fragment instanceof SettingPasswordFragment) {
                passwordFragment = (SettingPasswordFragment) fragment;
                showPasswordFragment(false);
            } else if (fragment instanceof ForgetPasswordFragment) {
                forgetPasswordFragment = (ForgetPasswordFragment) fragment;
                // The security question fragment goes through the same open path used for a fresh
                // request.
                openSecurityQuestion();
            }
        } else {
            showDefaultFragment();
        }
    }

    @Override
    protected void initViews() {
        // The navigation click routes through onBackPressed, so fragments get the first chance to
        // handle back.
        if (mToolbar != null) {
            mToolbar.setTitle(getString(R.string.item_settings));
            setSupportActionBar(mToolbar);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_no_shadow_activity;
    }

    public void showDefaultFragment() {
        // Unlike showSettingFragment, this adds the fragment only when it is not yet added, and it
        // always builds a new presenter.
        if (this.settingFragment == null) {
            this.settingFragment = ApplockSettingFragment.newInstance();
        }
        this.settingFragment.setMode(this.lockType);
        if (!this.settingFragment.isAdded()) {
            FragmentUtils.addFragment(getSupportFragmentManager(), this.settingFragment, R.id.common_content_layout);
        }
        this.settingPresenter = new ApplockSettingPresenterImpl(this.settings, this.settingFragment);
    }

    public void showPasswordFragment(boolean pushBackStack) {
        // This opens as a first screen, added rather than replacing, with the reset flag set and
        // the settings and changing flags clear.
        openPasswordSetup(pushBackStack, false, false, true);
    }

    @Override
    public void openPasswordSetup(boolean pushBackStack, boolean fromSettings, boolean isChangingMode, boolean fromApplockingType) {
        if (this.passwordFragment == null) {
            this.passwordFragment = SettingPasswordFragment.newInstance();
        }
        this.passwordFragment.setTitleVariant(this.lockType);
        this.passwordFragment.setFromSettings(fromSettings);
        this.passwordFragment.setChangingMode(isChangingMode);
        this.passwordFragment.setResetMode(fromApplockingType);
        // With pushBackStack set, the fragment replaces the current one; otherwise it is added to
        // the container.
        if (pushBackStack) {
            FragmentUtils.replaceFragment(getSupportFragmentManager(), this.passwordFragment, R.id.common_content_layout, true);
        } else {
            FragmentUtils.addFragment(getSupportFragmentManager(), this.passwordFragment, R.id.common_content_layout, true);
        }
        // The presenter is built once per activity and stays bound to the first fragment instance
        // it was given.
        if (this.passwordPresenter == null) {
            this.passwordPresenter = new ForgetPasswordPresenter(this.settings, this.notifyHelper, this.passwordFragment);
        }
    }

    @Override
    public void openSecurityQuestion() {
        if (this.forgetPasswordFragment == null) {
            this.forgetPasswordFragment = ForgetPasswordFragment.newInstance();
        }
        FragmentUtils.addFragment(getSupportFragmentManager(), this.forgetPasswordFragment, R.id.common_content_layout, true);
        // As with the password fragment, only the first call builds the presenter.
        if (this.forgetPasswordPresenter == null) {
            this.forgetPasswordPresenter = new PasswordPresenter(this.settings, this.forgetPasswordFragment);
        }
    }

    public void showSettingFragment(boolean pushBackStack) {
        if (this.settingFragment == null) {
            this.settingFragment = ApplockSettingFragment.newInstance();
        }
        this.settingFragment.setMode(this.lockType);
        if (pushBackStack) {
            FragmentUtils.replaceFragment(getSupportFragmentManager(), this.settingFragment, R.id.common_content_layout, true);
        } else {
            FragmentUtils.addFragment(getSupportFragmentManager(), this.settingFragment, R.id.common_content_layout, true);
        }
        if (this.settingPresenter == null) {
            this.settingPresenter = new ApplockSettingPresenterImpl(this.settings, this.settingFragment);
        }
    }

    @Override
    public void onPhotoLockChanged(boolean isLocked) {
        // The steps match showSettingFragment, with isLocked choosing replace over add.
        if (this.settingFragment == null) {
            this.settingFragment = ApplockSettingFragment.newInstance();
        }
        this.settingFragment.setMode(this.lockType);
        if (isLocked) {
            FragmentUtils.replaceFragment(getSupportFragmentManager(), this.settingFragment, R.id.common_content_layout, true);
        } else {
            FragmentUtils.addFragment(getSupportFragmentManager(), this.settingFragment, R.id.common_content_layout, true);
        }
        if (this.settingPresenter == null) {
            this.settingPresenter = new ApplockSettingPresenterImpl(this.settings, this.settingFragment);
        }
    }

    @Override
    public void prepareSettings() {
        mLayout.setBackgroundResource(R.color.common_primary_color);
        // The background and status bar take the primary color.
        setStatusBarColor(R.color.common_primary_color);
    }

    @Override
    public void onBackRequested() {
        // The activity finishes directly, without unwinding the fragment back stack.
        finish();
    }

    @Override
    public void onBackPressed() {
        // BackHandlerHelper lets the fragments consume back first. The activity's own back runs
        // only when none of them does.
        if (!BackHandlerHelper.handleBackPress(this)) {
            super.onBackPressed();
        }
    }

    @Override
    public void onMessageLockChanged(boolean isLocked) {
        // With locking on, the screen for the lock type opens: types 3 and 5 relaunch this
        // activity with types 2 and 4, and any other type does nothing. With locking off, the
        // activity finishes.
        if (isLocked) {
            if (this.lockType == 1) {
                BookMarksActivity.start(this);
            } else if (this.lockType == 2) {
                PrivateGalleryActivity.start(this);
            } else if (this.lockType == 3) {
                launch(this, 2);
            } else if (this.lockType == 4) {
                // The manager screen opens only when notification access is granted and the helper
                // is enabled; otherwise the safe message setting screen opens.
                if (NotificationAccess.isGranted(this) && this.notifyHelper.isEnabled()) {
                    SafeMessageManagerActivity.start(this);
                } else {
                    SafeMessageSettingActivity.start(this, false);
                }
            } else if (this.lockType == 5) {
                launch(this, 4);
            }
        } else {
            finish();
        }
    }

    @Override
    public void initPreferences() {
        // Only previous types 2 and 4 have a verify-password screen to open. Other types do
        // nothing.
        if (this.previousLockType == 2) {
            PrivatePhotoSettingVerifyPasswordActivity.launch(this, this.previousLockType, false);
        } else if (this.previousLockType == 4) {
            SafeMessageSettingVerifyPasswordActivity.start(this, this.previousLockType, false);
        }
    }

    @Override
    public void resetLockState() {
        // Types 1 to 5 leave this activity after opening their screen. Example: type 3 relaunches
        // with type 2, sets the private photo flag to locked and finishes. Type 0 or any unknown
        // type shows the settings fragment instead.
        if (this.lockType == 1) {
            BookMarksActivity.start(this);
            finish();
        } else if (this.lockType == 2 || this.lockType == 3) {
            launch(this, 2);
            this.settings.setPrivatePhotoLocked(true);
            finish();
        } else if (this.lockType == 4 || this.lockType == 5) {
            launch(this, 4);
            this.settings.setSafeMessageLocked(true);
            finish();
        } else {
            showSettingFragment(false);
        }
    }

    @Override
    public void onLockStateChanged() {
        // previousLockType 2 uses the photo lock flag, 4 uses the message lock flag, and any other
        // type gives true. With lock-on-screen-off set, it follows "not unlocked": locked,
        // screen-off on and unlocked gives false. An empty memo answer never asks for the password
        // again on the next resume.
        boolean needMask = this.previousLockType == 2 ? this.settings.isPrivatePhotoLocked() : this.previousLockType != 4 || this.settings.isSafeMessageLocked();
        if (this.previousLockType == 2 && (needMask && this.settings.isPrivatePhotoLockedScreenOff())) {
            needMask = true ^ this.settings.isPrivatePhotoUnlocked();
        } else if (this.previousLockType == 4 && (needMask && this.settings.isSafeMessageLockedScreenOff())) {
            needMask = true ^ this.settings.isSafeMessageUnlocked();
        }
        // Example: previous type 4 with messages locked and no screen-off lock gives needMask
        // true, so verification is needed exactly when a memo answer is stored.
        this.needVerifyPassword = !TextUtils.isEmpty(this.settings.getMemoAnswer()) && needMask;
    }

    @Override
    public void onResumeRefresh() {
        // Records the type that onLockStateChanged and initPreferences read.
        this.previousLockType = this.lockType;
    }
}
