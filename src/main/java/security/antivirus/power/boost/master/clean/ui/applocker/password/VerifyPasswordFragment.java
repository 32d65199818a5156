/*
 * Verify screen for app lock. It asks its presenter for the lock type and shows either a
 * four-digit number pad or a pattern grid. Both lock views report finished input to this fragment,
 * which checks it with GestureUtil. On success the host activity resets its preferences and
 * completes verification; on failure the input is cleared after a short delay. setPresenter must
 * run before initViews, and back, cancel and the pad's back key all end in closeAndFinish.
 */
package security.antivirus.power.boost.master.clean.ui.applocker.password;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseFragment;
import security.antivirus.power.boost.master.clean.base.BaseVerifyPasswordActivity;
import security.antivirus.power.boost.master.clean.data.search.GestureUtil;
import security.antivirus.power.boost.master.clean.ui.applocker.view.LockScreenInputView;
import security.antivirus.power.boost.master.clean.ui.applocker.view.NumberLockView;
import security.antivirus.power.boost.master.clean.ui.applocker.view.PatternLockView;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;
import com.github.ikidou.fragmentBackHandler.FragmentBackHandler;

/**
 * Input password fragment
 */
public class VerifyPasswordFragment extends BaseFragment implements FragmentBackHandler, LockTypeContract.View2, NumberLockView.OnPasswordInputListener, PatternLockView.OnPatternListener {

    @BindView(R.id.applock_pattern_lockview)
    PatternLockView mPatternLockView;
    @BindView(R.id.applock_number_llyt)
    LinearLayout mNumberLlyt;
    @BindView(R.id.applock_number_lockview)
    NumberLockView mNumberLockView;
    @BindView(R.id.applock_digit_linear)
    LinearLayout mDigitLinear;
    @BindView(R.id.applock_screen_img)
    ImageView mScreenImg;
    @BindView(R.id.applock_screen_title)
    TextView mScreenTitle;
    @BindView(R.id.applock_screen_rlyt)
    RelativeLayout mScreenRlyt;

    private LockTypeContract.Presenter presenter;

    public static VerifyPasswordFragment newInstance() {
        return new VerifyPasswordFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.applock_input_password_fragment;
    }

    @Override
    protected void initViews(View rootView) {
        // Both lock views report to this fragment, so pattern checks, digit events and completed
        // numbers all arrive here.
        mPatternLockView.setOnDrawFinishedListener(this);
        mNumberLockView.setOnDrawFinishedListener(this);
        mNumberLockView.setLockApp(true);
        ((BaseVerifyPasswordActivity) getActivity()).onVerifyFailure();
        ((BaseVerifyPasswordActivity) getActivity()).onPatternSetup();

        // initialize the password type: 1 shows the number lock, anything else the pattern lock
        if (1 == presenter.getLockType()) {
            // Number mode hides the grid and builds four fresh digit slots before showing the pad.
            mPatternLockView.setVisibility(View.GONE);
            populateDigitViews();
            mNumberLlyt.setVisibility(View.VISIBLE);
        } else {
            // Pattern mode hides the number pad; setLockApp(true) applies only to the visible
            // grid.
            mPatternLockView.setVisibility(View.VISIBLE);
            mPatternLockView.setLockApp(true);
            mNumberLlyt.setVisibility(View.GONE);
        }
    }

    /**
     * Takes resource ids for the header background, the image background and the title string, and
     * applies them directly to the bound header views. Call it only after the views are bound.
     */
    public void setHeader(int screenbg, int imgbg, int title) {
        mScreenRlyt.setBackgroundResource(screenbg);
        mScreenImg.setBackgroundResource(imgbg);
        mScreenTitle.setText(getString(title));
    }

    /**
     * Clears the title and hides the up button on every resume. ResetPasswordFragment turns both
     * back on in updateQuestionViews.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((BaseVerifyPasswordActivity) getActivity()).setTitle("");
        ((BaseVerifyPasswordActivity) getActivity()).setHomeAsUpEnabled(false);
    }

    @Override
    public void setPresenter(LockTypeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.applock_forget_password_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The forget-password item opens the host's pattern fragment and tracks the tap. Every
        // item still falls through to super.
        if (item.getItemId() == R.id.applock_forget_password_menu) {
            ((BaseVerifyPasswordActivity) getActivity()).showPatternFragment();
            AnalyticsTracker.getUmeng().trackEvent("open_app_lock_forget");
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebuilds the row of four input slots from scratch, so any filled markers are dropped. pos
     * always equals i, giving children at indexes 0 to 3.
     */
    private void populateDigitViews() {
        mDigitLinear.removeAllViews();

        int pos = 0;
        for (int i = 0; i < 4; i++) {
            LockScreenInputView inputView = new LockScreenInputView(getContext());
            inputView.updateTheme(true);
            mDigitLinear.addView(inputView, pos);
            pos++;
        }
    }

    @Override
    public boolean onPasswordComplete(List<Integer> password) {
        return verifyPassword(false, password);
    }

    @Override
    public void onDigitAdded(int index) {
        // index is expected to be 0 to 3, matching the slots that populateDigitViews added.
        // Outside that range getChildAt returns null.
        LockScreenInputView inputView = (LockScreenInputView) mDigitLinear.getChildAt(index);
        inputView.setLockApp(true);
        inputView.updateTheme(true);
        inputView.playPulseAnimation();
    }

    /**
     * Unmarks the slot at index, with no animation.
     */
    @Override
    public void onDigitRemoved(int index) {
        ((LockScreenInputView) mDigitLinear.getChildAt(index)).setLockApp(false);
    }

    @Override
    public void onBackKeyClicked() {
        closeAndFinish();
    }

    @Override
    public boolean checkPattern(List<Integer> password) {
        return verifyPassword(true, password);
    }

    /**
     * Both input kinds go through the same GestureUtil check; isPasswordPattern only decides how
     * the input is reset after a failure. The result is returned to the calling lock view.
     */
    private boolean verifyPassword(boolean isPasswordPattern, List<Integer> password) {
        boolean success = GestureUtil.verifyGesture(getContext(), password);

        if (success) {
            ((BaseVerifyPasswordActivity)getActivity()).initPreferences();
            ((BaseVerifyPasswordActivity)getActivity()).completeVerify();
        } else {
            // Reset password
            if (isPasswordPattern) {
                // A failed pattern resets the grid after 300 ms. A failed number rebuilds the
                // slots and shakes the row after 100 ms, so the last input stays visible briefly.
                mPatternLockView.postDelayed(this::resetPattern, 300);
            } else {
                mNumberLockView.postDelayed(this::resetNumber, 100);
            }
        }

        return success;
    }

    private void resetPattern() {
        mPatternLockView.reset();
    }

    private void resetNumber() {
        populateDigitViews();
        GestureUtil.shake(mDigitLinear);
    }

    @Override
    public void onCancel() {
        closeAndFinish();
    }

    @Override
    public boolean onBackPressed() {
        closeAndFinish();
        return true;
    }

    /**
     * Tells the host that password setup ended through onPasswordSetup, then finishes the hosting
     * activity.
     */
    private void closeAndFinish() {
        ((BaseVerifyPasswordActivity)getActivity()).onPasswordSetup();
        getActivity().finish();
    }
}
