/*
 * Renders the app-lock settings screen and turns each tap or switch change into a read or write on
 * the presenter, which persists it. Before initViews runs, the presenter must be supplied (the
 * presenter's constructor does this through setPresenter) and setMode must be called, because
 * initViews reads both to choose and fill the visible section. Row clicks only flip the matching
 * switch; the switch's checked listener is what saves, so any setChecked from code also saves.
 * Password, security-question and back actions are handed up to the host activity, which must
 * extend ApplockSettingActivity2 or the casts fail.
 */
package security.antivirus.power.boost.master.clean.ui.applocker.setting;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTouch;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseFragment;
import security.antivirus.power.boost.master.clean.ui.settings.RegularScanAdapter;
import security.antivirus.power.boost.master.clean.util.DialogUtil;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;
import com.github.ikidou.fragmentBackHandler.FragmentBackHandler;

public class ApplockSettingFragment extends BaseFragment implements FragmentBackHandler, ApplockSettingContract.ApplockSettingView {

    @BindView(R.id.applock_setting_pattern_img) ImageView mSettingPatternImg;
    @BindView(R.id.applock_setting_number_img) ImageView mSettingNumberImg;
    @BindView(R.id.applock_setting_reset_password_txt) TextView mSettingResetPasswordTxt;
    @BindView(R.id.applock_setting_question_txt) TextView mSettingQuestionTxt;
    @BindView(R.id.applock_setting_intruders_layout) LinearLayout mIntrudersLayout;
    @BindView(R.id.applock_setting_intruders_shadow_view) View   mIntrudersShadowView;
    @BindView(R.id.applock_setting_intruders_space_view) View   mIntrudersSpaceView;
    @BindView(R.id.applock_setting_intruders_found_swt) SwitchCompat mIntrudersFoundSwt;
    @BindView(R.id.applock_setting_intruders_wrong_num_tv) TextView mIntrudersWrongNumTv;
    @BindView(R.id.applock_setting_intruders_mark_layout) FrameLayout mIntrudersMarkLayout;
    @BindView(R.id.applock_setting_add_layout) LinearLayout mAddLockLayout;
    @BindView(R.id.applock_setting_add_lock_tv) TextView mAddLockTv;
    @BindView(R.id.applock_setting_add_shadow_view) View   mAddLockShadowView;
    @BindView(R.id.applock_setting_add_space_view) View   mAddLockSpaceView;
    @BindView(R.id.applock_setting_add_lock_swt) SwitchCompat mAddLockSwt;
    @BindView(R.id.applock_setting_add_re_lock_swt) SwitchCompat mAddReLockSwt;
    @BindView(R.id.applock_setting_add_re_lock_mark_layout) FrameLayout mAddReLockLayout;

    /**
     * Four labels for counts 2 through 5: index i stands for count i + 2, a mapping that
     * clickIntrudersWrong and getWrongNumIndex both rely on.
     */
    private String[] wrongNumOptions;

    // 0: intruders, 2: private photo lock, 4: safe message lock
    private int                               mode;
    /**
     * Set through setPresenter; every handler and lifecycle method dereferences it, so it must be
     * present before initViews or onResume.
     */
    private ApplockSettingContract.ApplockSettingPresenter presenter;
    /**
     * Kept so dismissDialog can close the option dialog after the presenter's delayed save.
     */
    private AlertDialog                       intrudersDialog;

    public static ApplockSettingFragment newInstance() {
        return new ApplockSettingFragment();
    }


    @Override public void setPresenter(ApplockSettingContract.ApplockSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called at all, where the menu is then cleared.
        setHasOptionsMenu(true);
    }

    @Override protected void initViews(View rootView) {
        // Each label uses the same format string with a different count, e.g. index 1 is formatted
        // with "3".
        wrongNumOptions = new String[] { getString(R.string.applock_intruders_wrong_password_other_times, String.valueOf(2)),
                getString(R.string.applock_intruders_wrong_password_other_times, String.valueOf(3)),
                getString(R.string.applock_intruders_wrong_password_other_times, String.valueOf(4)),
                getString(R.string.applock_intruders_wrong_password_other_times, String.valueOf(5)) };
        ((ApplockSettingActivity2) getActivity()).onSettingsLoaded();

        // 1: number password, 2: pattern
        int lockMode = presenter.getLockMode();
        // Any other lock mode leaves both images unselected, so a tap on either one opens password
        // setup.
        if (1 == lockMode) {
            mSettingNumberImg.setBackgroundResource(R.mipmap.applock_setting_select);
            mSettingNumberImg.setSelected(true);
        } else if (2 == lockMode) {
            mSettingPatternImg.setBackgroundResource(R.mipmap.applock_setting_select);
            mSettingPatternImg.setSelected(true);
        }
        // The intruders mask is shown while the feature is off, and touchIntrudersMask consumes
        // touches on it.
        mIntrudersFoundSwt.setChecked(presenter.isIntrudersFoundEnabled());
        setIntrudersMaskVisible(!presenter.isIntrudersFoundEnabled());
        // Formatted straight from the stored count rather than taken from wrongNumOptions, so a
        // count outside 2 to 5 still shows.
        int wrongNum = presenter.getWrongPasswordNum();
        mIntrudersWrongNumTv.setText(getString(R.string.applock_intruders_wrong_password_other_times, String.valueOf(wrongNum)));

        ((ApplockSettingActivity2) getActivity()).prepareSettings();

        // mode defaults to 0, so without setMode only the intruders section is made visible here;
        // values other than 0, 2 and 4 make no section visible.
        if (mode == 0) {
            mIntrudersLayout.setVisibility(View.VISIBLE);
            mIntrudersShadowView.setVisibility(View.VISIBLE);
            mIntrudersSpaceView.setVisibility(View.VISIBLE);
        } else if (mode == 2) {
            // Photo and message modes share the same add-lock row and two switches; only the label
            // and the presenter calls differ.
            mAddLockLayout.setVisibility(View.VISIBLE);
            mAddLockShadowView.setVisibility(View.VISIBLE);
            mAddLockSpaceView.setVisibility(View.VISIBLE);
            mAddLockSwt.setChecked(presenter.isPhotoLockEnabled());
            mAddReLockSwt.setChecked(presenter.isPhotoScreenOffLockEnabled());
            // The re-lock mask stays up while the main lock is off, so the re-lock switch can only
            // be used once the lock is on.
            setAddReLockMaskVisible(!presenter.isPhotoLockEnabled());
            mAddLockTv.setText(R.string.private_photo_lock);
        } else if (mode == 4) {
            mAddLockLayout.setVisibility(View.VISIBLE);
            mAddLockShadowView.setVisibility(View.VISIBLE);
            mAddLockSpaceView.setVisibility(View.VISIBLE);
            mAddLockTv.setText(R.string.safe_message_lock);
            mAddLockSwt.setChecked(presenter.isMessageLockEnabled());
            mAddReLockSwt.setChecked(presenter.isMessageReLockEnabled());
            setAddReLockMaskVisible(!presenter.isMessageLockEnabled());
        }

    }
    @Override protected int getLayoutId() {
        return R.layout.applock_setting_fragment;
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // Removes every item already in the menu, so this screen shows an empty menu.
        menu.clear();

    }

    /**
     * Returning true tells the back handler the press was consumed; the host's onBackRequested
     * decides what happens next.
     */
    @Override public boolean onBackPressed() {
        ((ApplockSettingActivity2) getActivity()).onBackRequested();
        return true;
    }

    @Override public void onResume() {
        super.onResume();
        // setChecked(true) marks the screen visible in the prefs; onPause reverses both calls.
        presenter.start();
        presenter.setChecked(true);
    }

    @Override public void onPause() {
        super.onPause();
        // stop() cancels pending delayed work, so a wrong-count choice made less than 400 ms
        // before pausing is not saved.
        presenter.stop();
        presenter.setChecked(false);
    }

    @OnClick(R.id.applock_setting_pattern_img) public void clickPatternImg() {
        // Tapping the style that is already selected does nothing; otherwise password setup opens
        // with clear and isFromSetting set.
        if (!mSettingPatternImg.isSelected()) {
            ((ApplockSettingActivity2) getActivity()).openPasswordSetup(false, true, true, false);
        }
    }

    @OnClick(R.id.applock_setting_number_img) public void clickNumberImg() {
        if (!mSettingNumberImg.isSelected()) {
            ((ApplockSettingActivity2) getActivity()).openPasswordSetup(false, true, true, false);
        }
    }

    /**
     * Same setup call but with isFromSetting false, and no check of the current style.
     */
    @OnClick(R.id.applock_setting_reset_password_txt) public void clickResetPassword() {
        ((ApplockSettingActivity2) getActivity()).openPasswordSetup(false, true, false, false);
    }

    @OnClick(R.id.applock_setting_question_txt) public void clickQuestionTxt() {
        ((ApplockSettingActivity2) getActivity()).openSecurityQuestion();
    }

    /**
     * Returning true consumes the touch on the mask, which is visible only while the mode's lock
     * is off; in intruders mode it never consumes.
     */
    @OnTouch(R.id.applock_setting_add_re_lock_mark_layout) public boolean touchAddReLockMask() {
        if (mode == 2) {
            return !presenter.isPhotoLockEnabled();
        } else if (mode == 4) {
            return !presenter.isMessageLockEnabled();
        } else {
            return false;
        }
    }

    /**
     * Flips the switch from the stored value rather than the switch's own state, and the switch
     * listener then saves it; in mode 0 both values stay false, so the switch is simply set to
     * checked.
     */
    @OnClick(R.id.applock_setting_add_lock_layout) public void clickAddLock() {
        boolean enable = false;
        if (mode == 2) {
            enable = presenter.isPhotoLockEnabled();
        } else if (mode == 4) {
            enable = presenter.isMessageLockEnabled();
        }
        mAddLockSwt.setChecked(!enable);
    }

    /**
     * Runs both for user toggles and for setChecked calls made by the click handlers.
     */
    @OnCheckedChanged(R.id.applock_setting_add_lock_swt) public void checkedAddLock(boolean
            check) {
        setAddReLockMaskVisible(!check);
        if(mode == 2) {
            presenter.setPhotoLockEnabled(check);
            // isChecked reports whether a password is set, so the event is recorded only once a
            // password exists.
            if (check && presenter.isChecked()) {
                AnalyticsTracker.getUmeng().trackEvent("private_photo_lock_open");
            }
        } else if(mode == 4) {
            presenter.setMessageLockEnabled(check);
            if (check && presenter.isChecked()) {
                AnalyticsTracker.getUmeng().trackEvent("message_security_lock_success");
            }
        }
        // Turning the lock off also unchecks the re-lock switch; if it was on, its listener then
        // saves false for the re-lock setting.
        if (!check) {
            mAddReLockSwt.setChecked(false);
        }

    }

    @OnClick(R.id.applock_setting_add_re_lock_layout) public void clickAddReLock() {
        boolean enable = false;
        if (mode == 2) {
            enable = presenter.isPhotoScreenOffLockEnabled();
        } else if (mode == 4) {
            enable = presenter.isMessageReLockEnabled();
        }
        mAddReLockSwt.setChecked(!enable);
    }

    /**
     * Only the photo re-lock records an analytics event; the message re-lock is saved without one.
     */
    @OnCheckedChanged(R.id.applock_setting_add_re_lock_swt) public void checkedAddReLock(boolean check) {
        if (mode == 2) {
            presenter.setPhotoScreenOffLockEnabled(check);
            if (check && presenter.isChecked()) {
                AnalyticsTracker.getUmeng().trackEvent("private_photo_screen_off_lock_open");
            }
        } else if (mode == 4) {
            presenter.setMessageReLockEnabled(check);
        }

    }

    /**
     * Flips from the stored value; checkedChargeMasterChanged then saves the new value and toggles
     * the mask.
     */
    @OnClick(R.id.applock_setting_intruders_found_layout) public void clickIntrudersFound() {
        boolean found = presenter.isIntrudersFoundEnabled();
        mIntrudersFoundSwt.setChecked(!found);
    }

    @OnCheckedChanged(R.id.applock_setting_intruders_found_swt) public void checkedChargeMasterChanged(boolean check) {
        setIntrudersMaskVisible(!check);
        presenter.setIntrudersFoundEnabled(check);

    }

    @OnClick(R.id.applock_setting_intruders_wrong_layout) public void clickIntrudersWrong() {
        final RegularScanAdapter adapter = new RegularScanAdapter(getContext(), wrongNumOptions);
        // The dialog opens on getWrongNumIndex. Picking index 2 at once updates the highlight and
        // the label, and asks the presenter to save 4. That save runs after a delay and then
        // closes this dialog through dismissDialog.
        intrudersDialog = DialogUtil.createOptionDialog(getContext(),
                getString(R.string.applock_intruders_wrong_password_num), getWrongNumIndex(), adapter,
                new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        adapter.setSelectedIndex(which);
                        adapter.notifyDataSetChanged();
                        presenter.setWrongPasswordNum(which + 2);
                        mIntrudersWrongNumTv.setText(wrongNumOptions[which]);
                    }
                });
    }

    @OnTouch(R.id.applock_setting_intruders_mark_layout) public boolean touchIntrudersMask() {
        return !presenter.isIntrudersFoundEnabled();
    }

    /**
     * Inverse of the option mapping: a stored 3 gives index 1, while a stored value outside 2 to 5
     * gives an index outside 0 to 3.
     */
    public int getWrongNumIndex() {
        int num = presenter.getWrongPasswordNum();
        return num - 2;
    }

    @Override public void dismissDialog() {
        // Does nothing if no dialog was created yet or it is already closed.
        if (intrudersDialog != null && intrudersDialog.isShowing()) {
            intrudersDialog.dismiss();
        }
    }

    private void setIntrudersMaskVisible(boolean visible) {
        mIntrudersMarkLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the re-lock mask while the main add-lock is off and removes it once the lock is on.
     */
    public void setAddReLockMaskVisible(boolean visible) {
        mAddReLockLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Must be called before initViews reads mode; a later change does not update which section is
     * visible, but it does change which presenter setters the handlers call.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

}
