/*
 * Connects ForgetPasswordFragment's fields to views in the inflated layout using ButterKnife
 * helpers, and routes the memo button's clicks to clickBtnMemo. unbind reverses all of this once.
 */
package security.antivirus.power.boost.master.clean.ui.applocker.password;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;

public class ForgetPasswordFragment_ViewBinding<T extends ForgetPasswordFragment> implements Unbinder {

    protected T target;

    private View protectBtnView;

    /**
     * Each lookup throws IllegalStateException if the id is missing from source or the view has
     * the wrong type, so the layout must contain all of these ids.
     */
    public ForgetPasswordFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mCommonHeadImg = Utils.findRequiredViewAsType(source, R.id.applock_common_head_img, "field 'mCommonHeadImg'", ImageView.class);
        target.mCommonHeadTitle = Utils.findRequiredViewAsType(source, R.id.applock_common_head_title_txt, "field 'mCommonHeadTitle'", TextView.class);
        target.mCommonHeadDescription = Utils.findRequiredViewAsType(source, R.id.applock_common_head_description_txt, "field 'mCommonHeadDescription'", TextView.class);
        target.mMemoTipNumber = Utils.findRequiredViewAsType(source, R.id.applock_memo_tip_number, "field 'mMemoTipNumber'", TextView.class);
        target.mMemoResultEdt = Utils.findRequiredViewAsType(source, R.id.applock_memo_result_edt, "field 'mMemoResultEdt'", EditText.class);
        target.mMemoQuestionSpinner = Utils.findRequiredViewAsType(source, R.id.applock_memo_question_spinner, "field 'mMemoQuestionSpinner'", Spinner.class);
        target.mMemoQuestionTv = Utils.findRequiredViewAsType(source, R.id.applock_memo_question_tv, "field 'mMemoQuestionTv'", TextView.class);
        // This one button lookup feeds both the mProtectBtn field and the click handler; the
        // description string only names them in error messages.
        View view = Utils.findRequiredView(source, R.id.applock_memo_btn, "field 'mProtectBtn' and method 'clickBtnMemo'");
        target.mProtectBtn = Utils.castView(view, R.id.applock_memo_btn, "field 'mProtectBtn'", Button.class);
        // Held here so unbind can detach the listener independently of the fragment's field.
        protectBtnView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been
        // processed, so a fast double tap submits only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickBtnMemo();
            }
        });
        target.mMemoDescriptionTxt = Utils.findRequiredViewAsType(source, R.id.applock_memo_description_txt, "field 'mMemoDescriptionTxt'", TextView.class);
        target.mMemoLlyt = Utils.findRequiredViewAsType(source, R.id.fragment_applock_memo_llyt, "field 'mMemoLlyt'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCommonHeadImg = null;
        target.mCommonHeadTitle = null;
        target.mCommonHeadDescription = null;
        target.mMemoTipNumber = null;
        target.mMemoResultEdt = null;
        target.mMemoQuestionSpinner = null;
        target.mMemoQuestionTv = null;
        target.mProtectBtn = null;
        target.mMemoDescriptionTxt = null;
        target.mMemoLlyt = null;

        // Removing the listener drops the anonymous listener's reference to the fragment held by
        // the button.
        protectBtnView.setOnClickListener(null);
        protectBtnView = null;

        this.target = null;
    }
}
