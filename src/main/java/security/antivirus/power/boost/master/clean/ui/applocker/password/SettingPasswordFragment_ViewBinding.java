/*
 * Connects SettingPasswordFragment's fields to views in the inflated layout using ButterKnife
 * helpers, and routes clicks on the change-password text to clickChaneNumberPassword. unbind
 * reverses all of this once.
 */
package security.antivirus.power.boost.master.clean.ui.applocker.password;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.ui.applocker.view.NumberLockView;
import security.antivirus.power.boost.master.clean.ui.applocker.view.PatternLockView;

public class SettingPasswordFragment_ViewBinding<T extends SettingPasswordFragment> implements Unbinder {

    protected T target;

    private View changePasswordView;

    /**
     * Each lookup throws IllegalStateException if the id is missing from source or the view has
     * the wrong type, so the layout must provide all nine ids.
     */
    public SettingPasswordFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mPatternLockView = Utils.findRequiredViewAsType(source, R.id.applock_pattern_lockview, "field 'mPatternLockView'", PatternLockView.class);
        target.mDigitLinear = Utils.findRequiredViewAsType(source, R.id.applock_digit_linear, "field 'mDigitLinear'", LinearLayout.class);
        target.mNumberLockLlyt = Utils.findRequiredViewAsType(source, R.id.applock_number_llyt, "field 'mNumberLockLlyt'", LinearLayout.class);
        // This one lookup feeds both mChangeNumberPasswordTextView and the click handler; the
        // description string only names them in error messages.
        View view = Utils.findRequiredView(source, R.id.applock_change_password_textview, "field 'mChangeNumberPasswordTextView' and method 'clickChaneNumberPassword'");
        target.mChangeNumberPasswordTextView = Utils.castView(view, R.id.applock_change_password_textview, "field 'mChangeNumberPasswordTextView'", TextView.class);
        // Held here so unbind can detach the listener independently of the fragment's field.
        changePasswordView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been
        // processed, so a double tap toggles the input mode only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickChaneNumberPassword();
            }
        });
        target.mCommonHeadImg = Utils.findRequiredViewAsType(source, R.id.applock_common_head_img, "field 'mCommonHeadImg'", ImageView.class);
        target.mNumberLockView = Utils.findRequiredViewAsType(source, R.id.applock_number_lockview, "field 'mNumberLockView'", NumberLockView.class);
        target.mCommonHeadTitle = Utils.findRequiredViewAsType(source, R.id.applock_common_head_title_txt, "field 'mCommonHeadTitle'", TextView.class);
        target.mCommonHeadDescription = Utils.findRequiredViewAsType(source, R.id.applock_common_head_description_txt, "field 'mCommonHeadDescription'", TextView.class);
        target.mCommonHeadHint = Utils.findRequiredViewAsType(source, R.id.applock_common_head_hint, "field 'mCommonHeadHint'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPatternLockView = null;
        target.mDigitLinear = null;
        target.mNumberLockLlyt = null;
        target.mChangeNumberPasswordTextView = null;
        target.mCommonHeadImg = null;
        target.mNumberLockView = null;
        target.mCommonHeadTitle = null;
        target.mCommonHeadDescription = null;
        target.mCommonHeadHint = null;

        // Removing the listener drops the anonymous listener's reference to the fragment held by
        // the text view.
        changePasswordView.setOnClickListener(null);
        changePasswordView = null;

        this.target = null;
    }
}
