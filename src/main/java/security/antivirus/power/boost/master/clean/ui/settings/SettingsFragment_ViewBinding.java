/*
 * Connects the settings layout to SettingsFragment. The constructor looks up each required view by
 * id, stores it in the fragment's field, and attaches a listener that calls the matching fragment
 * method. Switches get checked-change listeners, which run on every change, including setChecked
 * from code, while rows get debounced click listeners. unbind reverses this once, clearing the
 * fragment's fields and removing every listener it attached, and throws if called again.
 */
package security.antivirus.power.boost.master.clean.ui.settings;

import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;

/**
 * T is the fragment whose package-private fields are filled; it is held in target until unbind
 * clears it.
 */
public class SettingsFragment_ViewBinding<T extends SettingsFragment> implements Unbinder {
  protected T target;

  /**
   * Each view that received a listener is also kept here, so unbind can remove the listener after
   * the fragment's own fields are set to null; views bound without listeners get no such field.
   */
  private View realTimeSwtView;

  private View whiteListView;

  private View wifiSwtView;

  private View chargeMasterSwtView;

  private View chargeDialogSwtView;

  private View autoCleanSwtView;

  private View notificationToggleView;

  private View floatBallSwtView;

  private View floatBallLaunchSwtView;

  private View floatBallLaunchMaskView;

  private View aboutView;

  private View languageView;

  private View tempUnitView;

  private View virusDateView;

  private View notificationModeView;

  private View wifiShortcutView;

  /**
   * Each lookup uses findRequiredView, which throws when the id is absent, and castView, which
   * throws when the view has another type; the string argument names the field and method for that
   * error message. The listeners capture target, so the views hold the fragment until unbind
   * removes them.
   */
  public SettingsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.real_time_swt, "field 'mRealTimeSwt' and method 'checkedRealTimeChanged'");
    target.mRealTimeSwt = Utils.castView(view, R.id.real_time_swt, "field 'mRealTimeSwt'", SwitchCompat.class);
    // Checked-change listeners are not debounced: every state change, whether from a tap or from
    // setChecked in the fragment, calls the target method at once.
    realTimeSwtView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.checkedRealTimeChanged(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_white_list_Llyt, "field 'mWhiteListLlyt' and method 'clickWhiteList'");
    target.mWhiteListLlyt = Utils.castView(view, R.id.setting_white_list_Llyt, "field 'mWhiteListLlyt'", LinearLayout.class);
    whiteListView = view;
    // After a click, DebouncingOnClickListener ignores further clicks until a runnable posted to
    // the main thread re-enables it. The flag is static and shared by every such listener, so a
    // fast double tap, even across two rows, reaches only one click method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickWhiteList();
      }
    });
    view = Utils.findRequiredView(source, R.id.wifi_swt, "field 'mWifiSwt' and method 'checkedWifiAutoScanChanged'");
    target.mWifiSwt = Utils.castView(view, R.id.wifi_swt, "field 'mWifiSwt'", SwitchCompat.class);
    wifiSwtView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.checkedWifiAutoScanChanged(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.boost_charge_swt, "field 'mChargeMasterSwt' and method 'checkedChargeMasterChanged'");
    target.mChargeMasterSwt = Utils.castView(view, R.id.boost_charge_swt, "field 'mChargeMasterSwt'", SwitchCompat.class);
    chargeMasterSwtView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.checkedChargeMasterChanged(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_dialog_swt, "field 'mChargeDialogSwt' and method 'checkedChargeDialogChanged'");
    target.mChargeDialogSwt = Utils.castView(view, R.id.charge_dialog_swt, "field 'mChargeDialogSwt'", SwitchCompat.class);
    chargeDialogSwtView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.checkedChargeDialogChanged(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.auto_clean_swt, "field 'mAutoCleanSwt' and method 'checkedAutoCleanChanged'");
    target.mAutoCleanSwt = Utils.castView(view, R.id.auto_clean_swt, "field 'mAutoCleanSwt'", SwitchCompat.class);
    autoCleanSwtView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.checkedAutoCleanChanged(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_notification_toggle, "field 'mNotificatoinToggle' and method 'checkedNotificationToggleChanged'");
    target.mNotificatoinToggle = Utils.castView(view, R.id.setting_notification_toggle, "field 'mNotificatoinToggle'", SwitchCompat.class);
    notificationToggleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.checkedNotificationToggleChanged(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.float_ball_swt, "field 'mFloatBallSwt' and method 'checkedFloatBallChanged'");
    target.mFloatBallSwt = Utils.castView(view, R.id.float_ball_swt, "field 'mFloatBallSwt'", SwitchCompat.class);
    floatBallSwtView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.checkedFloatBallChanged(isChecked);
      }
    });
    // This listener is also reached from the fragment itself, when checkedFloatBallChanged calls
    // setChecked(false) on this switch.
    view = Utils.findRequiredView(source, R.id.float_ball_launch_swt, "field 'mFloatBallLaunchSwt' and method 'checkedFloatBallLaunchChanged'");
    target.mFloatBallLaunchSwt = Utils.castView(view, R.id.float_ball_launch_swt, "field 'mFloatBallLaunchSwt'", SwitchCompat.class);
    floatBallLaunchSwtView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.checkedFloatBallLaunchChanged(isChecked);
      }
    });
    // The description names three targets because this one lookup serves a field, a click method
    // and a touch method.
    view = Utils.findRequiredView(source, R.id.float_ball_launch_mark_layout, "field 'mFloatBallLaunchMaskLayout', method 'clickMask', and method 'touchMask'");
    target.mFloatBallLaunchMaskLayout = Utils.castView(view, R.id.float_ball_launch_mark_layout, "field 'mFloatBallLaunchMaskLayout'", FrameLayout.class);
    floatBallLaunchMaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMask();
      }
    });
    // Touch listeners are not debounced, so touchMask runs for every motion event of a gesture,
    // including down, move and up.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.touchMask();
      }
    });
    // findRequiredViewAsType does lookup and cast in one call; no listener is attached, so no view
    // is kept for unbind.
    target.mNotificationMode = Utils.findRequiredViewAsType(source, R.id.setting_notification_mode_txt, "field 'mNotificationMode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.about_tv, "field 'mAboutTv' and method 'clickAbout'");
    target.mAboutTv = Utils.castView(view, R.id.about_tv, "field 'mAboutTv'", TextView.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.language_tv, "field 'mLanguageTv' and method 'clickLanguage'");
    target.mLanguageTv = Utils.castView(view, R.id.language_tv, "field 'mLanguageTv'", TextView.class);
    languageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLanguage();
      }
    });
    view = Utils.findRequiredView(source, R.id.temp_unit_tv, "field 'mTempUnitTv' and method 'clickTempUnit'");
    target.mTempUnitTv = Utils.castView(view, R.id.temp_unit_tv, "field 'mTempUnitTv'", TextView.class);
    tempUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTempUnit();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_virus_date, "field 'mSettingVirusDate' and method 'virusDate'");
    target.mSettingVirusDate = Utils.castView(view, R.id.setting_virus_date, "field 'mSettingVirusDate'", LinearLayout.class);
    virusDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.virusDate();
      }
    });
    // These three views only receive fields for setAdAllowed; like mNotificationMode they need no
    // saved view.
    target.mSecurityWidgetLayout = Utils.findRequiredViewAsType(source, R.id.setting_security_widget_layout, "field 'mSecurityWidgetLayout'", LinearLayout.class);
    // Plain View type, so findRequiredView is enough and no cast is done.
    target.mSecurityWidgetShadow = Utils.findRequiredView(source, R.id.setting_security_widget_shadow, "field 'mSecurityWidgetShadow'");
    target.mSecurityWidgetSpace = Utils.findRequiredViewAsType(source, R.id.setting_security_widget_Space, "field 'mSecurityWidgetSpace'", Space.class);
    // Listener only: the fragment has no field for this row, so the view is kept solely for
    // unbind.
    view = Utils.findRequiredView(source, R.id.setting_notification_mode_layout, "method 'clickNotificationMode'");
    notificationModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNotificationMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.wifi_shortcut_tv, "method 'clickWifiShortcut'");
    wifiShortcutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickWifiShortcut();
      }
    });
  }

  /**
   * Valid once per binding: the first call clears everything and sets target to null, and a second
   * call throws IllegalStateException at the check below.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fragment fields are cleared first; the saved view fields below still reach the views whose
    // listeners must be removed.
    target.mRealTimeSwt = null;
    target.mWhiteListLlyt = null;
    target.mWifiSwt = null;
    target.mChargeMasterSwt = null;
    target.mChargeDialogSwt = null;
    target.mAutoCleanSwt = null;
    target.mNotificatoinToggle = null;
    target.mFloatBallSwt = null;
    target.mFloatBallLaunchSwt = null;
    target.mFloatBallLaunchMaskLayout = null;
    target.mNotificationMode = null;
    target.mAboutTv = null;
    target.mLanguageTv = null;
    target.mTempUnitTv = null;
    target.mSettingVirusDate = null;
    target.mSecurityWidgetLayout = null;
    target.mSecurityWidgetShadow = null;
    target.mSecurityWidgetSpace = null;

    ((CompoundButton) realTimeSwtView).setOnCheckedChangeListener(null);
    realTimeSwtView = null;
    // Clearing each listener drops the anonymous class that captured target, so the views no
    // longer keep the fragment reachable.
    whiteListView.setOnClickListener(null);
    whiteListView = null;
    ((CompoundButton) wifiSwtView).setOnCheckedChangeListener(null);
    wifiSwtView = null;
    ((CompoundButton) chargeMasterSwtView).setOnCheckedChangeListener(null);
    chargeMasterSwtView = null;
    ((CompoundButton) chargeDialogSwtView).setOnCheckedChangeListener(null);
    chargeDialogSwtView = null;
    ((CompoundButton) autoCleanSwtView).setOnCheckedChangeListener(null);
    autoCleanSwtView = null;
    ((CompoundButton) notificationToggleView).setOnCheckedChangeListener(null);
    notificationToggleView = null;
    ((CompoundButton) floatBallSwtView).setOnCheckedChangeListener(null);
    floatBallSwtView = null;
    ((CompoundButton) floatBallLaunchSwtView).setOnCheckedChangeListener(null);
    floatBallLaunchSwtView = null;
    // The mask view carries two listeners, so both are removed before its field is cleared.
    floatBallLaunchMaskView.setOnClickListener(null);
    floatBallLaunchMaskView.setOnTouchListener(null);
    floatBallLaunchMaskView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    languageView.setOnClickListener(null);
    languageView = null;
    tempUnitView.setOnClickListener(null);
    tempUnitView = null;
    virusDateView.setOnClickListener(null);
    virusDateView = null;
    notificationModeView.setOnClickListener(null);
    notificationModeView = null;
    wifiShortcutView.setOnClickListener(null);
    wifiShortcutView = null;

    // Set last so the check at the start of unbind fails on any later call.
    this.target = null;
  }
}
