/*
 * Runs a two-step setup of the unlock code: the user enters a pattern or PIN, then repeats it.
 * Only a matching repeat is saved through GestureUtil.saveGesture, and its input type is stored
 * through the presenter. step and pendingPattern carry the first entry between callbacks;
 * inputType says which input view is showing. mode says why the screen opened (0 first setup, 1 or
 * 2 a later change) and decides where a confirmed code leads. The setters must run before
 * initViews, and ApplockSettingActivity2 must host the fragment because navigation goes through
 * it.
 */
package security.antivirus.power.boost.master.clean.ui.applocker.password;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.ikidou.fragmentBackHandler.FragmentBackHandler;

import java.util.List;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseFragment;
import security.antivirus.power.boost.master.clean.data.search.GestureUtil;
import security.antivirus.power.boost.master.clean.ui.applocker.setting.ApplockSettingActivity2;
import security.antivirus.power.boost.master.clean.ui.applocker.view.LockScreenInputView;
import security.antivirus.power.boost.master.clean.ui.applocker.view.NumberLockView;
import security.antivirus.power.boost.master.clean.ui.applocker.view.PatternLockView;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;

public class SettingPasswordFragment extends BaseFragment implements FragmentBackHandler,ForgetPasswordContract.View2,
    NumberLockView.OnPasswordInputListener,PatternLockView.OnPatternListener{

    @BindView(R.id.applock_number_lockview)
    NumberLockView mNumberLockView;

    @BindView(R.id.applock_pattern_lockview)
    PatternLockView mPatternLockView;

    @BindView(R.id.applock_digit_linear)
    LinearLayout mDigitLinear;

    @BindView(R.id.applock_number_llyt)
    LinearLayout mNumberLockLlyt;

    @BindView(R.id.applock_change_password_textview)
    TextView mChangeNumberPasswordTextView;

    @BindView(R.id.applock_common_head_img)
    ImageView mCommonHeadImg;

    @BindView(R.id.applock_common_head_title_txt)
    TextView mCommonHeadTitle;

    @BindView(R.id.applock_common_head_description_txt)
    TextView mCommonHeadDescription;

    @BindView(R.id.applock_common_head_hint)
    TextView mCommonHeadHint;

    /**
     * 1 为第一步 2 为第二步
     */
    private int step = 1;

    /**
     * Supplies the stored input type and the saved answer, and records the confirmed input type;
     * must be set before initViews.
     */
    private ForgetPasswordContract.Presenter presenter;

    //1 数字 2 图案
    private int inputType = 2;

    /**
     * When true, initViews ignores the stored index and uses mode 0, the first-time setup flow.
     */
    private boolean resetMode;

    /**
     * 0 首次设置 1 数字 2 图案
     */
    private int mode;

    /**
     * A value of 1 swaps the step-1 pattern description for the bookmarks text; any other value
     * keeps the default text.
     */
    private int titleVariant;

    /**
     * When true, initViews opens the input type opposite to the stored one.
     */
    private boolean changingMode;

    /**
     * 第一步记录的内容
     */
    private String pendingPattern;

    /**
     * Decides which host callback follows a confirmed change or a step-1 back press.
     */
    private boolean fromSettings;

    public static SettingPasswordFragment newInstance() {
        return new SettingPasswordFragment();
    }

    @Override
    public void setPresenter(ForgetPasswordContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.applock_password_fragment;
    }

    @Override
    protected void initViews(View view) {
        if (resetMode) {
            mode = 0;
        } else {
            // The stored index is the input type that handleLockInput saved: 1 for PIN, 2 for
            // pattern.
            int questionType = presenter.getQuestionIndex();
            // Stored 1 gives 2 and any other value gives 1; for example, stored 2 with
            // changingMode set opens the PIN view.
            if (changingMode) {
                if (questionType == 1) {
                    mode = 2;
                } else {
                    mode = 1;
                }
            } else {
                mode = questionType;
            }
        }
        // Only mode 1 shows the PIN view; modes 0 and 2 both start with the pattern.
        if (mode == 1) {
            setupDigitInputs();
            showNumberMode();
        } else {
            showPatternMode();
        }
        mCommonHeadImg.setImageResource(R.mipmap.applock_password_pattern);
        ((ApplockSettingActivity2)getActivity()).prepareSettings();
    }

    @OnClick(R.id.applock_change_password_textview)
    public void clickChaneNumberPassword() {
        // At step 1 the link switches to the other input type. At step 2 it reads reset and
        // restarts the same type; for example, pattern at step 2 returns to pattern step 1 and
        // drops the first entry.
        if (inputType == 2 && step == 1 || inputType == 1 && step == 2) {
            showNumberMode();
        } else if (inputType == 1 && step == 1 || inputType == 2 && step == 2) {
            showPatternMode();
        }
        step = 1;
        pendingPattern = "";
    }

    /**
     * Starts pattern entry at step 1, discards any pending first entry, and registers this
     * fragment as the draw listener.
     */
    public void showPatternMode() {
        step = 1;
        pendingPattern = "";
        inputType = 2;
        mPatternLockView.reset();
        mPatternLockView.setVisibility(View.VISIBLE);
        mNumberLockLlyt.setVisibility(View.GONE);
        mCommonHeadImg.setImageResource(R.mipmap.applock_password_pattern);
        mPatternLockView.setOnDrawFinishedListener(this);
        showPatternSetupHeader();
    }

    /**
     * PIN counterpart of showPatternMode; the input listener and the four digit markers are set up
     * in showNumberSetupHeader.
     */
    public void showNumberMode() {
        step = 1;
        pendingPattern = "";
        inputType = 1;
        mNumberLockView.clearPassword();
        mPatternLockView.setVisibility(View.GONE);
        mNumberLockLlyt.setVisibility(View.VISIBLE);
        mCommonHeadImg.setImageResource(R.mipmap.applock_password_number);
        showNumberSetupHeader();
    }

    @Override
    public void onBackKeyClicked() {
    }

    @Override
    public boolean checkPattern(List<Integer> cells) {
        // Patterns of one to three cells are refused with a toast and return false; the drawn path
        // stays visible for 500 ms before it is wiped. An empty list is not caught here and goes
        // on to handleLockInput.
        if (!cells.isEmpty() && cells.size() <= 3) {
            Toast.makeText(getContext(), R.string.applock_password_one_tip, Toast.LENGTH_SHORT).show();
            mPatternLockView.postDelayed(() -> this.resetPatternView(), 500L);
            return false;
        }
        return this.handleLockInput(cells, 2);
    }

    private void resetPatternView() {
        mPatternLockView.reset();
    }

    @Override
    public boolean onPasswordComplete(List<Integer> cells) {
        return handleLockInput(cells, 1);
    }



    /**
     * The mode parameter is the input type (1 PIN, 2 pattern) and shadows the field this.mode,
     * which is the setup mode. Entries are compared as GestureUtil.toText strings. Returns true
     * only when a second entry matches the first.
     */
    private boolean handleLockInput(List<Integer> cells, int mode) {
        // A non-empty pendingPattern means this entry is the confirmation.
        if (!TextUtils.isEmpty(pendingPattern)) {
            if (TextUtils.equals(pendingPattern, GestureUtil.toText(cells))) {
                // First-time setup goes on to the security question; a later change either
                // notifies the host or simply goes back.
                if (this.mode == 0) {
                    AnalyticsTracker.getUmeng().trackEvent("app_lock_step2");
                    AnalyticsTracker.getAppsFlyer().trackEvent("完成应用锁设置前两步");
                    ((ApplockSettingActivity2)getActivity()).openSecurityQuestion();
                } else {
                    if (fromSettings) {
                        ((ApplockSettingActivity2)getActivity()).onPhotoLockChanged(false);
                    } else {
                        getActivity().onBackPressed();
                    }
                }
                // The step reset, the save and the stored input type, which initViews reads next
                // time, all run after the host navigation calls above.
                step = 1;
                pendingPattern = "";
                GestureUtil.saveGesture(getContext(), cells);
                presenter.setQuestionIndex(mode);
                return true;
            }
            // On mismatch the title turns red with a type-specific message, pendingPattern is kept
            // so the confirmation can be retried, and the header is restored 500 ms later.
            mCommonHeadTitle.setTextColor(getResources().getColor(R.color.applock_password_pattern_wrong));
            mCommonHeadDescription.setVisibility(View.GONE);
            if (mode == 2) {
                mCommonHeadTitle.setText(R.string.applock_password_wrong_pattern);
                mCommonHeadHint.setVisibility(View.GONE);
            } else {
                mCommonHeadTitle.setText(R.string.applock_password_password_not_confirm);
                GestureUtil.shake(mDigitLinear);
            }
            scheduleErrorReset(mode);
        } else {
            // First entry: it is kept as text and the confirm header is shown; for the PIN, the
            // header change waits 100 ms after the digits are cleared.
            this.step = 2;
            pendingPattern = GestureUtil.toText(cells);
            if (mode == 2) {
                mPatternLockView.reset();
                this.showPatternConfirmHeader();
            } else {
                mNumberLockView.clearPassword();
                mPatternLockView.postDelayed( () -> this.showNumberConfirmHeader(), 100L);
            }
        }
        return false;
    }

    private void scheduleErrorReset(int mode) {
        mPatternLockView.postDelayed(()-> this.restoreHeader(mode),500L);
    }

    /**
     * Clears the input and restores the white title after an error. The PIN branch always shows
     * the confirm header because mismatches are only reported while confirming; the pattern branch
     * picks its header by step.
     */
    private void restoreHeader(int mode) {
        mCommonHeadDescription.setVisibility(View.VISIBLE);
        mCommonHeadTitle.setTextColor(getResources().getColor(android.R.color.white));
        if (mode == 2) {
            mPatternLockView.reset();
            if (this.step == 1) {
                this.showPatternSetupHeader();
            } else {
                this.showPatternConfirmHeader();
            }
        } else {
            mNumberLockView.clearPassword();
            this.showNumberConfirmHeader();
        }
    }

    /**
     * Rebuilds exactly four digit markers. onDigitAdded and onDigitRemoved index into these
     * children, so an index outside 0 to 3 finds no view.
     */
    private void setupDigitInputs() {
        mDigitLinear.removeAllViews();
        for (int idx = 0; idx < 4; ++idx) {
            LockScreenInputView textView = new LockScreenInputView(getContext());
            textView.updateTheme(false);
            mDigitLinear.addView(textView, idx);
        }
    }

    /**
     * Marks the digit just typed as filled and plays its pulse animation.
     */
    @Override
    public void onDigitAdded(int index) {
        LockScreenInputView digitView = (LockScreenInputView) mDigitLinear.getChildAt(index);
        digitView.setLockApp(true);
        digitView.updateTheme(false);
        digitView.playPulseAnimation();
    }

    @Override
    public void onDigitRemoved(int index) {
        LockScreenInputView digitView = (LockScreenInputView) mDigitLinear.getChildAt(index);
        digitView.setLockApp(false);
    }

    @Override
    public void onCancel() {
    }

    /**
     * Back during confirmation restarts step 1 with the same input type. At step 1, the host gets
     * onMessageLockChanged(false) if the presenter has no answer yet. Otherwise it gets
     * onPhotoLockChanged(true) when fromSettings is set, or onMessageLockChanged(true) when it is
     * not. Always returns true, so the press is consumed.
     */
    @Override
    public boolean onBackPressed() {
        if (this.step == 2) {
            if (this.inputType == 2) {
                this.showPatternMode();
            } else {
                this.showNumberMode();
            }
        } else if (TextUtils.isEmpty(this.presenter.getAnswer())) {
            ((ApplockSettingActivity2)getActivity()).onMessageLockChanged(false);
        } else {
            if (fromSettings) {
                ((ApplockSettingActivity2)getActivity()).onPhotoLockChanged(true);
            } else {
                ((ApplockSettingActivity2)getActivity()).onMessageLockChanged(true);
            }
        }
        return true;
    }

    /**
     * Step-1 pattern header; the hint uses the same minimum-length text as checkPattern's toast,
     * and the link offers a switch to PIN.
     */
    private void showPatternSetupHeader() {
        mCommonHeadTitle.setText(getString(R.string.applock_password_one_title));
        if (titleVariant == 1) {
            mCommonHeadDescription.setText(getString(R.string.browse_bookmarks_set_password_title));
        } else {
            mCommonHeadDescription.setText(getString(R.string.applock_password_one_description));
        }

        mCommonHeadHint.setText(getString(R.string.applock_password_one_tip));
        mCommonHeadHint.setVisibility(View.VISIBLE);
        mChangeNumberPasswordTextView.setText(R.string.applock_password_change_to_pin_code);
    }

    private void showPatternConfirmHeader() {
        mCommonHeadHint.setVisibility(View.GONE);
        mCommonHeadTitle.setText(R.string.applock_password_two_title);
        mCommonHeadDescription.setText(R.string.applock_password_two_description);
        mChangeNumberPasswordTextView.setText(R.string.applock_setting_password_reset);
    }

    /**
     * Step-1 PIN header; it also registers the input listener and empties the digit markers.
     */
    private void showNumberSetupHeader() {
        mCommonHeadTitle.setText(getString(R.string.applock_password_one_title));
        mCommonHeadDescription.setText(R.string.applock_password_set_pin_code);
        mCommonHeadHint.setVisibility(View.VISIBLE);
        mCommonHeadHint.setText(R.string.applock_password_at_least_four_numbers);
        mNumberLockView.setOnDrawFinishedListener(this);
        setupDigitInputs();
        mChangeNumberPasswordTextView.setText(R.string.applock_password_change_to_pattern);
    }

    /**
     * Confirm header for the PIN; rebuilding the markers empties those filled during the first
     * entry.
     */
    private void showNumberConfirmHeader() {
        mCommonHeadHint.setVisibility(View.GONE);
        mCommonHeadTitle.setText(R.string.applock_password_two_title);
        mCommonHeadDescription.setText(R.string.applock_password_confirm_number_password);
        mChangeNumberPasswordTextView.setText(R.string.applock_setting_password_reset);
        setupDigitInputs();
    }

    /**
     * These setters are read in initViews and the header methods, so call them before the view is
     * created.
     */
    public void setTitleVariant(int titleVariant) {
        this.titleVariant = titleVariant;
    }

    public void setFromSettings(boolean fromSettings) {
        this.fromSettings = fromSettings;
    }

    public void setChangingMode(boolean changingMode) {
        this.changingMode = changingMode;
    }

    public void setResetMode(boolean resetMode) {
        this.resetMode = resetMode;
    }
}
