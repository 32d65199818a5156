/*
 * Binds the verify fragment's seven layout views by id into its fields and clears them on unbind.
 * The constructor looks up each view with findRequiredViewAsType, which throws if a view is
 * missing or of the wrong class, so a layout lacking any of the ids fails at bind time. The
 * generic T lets a subclass of the fragment be bound.
 */
package security.antivirus.power.boost.master.clean.ui.applocker.password;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.ui.applocker.view.NumberLockView;
import security.antivirus.power.boost.master.clean.ui.applocker.view.PatternLockView;

/**
 * View binding for {@link VerifyPasswordFragment}.
 *
 */
public class VerifyPasswordFragment_ViewBinding<T extends VerifyPasswordFragment> implements Unbinder {
    /**
     * Holds the bound fragment until unbind sets it to null, which marks the bindings as cleared.
     */
    protected T target;

    public VerifyPasswordFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mPatternLockView = Utils.findRequiredViewAsType(source, R.id.applock_pattern_lockview, "field 'mPatternLockView'", PatternLockView.class);
        target.mNumberLlyt = Utils.findRequiredViewAsType(source, R.id.applock_number_llyt, "field 'mNumberLlyt'", LinearLayout.class);
        target.mNumberLockView = Utils.findRequiredViewAsType(source, R.id.applock_number_lockview, "field 'mNumberLockView'", NumberLockView.class);
        target.mDigitLinear = Utils.findRequiredViewAsType(source, R.id.applock_digit_linear, "field 'mDigitLinear'", LinearLayout.class);
        target.mScreenImg = Utils.findRequiredViewAsType(source, R.id.applock_screen_img, "field 'mScreenImg'", ImageView.class);
        target.mScreenTitle = Utils.findRequiredViewAsType(source, R.id.applock_screen_title, "field 'mScreenTitle'", TextView.class);
        target.mScreenRlyt = Utils.findRequiredViewAsType(source, R.id.applock_screen_rlyt, "field 'mScreenRlyt'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The local copy plus the null check make a second unbind throw IllegalStateException.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field drops the fragment's references to the old view tree.
        target.mPatternLockView = null;
        target.mNumberLlyt = null;
        target.mNumberLockView = null;
        target.mDigitLinear = null;
        target.mScreenImg = null;
        target.mScreenTitle = null;
        target.mScreenRlyt = null;

        this.target = null;
    }
}
