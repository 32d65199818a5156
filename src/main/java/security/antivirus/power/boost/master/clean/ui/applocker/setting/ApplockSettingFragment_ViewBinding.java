/*
 * Connects ApplockSettingFragment's fields and handlers to the views of its inflated layout. The
 * constructor looks each view up by id, casts it to the field's type and attaches a listener that
 * forwards to the fragment. Rows use a debouncing click listener, switches a checked-change
 * listener, and the two masks touch listeners whose return value decides whether the touch is
 * consumed. Every view that got a listener is kept so that unbind can detach it; unbind may run
 * once, and afterwards the fragment's view fields are null.
 */
package security.antivirus.power.boost.master.clean.ui.applocker.setting;

import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;

/**
 * The bound T lets the same binding serve the fragment or any subclass of it.
 */
public class ApplockSettingFragment_ViewBinding<T extends ApplockSettingFragment> implements
        Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as a second call.
     */
    protected T target;

    /**
     * This field and the View fields below each hold a view that received a listener, kept only so
     * unbind can remove it; views bound solely to a fragment field are not kept.
     */
    private View patternImgView;

    private View numberImgView;

    private View resetPasswordView;

    private View questionView;

    private View intrudersFoundSwtView;

    private View intrudersMarkView;

    private View addLockSwtView;

    private View addReLockSwtView;

    private View addReLockMarkView;

    private View addLockLayoutView;

    private View addReLockLayoutView;

    private View intrudersFoundLayoutView;

    private View intrudersWrongLayoutView;

    /**
     * source must contain every id looked up here; findRequiredView throws IllegalStateException,
     * quoting the description string, when one is missing.
     */
    public ApplockSettingFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.applock_setting_pattern_img, "field 'mSettingPatternImg' and method 'clickPatternImg'");
        // castView throws if the view is not an ImageView, again quoting the description in the
        // message.
        target.mSettingPatternImg = Utils.castView(view, R.id.applock_setting_pattern_img, "field 'mSettingPatternImg'", ImageView.class);
        patternImgView = view;
        // DebouncingOnClickListener suppresses a click that arrives right after another debounced
        // click, so rapid repeated taps run the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickPatternImg();
            }
        });
        view = Utils.findRequiredView(source, R.id.applock_setting_number_img, "field 'mSettingNumberImg' and method 'clickNumberImg'");
        target.mSettingNumberImg = Utils.castView(view, R.id.applock_setting_number_img, "field 'mSettingNumberImg'", ImageView.class);
        numberImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickNumberImg();
            }
        });
        view = Utils.findRequiredView(source, R.id.applock_setting_reset_password_txt, "field 'mSettingResetPasswordTxt' and method 'clickResetPassword'");
        target.mSettingResetPasswordTxt = Utils.castView(view, R.id.applock_setting_reset_password_txt, "field 'mSettingResetPasswordTxt'", TextView.class);
        resetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickResetPassword();
            }
        });
        view = Utils.findRequiredView(source, R.id.applock_setting_question_txt, "field 'mSettingQuestionTxt' and method 'clickQuestionTxt'");
        target.mSettingQuestionTxt = Utils.castView(view, R.id.applock_setting_question_txt, "field 'mSettingQuestionTxt'", TextView.class);
        questionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickQuestionTxt();
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one step for views that need no
        // listener.
        target.mIntrudersLayout = Utils.findRequiredViewAsType(source, R.id.applock_setting_intruders_layout, "field 'mIntrudersLayout'", LinearLayout.class);
        // Shadow and space views are plain View fields, so no cast is needed.
        target.mIntrudersShadowView = Utils.findRequiredView(source, R.id.applock_setting_intruders_shadow_view, "field 'mIntrudersShadowView'");
        target.mIntrudersSpaceView = Utils.findRequiredView(source, R.id.applock_setting_intruders_space_view, "field 'mIntrudersSpaceView'");
        // The listener fires on every state change, including setChecked calls from the fragment's
        // click handlers, which is how those clicks end up saved.
        view = Utils.findRequiredView(source, R.id.applock_setting_intruders_found_swt, "field 'mIntrudersFoundSwt' and method 'checkedChargeMasterChanged'");
        target.mIntrudersFoundSwt = Utils.castView(view, R.id.applock_setting_intruders_found_swt, "field 'mIntrudersFoundSwt'", SwitchCompat.class);
        intrudersFoundSwtView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                target.checkedChargeMasterChanged(checked);
            }
        });
        target.mIntrudersWrongNumTv = Utils.findRequiredViewAsType(source, R.id.applock_setting_intruders_wrong_num_tv, "field 'mIntrudersWrongNumTv'", TextView.class);
        // The result of touchIntrudersMask is returned as-is: true consumes the touch on the mask.
        view = Utils.findRequiredView(source, R.id.applock_setting_intruders_mark_layout, "field 'mIntrudersMarkLayout' and method 'touchIntrudersMask'");
        target.mIntrudersMarkLayout = Utils.castView(view, R.id.applock_setting_intruders_mark_layout, "field 'mIntrudersMarkLayout'", FrameLayout.class);
        intrudersMarkView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.touchIntrudersMask();
            }
        });
        // Add-lock views shared by the photo and message modes.
        target.mAddLockLayout = Utils.findRequiredViewAsType(source, R.id.applock_setting_add_layout, "field 'mAddLockLayout'", LinearLayout.class);
        target.mAddLockTv = Utils.findRequiredViewAsType(source, R.id.applock_setting_add_lock_tv, "field 'mAddLockTv'", TextView.class);
        target.mAddLockShadowView = Utils.findRequiredView(source, R.id.applock_setting_add_shadow_view, "field 'mAddLockShadowView'");
        target.mAddLockSpaceView = Utils.findRequiredView(source, R.id.applock_setting_add_space_view, "field 'mAddLockSpaceView'");
        // Forwarded to checkedAddLock, which saves the lock and may uncheck the re-lock switch,
        // which then fires the listener bound next.
        view = Utils.findRequiredView(source, R.id.applock_setting_add_lock_swt, "field 'mAddLockSwt' and method 'checkedAddLock'");
        target.mAddLockSwt = Utils.castView(view, R.id.applock_setting_add_lock_swt, "field 'mAddLockSwt'", SwitchCompat.class);
        addLockSwtView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                target.checkedAddLock(checked);
            }
        });
        // Forwarded to checkedAddReLock, which saves the re-lock setting for the current mode.
        view = Utils.findRequiredView(source, R.id.applock_setting_add_re_lock_swt, "field 'mAddReLockSwt' and method 'checkedAddReLock'");
        target.mAddReLockSwt = Utils.castView(view, R.id.applock_setting_add_re_lock_swt, "field 'mAddReLockSwt'", SwitchCompat.class);
        addReLockSwtView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                target.checkedAddReLock(checked);
            }
        });
        // The mask view is stored in the field named mAddReLockLayout, which
        // setAddReLockMaskVisible shows and hides.
        view = Utils.findRequiredView(source, R.id.applock_setting_add_re_lock_mark_layout, "field 'mAddReLockLayout' and method 'touchAddReLockMask'");
        target.mAddReLockLayout = Utils.castView(view, R.id.applock_setting_add_re_lock_mark_layout, "field 'mAddReLockLayout'", FrameLayout.class);
        addReLockMarkView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.touchAddReLockMask();
            }
        });
        // Bound only for its click; the fragment has no field for this row.
        view = Utils.findRequiredView(source, R.id.applock_setting_add_lock_layout, "method 'clickAddLock'");
        addLockLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAddLock();
            }
        });
        // Re-lock row click, which flips the re-lock switch from the stored value.
        view = Utils.findRequiredView(source, R.id.applock_setting_add_re_lock_layout, "method 'clickAddReLock'");
        addReLockLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAddReLock();
            }
        });
        view = Utils.findRequiredView(source, R.id.applock_setting_intruders_found_layout, "method 'clickIntrudersFound'");
        intrudersFoundLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickIntrudersFound();
            }
        });
        // Opens the wrong-count option dialog.
        view = Utils.findRequiredView(source, R.id.applock_setting_intruders_wrong_layout, "method 'clickIntrudersWrong'");
        intrudersWrongLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickIntrudersWrong();
            }
        });
    }

    /**
     * Detaches every listener and clears every field, so the views stop calling into the fragment
     * and the fragment holds no views.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first one nulls target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this, any fragment code that touches these fields will throw NullPointerException.
        target.mSettingPatternImg = null;
        target.mSettingNumberImg = null;
        target.mSettingResetPasswordTxt = null;
        target.mSettingQuestionTxt = null;
        target.mIntrudersLayout = null;
        target.mIntrudersShadowView = null;
        target.mIntrudersSpaceView = null;
        target.mIntrudersFoundSwt = null;
        target.mIntrudersWrongNumTv = null;
        target.mIntrudersMarkLayout = null;
        target.mAddLockLayout = null;
        target.mAddLockTv = null;
        target.mAddLockShadowView = null;
        target.mAddLockSpaceView = null;
        target.mAddLockSwt = null;
        target.mAddReLockSwt = null;
        target.mAddReLockLayout = null;

        // Each listener is removed before its reference is dropped, since the reference is the
        // only way left to reach that view.
        patternImgView.setOnClickListener(null);
        patternImgView = null;
        numberImgView.setOnClickListener(null);
        numberImgView = null;
        resetPasswordView.setOnClickListener(null);
        resetPasswordView = null;
        questionView.setOnClickListener(null);
        questionView = null;
        ((CompoundButton) intrudersFoundSwtView).setOnCheckedChangeListener(null);
        intrudersFoundSwtView = null;
        intrudersMarkView.setOnTouchListener(null);
        intrudersMarkView = null;
        ((CompoundButton) addLockSwtView).setOnCheckedChangeListener(null);
        addLockSwtView = null;
        ((CompoundButton) addReLockSwtView).setOnCheckedChangeListener(null);
        addReLockSwtView = null;
        addReLockMarkView.setOnTouchListener(null);
        addReLockMarkView = null;
        addLockLayoutView.setOnClickListener(null);
        addLockLayoutView = null;
        addReLockLayoutView.setOnClickListener(null);
        addReLockLayoutView = null;
        intrudersFoundLayoutView.setOnClickListener(null);
        intrudersFoundLayoutView = null;
        intrudersWrongLayoutView.setOnClickListener(null);
        intrudersWrongLayoutView = null;

        // Marks the binding as cleared for the check at the top.
        this.target = null;
    }
}
