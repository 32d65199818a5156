package security.antivirus.power.boost.master.clean.base;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.github.ikidou.fragmentBackHandler.BackHandlerHelper;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.applock.AppLockPrefs;
import security.antivirus.power.boost.master.clean.ui.applocker.password.LockTypePresenter;
import security.antivirus.power.boost.master.clean.ui.applocker.password.PasswordPresenter;
import security.antivirus.power.boost.master.clean.ui.applocker.password.ResetPasswordFragment;
import security.antivirus.power.boost.master.clean.ui.applocker.password.VerifyPasswordFragment;
import security.antivirus.power.boost.master.clean.util.FragmentUtils;

/**
 * Password gate in front of a protected screen. It shows VerifyPasswordFragment, which compares
 * the entered PIN or pattern with the stored one; "forget password" switches to
 * ResetPasswordFragment, which compares the security answer with the stored one. Only after such a
 * match does a fragment call completeVerify.
 * <p>
 * EXTRA_IS_START_ACTIVITY (written by every start helper of the subclasses) tells the two uses
 * apart: true, the gate was opened on the way in, and a match opens the protected screen through
 * onVerifySuccess; false, the protected screen is already open below and asked to be unlocked
 * again, and a match only closes the gate. Leaving without a match calls onPasswordSetup first
 * (the subclasses post a FlagModel there, which closes the screens behind when it is checked).
 */
public abstract class BaseVerifyPasswordActivity extends BaseActivity2 {

    /** Root view under the toolbar and the fragments; subclasses colour it. */
    protected ViewGroup mLayout;

    /** The PIN / pattern page; subclasses set its header. */
    protected VerifyPasswordFragment passwordFragment;

    /** The lock settings (the same object as dataSource). */
    protected AppLockPrefs preferences;

    private ResetPasswordFragment resetFragment;
    private LockTypePresenter lockTypePresenter;
    private PasswordPresenter resetPresenter;
    private boolean isStartActivity = true;

    @Override
    protected int getLayoutId() {
        return R.layout.common_no_shadow_activity;
    }

    @Override
    protected void initViews() {
        mLayout = (ViewGroup) findViewById(R.id.common_activity_layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.common_toolbar);
        if (toolbar != null) {
            toolbar.setBackgroundColor(Color.TRANSPARENT);
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    @Override
    protected void initData() {
        super.initData();
        preferences = dataSource;

        Intent intent = getIntent();
        if (intent != null) {
            isStartActivity = intent.getBooleanExtra("EXTRA_IS_START_ACTIVITY", true);
        }

        // After recreation the restored page only needs its presenter again.
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.common_content_layout);
        if (current instanceof ResetPasswordFragment) {
            resetFragment = (ResetPasswordFragment) current;
            resetPresenter = new PasswordPresenter(dataSource, resetFragment);
        } else if (current instanceof VerifyPasswordFragment) {
            passwordFragment = (VerifyPasswordFragment) current;
            lockTypePresenter = new LockTypePresenter(dataSource, passwordFragment);
        } else {
            showVerifyFragment(false);
        }
    }

    /**
     * Shows the PIN / pattern page; back is true when returning to it from the reset page.
     */
    public void showVerifyFragment(boolean back) {
        if (passwordFragment == null) {
            passwordFragment = VerifyPasswordFragment.newInstance();
        }
        if (lockTypePresenter == null) {
            lockTypePresenter = new LockTypePresenter(dataSource, passwordFragment);
        }
        if (back) {
            FragmentUtils.replaceFragmentBackward(getSupportFragmentManager(), passwordFragment, R.id.common_content_layout, true);
        } else {
            FragmentUtils.replaceFragmentInitial(getSupportFragmentManager(), passwordFragment, R.id.common_content_layout, false);
        }
    }

    /**
     * "Forget password": shows the security question page.
     */
    public void showPatternFragment() {
        if (resetFragment == null) {
            resetFragment = ResetPasswordFragment.newInstance2();
        }
        if (resetPresenter == null) {
            resetPresenter = new PasswordPresenter(dataSource, resetFragment);
        }
        FragmentUtils.replaceFragmentForward(getSupportFragmentManager(), resetFragment, R.id.common_content_layout, true);
    }

    public void setHomeAsUpEnabled(boolean enabled) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(enabled);
        }
    }

    /**
     * Called by the fragments only after the entered password, pattern or security answer matched
     * the stored one.
     */
    public void completeVerify() {
        if (isStartActivity) {
            onVerifySuccess();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // The fragments decide first (the verify page leaves, the reset page goes back to it).
        // Otherwise leaving is a cancel, as on the verify page.
        if (!BackHandlerHelper.handleBackPress(this)) {
            onPasswordSetup();
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResumeRefresh() {
        // initPreferences is this gate's after-a-match hook, so BaseActivity2's resume check must
        // never run it here.
        needVerifyPassword = false;
    }

    @Override
    public void onLockStateChanged() {
    }

    /** Opens the protected screen; runs only after a match, and only when the gate was opened on the way in. */
    public abstract void onVerifySuccess();

    /** Sets the page header (colour, icon, title) of the verify page. */
    public abstract void onVerifyFailure();

    /** Called when the gate is left without a match. */
    public abstract void onPasswordSetup();

    /** Colours the screen and the status bar for the page shown. */
    public abstract void onPatternSetup();
}
