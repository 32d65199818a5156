/*
 * Hosts every app-lock page in the fm_applock container: default lock, password setup, security
 * question, settings and manager. Each show or open method creates its fragment on first use and
 * swaps it into the container. It then pairs the fragment with a presenter built from
 * settingsStore. The EXTRA_TYPE launch value decides the first page, the background color, and
 * where the user goes after a password is set. After the activity is recreated, initData
 * reattaches to whichever fragment the container already holds. Toolbar search text is forwarded
 * to the manager fragment.
 */
package security.antivirus.power.boost.master.clean.ui.applocker.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.ikidou.fragmentBackHandler.BackHandlerHelper;
import com.quick.android.notifylibrary.helper.NotifyHelper;
import com.quick.android.notifylibrary.helper.NotifyHelperImpl;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.event.IndexModel;
import security.antivirus.power.boost.master.clean.ui.applocker.password.AppLockVerifyPasswordActivity;
import security.antivirus.power.boost.master.clean.ui.applocker.password.ForgetPasswordFragment;
import security.antivirus.power.boost.master.clean.ui.applocker.password.ForgetPasswordPresenter;
import security.antivirus.power.boost.master.clean.ui.applocker.password.PasswordPresenter;
import security.antivirus.power.boost.master.clean.ui.applocker.password.SettingPasswordFragment;
import security.antivirus.power.boost.master.clean.ui.applocker.setting.ApplockSettingActivity;
import security.antivirus.power.boost.master.clean.ui.applocker.setting.ApplockSettingActivity2;
import security.antivirus.power.boost.master.clean.ui.applocker.setting.ApplockSettingFragment;
import security.antivirus.power.boost.master.clean.ui.applocker.setting.ApplockSettingPresenterImpl;
import security.antivirus.power.boost.master.clean.ui.browser.bookMarks.BookMarksActivity;
import security.antivirus.power.boost.master.clean.util.DialogUtils;
import security.antivirus.power.boost.master.clean.util.FragmentUtils;
import security.antivirus.power.boost.master.clean.util.KeyboardUtil;
import security.antivirus.power.boost.master.clean.util.bus.EventBus;

/**
 * Acts as the text watcher and the IME action listener for the toolbar search field.
 */
public class ApplockManagerActivity extends ApplockSettingActivity2 implements TextWatcher, TextView.OnEditorActionListener {

    @BindView(R.id.applock_layout)
    RelativeLayout mApplockLayout;

    @BindView(R.id.applock_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.applock_toolbar_back_flyt)
    FrameLayout mBackFlyt;

    @BindView(R.id.applock_toolbar_settings_flyt)
    FrameLayout mSettingsFlyt;

    @BindView(R.id.applock_toolbar_search_flyt)
    FrameLayout mSearchFlyt;

    @BindView(R.id.applock_toolbar_search_txt)
    TextView mToolbarTitle;

    @BindView(R.id.applock_toolbar_close_img)
    ImageView mCloseImg;

    @BindView(R.id.applock_toolbar_settings_edt)
    EditText mSettingsEdt;

    /**
     * Fragments are kept after first creation and reused. Each presenter is built only while its
     * field is null, except in showManagerPage and showDefaultLockPage, which build a new
     * presenter on every call.
     */
    private ApplockSettingFragment applockSettingFragment;
    private ApplockSettingPresenterImpl applockSettingPresenter;

    private ForgetPasswordFragment forgetPasswordFragment;
    private PasswordPresenter forgetPasswordPresenter;

    private SettingPasswordFragment settingPasswordFragment;
    private ForgetPasswordPresenter settingPasswordPresenter;

    private ApplockDefaultLockAppFragment defaultLockFragment;
    private ApplockManagerPresenter defaultLockPresenter;

    private ApplockManagerFragment applockManagerFragment;
    private ApplockManagerPresenter managerPresenter;
    private NotifyHelper notifyHelper;
    /**
     * 0 when no extra was given. Values 1 through 5 come from other features and are grouped as 1,
     * 2 or 3, and 4 or 5 in prepareSettings, resetLockState and onMessageLockChanged.
     */
    private int lockType;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ApplockManagerActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context
        // such as a service.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("EXTRA_TYPE", type);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.applock_default_activity;
    }

    /**
     * Reads the launch type first, because every branch below depends on it. Examples with no
     * restored fragment: type 3 opens password setup; type 0 with an empty password opens the
     * default lock page; type 0 with a password opens the manager page.
     */
    @Override
    protected void initData() {
        super.initData();
        notifyHelper = new NotifyHelperImpl(this);
        Intent intent = getIntent();
        if (intent != null) {
            lockType = intent.getIntExtra("EXTRA_TYPE", 0);
        }
        // After the activity is recreated, the FragmentManager has already put the previous
        // fragment back in the container. It is adopted here instead of being created again.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fm_applock);
        if (currentFragment != null) {
            // Only the fragment field is set here. The show or open call that follows creates the
            // missing presenter for the reattached instance.
            if (currentFragment instanceof ApplockDefaultLockAppFragment) {
                defaultLockFragment = (ApplockDefaultLockAppFragment) currentFragment;
                showDefaultLockPageAnimated(false);
            } else if (currentFragment instanceof ForgetPasswordFragment) {
                forgetPasswordFragment = (ForgetPasswordFragment) currentFragment;
                openSecurityQuestion();
            } else if (currentFragment instanceof SettingPasswordFragment) {
                settingPasswordFragment = (SettingPasswordFragment) currentFragment;
                showSettingPasswordFragment(false);
            } else if (currentFragment instanceof ApplockSettingFragment) {
                applockSettingFragment = (ApplockSettingFragment) currentFragment;
                onPhotoLockChanged(false);
            } else if (currentFragment instanceof ApplockManagerFragment) {
                applockManagerFragment = (ApplockManagerFragment) currentFragment;
                showManagerPageAnimated(false);
            }
        } else if (lockType == 1
                || lockType == 3
                || lockType == 2
                || lockType == 4
                || lockType == 5) {
            // Opened from another feature: a password has to be set first
            showSettingPasswordPage();
        } else if (TextUtils.isEmpty(settingsStore.getPassword())) {
            showDefaultLockPage();
        } else {
            showManagerPage();
        }
        // Done on the keyboard is handled by onEditorAction, and each keystroke reaches
        // onTextChanged.
        mSettingsEdt.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mSettingsEdt.setOnEditorActionListener(this);
        mSettingsEdt.addTextChangedListener(this);
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.applock_bg_gradient_startcolor;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the user cancels the dialog shown by DialogUtils, the activity closes. Confirming
        // does nothing here.
        DialogUtils.showIfNeeded(this, new DialogUtils.DialogListener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        KeyboardUtil.hideKeyboard(mSettingsEdt);
    }

    /**
     * Without a password, the gradient background is used. With one, lockType picks the color: for
     * example, type 4 with a stored password gets the safe-message color, and type 0 gets the
     * primary color.
     */
    @Override
    public void prepareSettings() {
        if (TextUtils.isEmpty(settingsStore.getPassword())) {
            mApplockLayout.setBackgroundResource(R.drawable.applock_bg_gradient);
            setStatusBarColor(R.color.applock_bg_gradient_startcolor);
        } else {
            if (lockType == 1) {
                mApplockLayout.setBackgroundResource(R.color.applock_input_password_bg);
                setStatusBarColor(R.color.applock_input_password_bg);
            } else if (lockType == 2
                    || lockType == 3) {
                mApplockLayout.setBackgroundResource(R.color.applock_input_password_private_photo_bg);
                setStatusBarColor(R.color.applock_input_password_private_photo_bg);
            } else if (lockType == 4 ||
                    lockType == 5) {
                mApplockLayout.setBackgroundResource(R.color.applock_input_password_safe_message_bg);
                setStatusBarColor(R.color.applock_input_password_safe_message_bg);
            } else {
                mApplockLayout.setBackgroundResource(R.color.common_primary_color);
                setStatusBarColor(R.color.common_primary_color);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Fragments that implement FragmentBackHandler, such as ApplockDefaultLockAppFragment, get
        // the press first. The default behavior runs only if none of them consumes it.
        if (!BackHandlerHelper.handleBackPress(this)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void initViews() {
        if (mToolbar != null) {
            mToolbar.setBackgroundColor(Color.TRANSPARENT);
            mToolbar.setTitle(R.string.item_applock);
            setSupportActionBar(mToolbar);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the activity, and the press is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Search text is ignored until the manager fragment exists.
        if (applockManagerFragment != null) {
            applockManagerFragment.onSearchTextChanged(mSettingsEdt, s);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only Done is consumed, by hiding the keyboard. Other actions fall through to default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            KeyboardUtil.hideKeyboard(mSettingsEdt);
            return true;
        }
        return false;
    }

    /**
     * Used when another feature opens this screen. The fragment is set up with the launch type as
     * its title variant and with reset mode on before replaceFragmentInitial shows it.
     */
    public void showSettingPasswordPage() {
        if (settingPasswordFragment == null) {
            settingPasswordFragment = SettingPasswordFragment.newInstance();
        }
        settingPasswordFragment.setTitleVariant(lockType);
        settingPasswordFragment.setFromSettings(false);
        settingPasswordFragment.setChangingMode(false);
        settingPasswordFragment.setResetMode(true);
        FragmentUtils.replaceFragmentInitial(getSupportFragmentManager(), settingPasswordFragment, R.id.fm_applock, true);
        if (settingPasswordPresenter == null) {
            settingPasswordPresenter = new ForgetPasswordPresenter(settingsStore, notifyHelper, settingPasswordFragment);
        }
    }

    public void showSettingPasswordFragment(boolean reset) {
        // Fixed flags for the app-lock flow: not from settings, not changing an existing password,
        // and isFromApplock true. reset only picks the animation direction.
        openPasswordSetup(reset, false, false, true);
    }

    @Override
    public void openPasswordSetup(boolean reset, boolean fromSettings, boolean isChange, boolean isFromApplock) {
        if (settingPasswordFragment == null) {
            settingPasswordFragment = SettingPasswordFragment.newInstance();
        }
        settingPasswordFragment.setTitleVariant(lockType);
        settingPasswordFragment.setFromSettings(fromSettings);
        settingPasswordFragment.setChangingMode(isChange);
        settingPasswordFragment.setResetMode(isFromApplock);
        if (reset) {
            FragmentUtils.replaceFragmentBackward(getSupportFragmentManager(), settingPasswordFragment, R.id.fm_applock, true);
        } else {
            FragmentUtils.replaceFragmentForward(getSupportFragmentManager(), settingPasswordFragment, R.id.fm_applock, true);
        }
        if (settingPasswordPresenter == null) {
            settingPasswordPresenter = new ForgetPasswordPresenter(settingsStore, notifyHelper, settingPasswordFragment);
        }
    }

    @Override
    public void openSecurityQuestion() {
        if (forgetPasswordFragment == null) {
            forgetPasswordFragment = ForgetPasswordFragment.newInstance();
        }
        FragmentUtils.replaceFragmentForward(getSupportFragmentManager(), forgetPasswordFragment, R.id.fm_applock, true);
        if (forgetPasswordPresenter == null) {
            forgetPasswordPresenter = new PasswordPresenter(settingsStore, forgetPasswordFragment);
        }
    }

    public void showManagerPage() {
        // Adds the fragment without animation unless it is already attached, and replaces
        // managerPresenter on each call.
        if (applockManagerFragment == null) {
            applockManagerFragment = ApplockManagerFragment.newInstance();
        }
        if (!applockManagerFragment.isAdded()) {
            FragmentUtils.addFragment(getSupportFragmentManager(), applockManagerFragment, R.id.fm_applock);
        }
        managerPresenter = new ApplockManagerPresenter(settingsStore, applockManagerFragment);
    }

    public void showManagerPageAnimated(boolean reset) {
        // reset chooses the backward transition, as when coming back from settings.
        if (applockManagerFragment == null) {
            applockManagerFragment = ApplockManagerFragment.newInstance();
        }
        if (reset) {
            FragmentUtils.replaceFragmentBackward(getSupportFragmentManager(), applockManagerFragment, R.id.fm_applock, true);
        } else {
            FragmentUtils.replaceFragmentForward(getSupportFragmentManager(), applockManagerFragment, R.id.fm_applock, true);
        }
        if (managerPresenter == null) {
            managerPresenter = new ApplockManagerPresenter(settingsStore, applockManagerFragment);
        }
    }

    @Override
    public void onPhotoLockChanged(boolean isFromApplock) {
        if (applockSettingFragment == null) {
            applockSettingFragment = ApplockSettingFragment.newInstance();
        }
        if (isFromApplock) {
            FragmentUtils.replaceFragmentBackward(getSupportFragmentManager(), applockSettingFragment, R.id.fm_applock, true);
        } else {
            FragmentUtils.replaceFragmentForward(getSupportFragmentManager(), applockSettingFragment, R.id.fm_applock, true);
        }
        if (applockSettingPresenter == null) {
            applockSettingPresenter = new ApplockSettingPresenterImpl(settingsStore, applockSettingFragment);
        }
    }

    @Override
    public void onBackRequested() {
        // Going back from settings returns to the manager page with the backward transition.
        showManagerPageAnimated(true);
    }

    public void showDefaultLockPage() {
        // The same pattern as showManagerPage: no animation, and a new presenter on every call.
        if (defaultLockFragment == null) {
            defaultLockFragment = ApplockDefaultLockAppFragment.newInstance();
        }
        if (!defaultLockFragment.isAdded()) {
            FragmentUtils.addFragment(getSupportFragmentManager(), defaultLockFragment, R.id.fm_applock);
        }
        defaultLockPresenter = new ApplockManagerPresenter(settingsStore, defaultLockFragment);
    }

    public void showDefaultLockPageAnimated(boolean reset) {
        // defaultLockPresenter is created only if none exists yet, so a fragment reattached in
        // initData gets one here.
        if (defaultLockFragment == null) {
            defaultLockFragment = ApplockDefaultLockAppFragment.newInstance();
        }
        if (reset) {
            FragmentUtils.replaceFragmentBackward(getSupportFragmentManager(), defaultLockFragment, R.id.fm_applock, true);
        } else {
            FragmentUtils.replaceFragmentForward(getSupportFragmentManager(), defaultLockFragment, R.id.fm_applock, true);
        }
        if (defaultLockPresenter == null) {
            defaultLockPresenter = new ApplockManagerPresenter(settingsStore, defaultLockFragment);
        }
    }

    @OnClick(R.id.applock_toolbar_back_flyt)
    public void backToolBar() {
        onBackPressed();
    }


    @OnClick(R.id.applock_toolbar_settings_flyt)
    public void clickSettingLayout() {
        onPhotoLockChanged(false);
    }

    @OnClick(R.id.applock_toolbar_search_flyt)
    public void clickSearchLayout() {
        // The manager fragment must already exist, or this throws NullPointerException. The
        // toolbar then switches to the search field, which gets focus before the keyboard is
        // shown.
        applockManagerFragment.enterSearchMode();
        mSearchFlyt.setVisibility(View.GONE);
        mSettingsEdt.setVisibility(View.VISIBLE);
        mSettingsFlyt.setVisibility(View.GONE);
        mToolbarTitle.setVisibility(View.GONE);
        mCloseImg.setVisibility(View.VISIBLE);
        mSettingsEdt.setCursorVisible(true);
        mSettingsEdt.requestFocus();
        KeyboardUtil.showKeyboard(mSettingsEdt);
    }

    @OnClick(R.id.applock_toolbar_close_img)
    public void clickClose() {
        // The fragment leaves search mode before the text is cleared. setText("") still fires
        // onTextChanged with an empty query.
        applockManagerFragment.exitSearchMode();
        mSearchFlyt.setVisibility(View.VISIBLE);
        mSettingsEdt.setText("");
        mSettingsEdt.setVisibility(View.GONE);
        mSettingsFlyt.setVisibility(View.VISIBLE);
        mToolbarTitle.setVisibility(View.VISIBLE);
        mCloseImg.setVisibility(View.GONE);
        mSettingsEdt.clearFocus();
        KeyboardUtil.hideKeyboard(mSettingsEdt);
    }

    public void postRefreshEvent() {
        // Posts an IndexModel with index 4 to the app's event bus.
        EventBus.getInstance().post(new IndexModel().setIndex(4));
    }

    @Override
    public void onMessageLockChanged(boolean isLockEnabled) {
        // If lock was turned off and the screen was opened from another feature (types 1 to 5),
        // the activity closes. Otherwise it returns to the default lock page with the backward
        // transition.
        if (isLockEnabled) {
            showManagerPageAnimated(false);
        } else {
            if (lockType == 1
                    || lockType == 3
                    || lockType == 2
                    || lockType == 4
                    || lockType == 5) {
                finish();
            } else {
                showDefaultLockPageAnimated(true);
            }
        }
    }

    @Override
    public void initPreferences() {
        // Opens password verification with the current verifyType. The false flag is passed to
        // startInMode.
        AppLockVerifyPasswordActivity.startInMode(this, verifyType, false);
    }

    @Override
    public void resetLockState() {
        // Decides where to go once a password exists. Type 1 opens bookmarks. Types 2 and 3 open
        // settings with 2 and enable the private-photo lock. Types 4 and 5 open settings with 4
        // and enable the safe-message lock. Any other type shows the manager page.
        if (lockType == 1) {
            BookMarksActivity.start(this);
            finish();
        } else if (lockType == 2
                || lockType == 3) {
            ApplockSettingActivity.launch(this, 2);
            settingsStore.setPrivatePhotoLockEnabled(true);
            finish();
        } else if (lockType == 4
                || lockType == 5) {
            ApplockSettingActivity.launch(this, 4);
            settingsStore.setSafeMessageLockEnabled(true);
            finish();
        } else {
            showManagerPageAnimated(false);
        }
    }

    @Override
    public void onLockStateChanged() {
        // Recomputed from the store so it follows a password that was just set or cleared: with
        // one, the next resume asks for it again.
        needVerifyPassword = !TextUtils.isEmpty(settingsStore.getPassword());
    }

    @Override
    public void onResumeRefresh() {
        // Resets verifyType to 0 on each refresh.
        verifyType = 0;
    }

    @Override
    public void onSettingsLoaded() {
        // The settings page hides the search and settings buttons and replaces the title.
        // showToolbarTitle restores them.
        mSearchFlyt.setVisibility(View.GONE);
        setSettingsFlyVisible(false);
        mToolbarTitle.setText(getString(R.string.applock_setting_toolbar_title));
    }

    /**
     * Restores the manager toolbar: back button, app-lock title, and the settings and search
     * buttons.
     */
    public void showToolbarTitle() {
        mToolbarTitle.setText(R.string.item_applock);
        mBackFlyt.setVisibility(View.VISIBLE);
        mToolbarTitle.setVisibility(View.VISIBLE);
        setSettingsFlyVisible(true);
        mSearchFlyt.setVisibility(View.VISIBLE);
    }

    public void setSettingsFlyVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden button leaves no empty space in the toolbar.
        mSettingsFlyt.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
