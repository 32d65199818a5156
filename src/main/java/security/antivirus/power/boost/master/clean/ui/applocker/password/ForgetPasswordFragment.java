/*
 * Lets the user choose a security question from a spinner, type an answer, and store both through
 * the presenter. Its behaviour depends on whether the presenter already held an answer when the
 * views were built. With an answer it acts as an edit screen that goes back when done. Without one
 * it is a step of first-time setup that hands off to the host's resetLockState. The presenter must
 * be injected with setPresenter before initViews runs, and the fragment must live inside
 * ApplockSettingActivity2, whose methods it calls on setup, submit and back press.
 */
package security.antivirus.power.boost.master.clean.ui.applocker.password;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.ikidou.fragmentBackHandler.FragmentBackHandler;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseFragment;
import security.antivirus.power.boost.master.clean.ui.applocker.setting.ApplockSettingActivity2;
import security.antivirus.power.boost.master.clean.util.KeyboardUtil;

public class ForgetPasswordFragment extends BaseFragment implements FragmentBackHandler,PasswordContract.View2 {

    /**
     * 安全问题的下标
     */
    protected int selectedQuestion;

    /**
     * 安全问题的文本数组
     */
    protected String[] questions;

    /**
     * 保存的安全问题答案
     */
    protected String savedAnswer;

    @BindView(R.id.applock_common_head_img)
    ImageView mCommonHeadImg;

    @BindView(R.id.applock_common_head_title_txt)
    TextView mCommonHeadTitle;

    @BindView(R.id.applock_common_head_description_txt)
    TextView mCommonHeadDescription;

    /**
     * 安全问题答案字数提示
     */
    @BindView(R.id.applock_memo_tip_number)
    TextView mMemoTipNumber;

    /**
     * 安全问题答案输入框
     */
    @BindView(R.id.applock_memo_result_edt)
    EditText mMemoResultEdt;

    /**
     * 安全问题下拉框
     */
    @BindView(R.id.applock_memo_question_spinner)
    Spinner mMemoQuestionSpinner;

    /**
     * 选中的安全问题文本
     */
    @BindView(R.id.applock_memo_question_tv)
    TextView mMemoQuestionTv;

    @BindView(R.id.applock_memo_btn)
    Button mProtectBtn;

    @BindView(R.id.applock_memo_description_txt)
    TextView mMemoDescriptionTxt;

    @BindView(R.id.fragment_applock_memo_llyt)
    LinearLayout mMemoLlyt;

    /**
     * Must be set through setPresenter before initViews, which reads the saved answer and question
     * index from it.
     */
    protected PasswordContract.Presenter presenter;

    public static ForgetPasswordFragment newInstance() {
        return new ForgetPasswordFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.applock_memo_fragment;
    }

    /**
     * Reads the saved answer and question index from the presenter and preselects that index in
     * the spinner; after that, the listener keeps selectedQuestion in step with the spinner.
     * savedAnswer is read only here, so hasSavedAnswer reflects the state when the view was
     * created.
     */
    @Override
    protected void initViews(View view) {
        questions = getResources().getStringArray(R.array.questions);
        savedAnswer = presenter.getPassword();
        selectedQuestion = presenter.getPasswordType();
        mMemoQuestionSpinner.setSelection(selectedQuestion);
        mMemoResultEdt.setFocusable(true);
        mMemoResultEdt.requestFocus();
        mMemoQuestionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedQuestion = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mMemoResultEdt.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The second lambda argument carries the IME action id.
        mMemoResultEdt.setOnEditorActionListener((v, keyCode, event) -> onEditorAction(v,keyCode, event));
        mMemoResultEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.length();
                // The counter is refreshed only up to 20 characters; from 21 on it keeps its last
                // shown value, for example 20.
                if (length <= 20) {
                    mMemoTipNumber.setText(getString(R.string.applock_memo_answer_txt, String.valueOf(length)));
                }
            }
        });
        updateHostActivity();
    }

    /**
     * Done submits the same way as the button and then hides the keyboard; returning true consumes
     * the action, and any other action is left to default handling.
     */
    private boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
        if (keyCode == EditorInfo.IME_ACTION_DONE) {
            clickBtnMemo();
            KeyboardUtil.hideKeyboard(mMemoResultEdt);
            return true;
        }
        return false;
    }

    /**
     * The host must be ApplockSettingActivity2; any other activity makes this cast throw
     * ClassCastException.
     */
    public void updateHostActivity() {
        ((ApplockSettingActivity2)getActivity()).prepareSettings();
    }

    @Override
    public void setPresenter(PasswordContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        mCommonHeadImg.setImageResource(R.mipmap.applock_memo_question);
        mCommonHeadDescription.setText(R.string.applock_memo_question_title);
        // Each resume empties the answer field, so a partly typed answer is not kept once the
        // fragment leaves the foreground.
        mMemoResultEdt.setText("");
        updateQuestionViews();
    }

    /**
     * With a saved answer, the question text and head title are hidden and the panel takes the
     * primary color; without one, the head shows the three-step title and the button reads OK.
     */
    public void updateQuestionViews() {

        if (hasSavedAnswer()) {
            mMemoDescriptionTxt.setText(R.string.applock_memo_question_description);
            mMemoQuestionTv.setVisibility(View.GONE);
            mMemoLlyt.setBackgroundResource(R.color.common_primary_color);
            mCommonHeadTitle.setVisibility(View.GONE);
        } else {
            mCommonHeadTitle.setText(R.string.applock_memo_question_three_step_title);
            mMemoDescriptionTxt.setText(R.string.applock_memo_question_description);
            mProtectBtn.setText(R.string.nav_item_ok);
        }
    }

    @OnClick(R.id.applock_memo_btn)
    public void clickBtnMemo() {
        Editable editable = mMemoResultEdt.getEditableText();
        String answer = editable.toString();
        // An empty answer is refused with a toast and nothing is stored.
        if (TextUtils.isEmpty(answer)) {
            Toast.makeText(getContext(), getResources().getString(R.string.applock_memo_question_null), Toast.LENGTH_SHORT).show();
            return;
        }
        // Both branches store the answer and question index the same way; they differ only in what
        // comes next. When an answer already existed the screen goes back; during first-time setup
        // the host's resetLockState is called.
        if (hasSavedAnswer()) {
            presenter.setPassword(answer);
            presenter.setPasswordType(selectedQuestion);
            getActivity().onBackPressed();
        } else {
            presenter.setPassword(answer);
            presenter.setPasswordType(selectedQuestion);
            ((ApplockSettingActivity2) getActivity()).resetLockState();
        }
    }

    public boolean hasSavedAnswer() {
        return !TextUtils.isEmpty(savedAnswer);
    }



    /**
     * Consumes every back press by returning true and lets the host choose the next screen:
     * onPhotoLockChanged(true) when an answer was saved, otherwise a return to password setup
     * through openPasswordSetup.
     */
    @Override
    public boolean onBackPressed() {
        if (hasSavedAnswer()) {
            ((ApplockSettingActivity2)getActivity()).onPhotoLockChanged(true);
        } else {
            ((ApplockSettingActivity2)getActivity()).openPasswordSetup(true,false,false,true);
        }
        return true;
    }

}
