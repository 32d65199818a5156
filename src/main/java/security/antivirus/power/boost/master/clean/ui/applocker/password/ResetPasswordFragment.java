/*
 * Screen for answering the security question when the password is forgotten, reusing the parent
 * fragment's question views. updateQuestionViews turns on the host's up button and title and shows
 * the selected question as fixed text in place of the spinner. Tapping the button compares the
 * typed answer with the saved one. A match completes verification on the host, and back returns to
 * the verify fragment.
 */
package security.antivirus.power.boost.master.clean.ui.applocker.password;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseVerifyPasswordActivity;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;

public class ResetPasswordFragment extends ForgetPasswordFragment implements PasswordContract.View2{
    public static ResetPasswordFragment newInstance2() {
        return new ResetPasswordFragment();
    }

    @Override
    public void updateQuestionViews() {
        ((BaseVerifyPasswordActivity) getActivity()).setHomeAsUpEnabled(true);
        ((BaseVerifyPasswordActivity) getActivity()).setTitle(getString(R.string.applock_forget_password_title));
        mCommonHeadTitle.setVisibility(View.GONE);
        mMemoQuestionTv.setText(questions[selectedQuestion]);
        mMemoQuestionSpinner.setVisibility(View.GONE);
        mMemoDescriptionTxt.setText(R.string.applock_memo_question_new);
        mProtectBtn.setText(R.string.nav_item_ok);
    }

    @Override
    public void clickBtnMemo() {
        // An empty field only shows a toast, and no comparison is made.
        if (TextUtils.isEmpty(mMemoResultEdt.getEditableText().toString())) {
            Toast.makeText(getContext(), getResources().getString(R.string.applock_memo_question_null), Toast.LENGTH_SHORT).show();
            return;
        }

        String answer = mMemoResultEdt.getText().toString();
        // With no saved answer nothing further happens. For example, typing "blue" against a saved
        // "blue" tracks success, resets the host's preferences and completes verification. Typing
        // "Blue" shows the wrong-answer toast, because equals is case-sensitive.
        if (hasSavedAnswer()) {
            if (!TextUtils.isEmpty(answer) && answer.equals(savedAnswer)) {
                AnalyticsTracker.getUmeng().trackEvent("open_app_lock_answer_succeed");
                ((BaseVerifyPasswordActivity) getActivity()).initPreferences();
                ((BaseVerifyPasswordActivity) getActivity()).completeVerify();
            } else {
                Toast.makeText(getContext(), getResources().getString(R.string.applock_memo_question_wrong), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        ((BaseVerifyPasswordActivity)getActivity()).showVerifyFragment(true);
        // True tells the back handler that the press was consumed, so the activity does not handle
        // it as well.
        return true;

    }

    @Override
    public void updateHostActivity() {
        ((BaseVerifyPasswordActivity)getActivity()).onPatternSetup();
    }
}
