/*
 * Connects a NotificationSettingsFragment to the views of its layout. The constructor looks up
 * each required view by resource id in source and stores it in a field of target. For the two
 * radio buttons, five switches and four row layouts, it also installs a listener that forwards the
 * checked state or a click to a named method on target, and keeps the view in a private field
 * here. unbind reverses this: it nulls each field it assigned on target, removes every listener,
 * drops the stored views and finally forgets target, so it can run only once per binding.
 */
package security.antivirus.power.boost.master.clean.ui.settings;

import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;

/**
 * T is bounded by NotificationSettingsFragment, so this binding serves that fragment or any
 * subclass of it. Every target field written below must be non-private for this package-level
 * access to compile.
 */
public class NotificationSettingsFragment_ViewBinding<T extends NotificationSettingsFragment>
    implements Unbinder {
  /**
   * Set by the constructor and nulled as the last step of unbind; unbind reads it to detect a
   * repeated call.
   */
  protected T target;

  /**
   * Each of these eleven private View fields holds a view that received a listener, so unbind can
   * detach it. The four layout views are held only here, because they are never stored on target.
   */
  private View intelligentRadioBtnView;

  private View manualRadioBtnView;

  private View databaseSwitchView;

  private View strangeWifiSwitchView;

  private View wifiBoostSwitchView;

  private View batteryOptimizeSwitchView;

  private View cpuOptimizerSwitchView;

  private View regularScanLayoutView;

  private View lowMemoryLayoutView;

  private View lowBatteryLayoutView;

  private View cpuHighLayoutView;

  /**
   * source is the inflated root of the fragment. Each required lookup throws if the id is absent,
   * and its description string names the field or method concerned, so a layout missing any of
   * these ids fails here at bind time rather than later with a null field. target is final because
   * the anonymous listeners capture it.
   */
  public NotificationSettingsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup and cast are split here, instead of using findRequiredViewAsType, because the raw
    // view must also be kept in intelligentRadioBtnView and given a listener. castView fails if
    // the view is not an AppCompatRadioButton.
    view = Utils.findRequiredView(source, R.id.notification_setting_intelligent_mode_radio_btn, "field 'mIntelligentRadioBtn' and method 'onIntelligentRadioBtnCheckedChange'");
    target.mIntelligentRadioBtn = Utils.castView(view, R.id.notification_setting_intelligent_mode_radio_btn, "field 'mIntelligentRadioBtn'", AppCompatRadioButton.class);
    intelligentRadioBtnView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The listener fires on both transitions, so the fragment receives false when this button
        // becomes unchecked, as well as true when it is checked. The listener holds target, which
        // is why unbind has to remove it.
        target.onIntelligentRadioBtnCheckedChange(isChecked);
      }
    });
    // Same pattern as the intelligent button, with its own separate handler; nothing in this
    // binding keeps the two buttons mutually exclusive.
    view = Utils.findRequiredView(source, R.id.notification_setting_manual_mode_radio_btn, "field 'mManualRadioBtn' and method 'onManualRadioBtnCheckedChange'");
    target.mManualRadioBtn = Utils.castView(view, R.id.notification_setting_manual_mode_radio_btn, "field 'mManualRadioBtn'", AppCompatRadioButton.class);
    manualRadioBtnView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onManualRadioBtnCheckedChange(isChecked);
      }
    });
    // Plain text views get no listener, so each is fetched and type-checked in one call and kept
    // only on target.
    target.mRegularScanningTxt = Utils.findRequiredViewAsType(source, R.id.notification_setting_regular_scanning_txt, "field 'mRegularScanningTxt'", TextView.class);
    target.mRegularScanningDays = Utils.findRequiredViewAsType(source, R.id.notification_setting_regular_scanning_days_txt, "field 'mRegularScanningDays'", TextView.class);
    target.mDatabaseUpdateTxt = Utils.findRequiredViewAsType(source, R.id.notification_setting_database_update_txt, "field 'mDatabaseUpdateTxt'", TextView.class);
    // The switches follow the radio-button pattern. A programmatic setChecked that changes the
    // state also reaches the handler, not just a tap by the user.
    view = Utils.findRequiredView(source, R.id.notification_setting_database_update_switch, "field 'mDatabaseSwitch' and method 'onDatabaseUpdateRCheckedChange'");
    target.mDatabaseSwitch = Utils.castView(view, R.id.notification_setting_database_update_switch, "field 'mDatabaseSwitch'", SwitchCompat.class);
    databaseSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onDatabaseUpdateRCheckedChange(isChecked);
      }
    });
    target.mLowMemoryTxt = Utils.findRequiredViewAsType(source, R.id.notification_setting_low_memory_txt, "field 'mLowMemoryTxt'", TextView.class);
    target.mLowMemoryPercentTxt = Utils.findRequiredViewAsType(source, R.id.notification_setting_low_memory_percent_txt, "field 'mLowMemoryPercentTxt'", TextView.class);
    target.mStrangeWifiTxt = Utils.findRequiredViewAsType(source, R.id.notification_setting_strange_wifi_txt, "field 'mStrangeWifiTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.notification_setting_strange_wifi_switch, "field 'mStrangeWifiSwitch' and method 'onStrangeWifiCheckedChange'");
    target.mStrangeWifiSwitch = Utils.castView(view, R.id.notification_setting_strange_wifi_switch, "field 'mStrangeWifiSwitch'", SwitchCompat.class);
    strangeWifiSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onStrangeWifiCheckedChange(isChecked);
      }
    });
    target.mWifiBoostTxt = Utils.findRequiredViewAsType(source, R.id.notification_setting_wifi_boost_txt, "field 'mWifiBoostTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.notification_setting_wifi_boost_switch, "field 'mWifiBoostSwitch' and method 'onWifiBoostCheckedChange'");
    target.mWifiBoostSwitch = Utils.castView(view, R.id.notification_setting_wifi_boost_switch, "field 'mWifiBoostSwitch'", SwitchCompat.class);
    wifiBoostSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onWifiBoostCheckedChange(isChecked);
      }
    });
    target.mLowBatteryTxt = Utils.findRequiredViewAsType(source, R.id.notification_setting_low_battery_txt, "field 'mLowBatteryTxt'", TextView.class);
    target.mLowBatteryPercent = Utils.findRequiredViewAsType(source, R.id.notification_setting_low_battery_percent_txt, "field 'mLowBatteryPercent'", TextView.class);
    target.mBatteryOptimizerTxt = Utils.findRequiredViewAsType(source, R.id.notification_battery_optimizer_txt, "field 'mBatteryOptimizerTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.notification_battery_optimizer_switch, "field 'mBatteryOptimizeSwitch' and method 'onBatteryOptimizerCheckedChange'");
    target.mBatteryOptimizeSwitch = Utils.castView(view, R.id.notification_battery_optimizer_switch, "field 'mBatteryOptimizeSwitch'", SwitchCompat.class);
    batteryOptimizeSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onBatteryOptimizerCheckedChange(isChecked);
      }
    });
    target.mCPUHighTxt = Utils.findRequiredViewAsType(source, R.id.notification_setting_cpu_high_txt, "field 'mCPUHighTxt'", TextView.class);
    target.mCPUHighTempTxt = Utils.findRequiredViewAsType(source, R.id.notification_setting_cpu_high_temp_txt, "field 'mCPUHighTempTxt'", TextView.class);
    target.mCPUOptimizerTxt = Utils.findRequiredViewAsType(source, R.id.notification_setting_cpu_optimizer_txt, "field 'mCPUOptimizerTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.notification_setting_cpu_optimizer_switch, "field 'mCPUOptimizerSwitch' and method 'onCPUOptimizerCheckedChange'");
    target.mCPUOptimizerSwitch = Utils.castView(view, R.id.notification_setting_cpu_optimizer_switch, "field 'mCPUOptimizerSwitch'", SwitchCompat.class);
    cpuOptimizerSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCPUOptimizerCheckedChange(isChecked);
      }
    });
    // mContent and mMask are bound as plain View with no type check, so any view type under these
    // ids is accepted.
    target.mContent = Utils.findRequiredView(source, R.id.notification_setting_content_layout, "field 'mContent'");
    target.mMask = Utils.findRequiredView(source, R.id.notification_setting_content_mask, "field 'mMask'");
    target.mBatteryTitle = Utils.findRequiredViewAsType(source, R.id.notification_setting_battery_title_txt, "field 'mBatteryTitle'", TextView.class);
    // The four row layouts are bound only for their click handlers. The description names just the
    // method because no field on target is written.
    view = Utils.findRequiredView(source, R.id.notification_setting_regular_scan_layout, "method 'onClickRegularScan'");
    regularScanLayoutView = view;
    // DebouncingOnClickListener drops further clicks that arrive before it re-enables itself on
    // the main thread, so a quick double tap on the row normally calls onClickRegularScan only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickRegularScan();
      }
    });
    view = Utils.findRequiredView(source, R.id.notification_setting_low_memory_layout, "method 'onClickLowMemory'");
    lowMemoryLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickLowMemory();
      }
    });
    view = Utils.findRequiredView(source, R.id.notification_setting_low_battery_layout, "method 'onClickLowBattery'");
    lowBatteryLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickLowBattery();
      }
    });
    view = Utils.findRequiredView(source, R.id.notification_setting_cpu_high_layout, "method 'onClickCpuHigh'");
    cpuHighLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCpuHigh();
      }
    });
  }

  /**
   * Clearing the fields lets the fragment outlive its views without holding them. Removing the
   * listeners breaks the link from each view back to target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // Copying this.target into a local and checking it makes a second call fail with a clear
    // message, instead of failing on the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIntelligentRadioBtn = null;
    target.mManualRadioBtn = null;
    target.mRegularScanningTxt = null;
    target.mRegularScanningDays = null;
    target.mDatabaseUpdateTxt = null;
    target.mDatabaseSwitch = null;
    target.mLowMemoryTxt = null;
    target.mLowMemoryPercentTxt = null;
    target.mStrangeWifiTxt = null;
    target.mStrangeWifiSwitch = null;
    target.mWifiBoostTxt = null;
    target.mWifiBoostSwitch = null;
    target.mLowBatteryTxt = null;
    target.mLowBatteryPercent = null;
    target.mBatteryOptimizerTxt = null;
    target.mBatteryOptimizeSwitch = null;
    target.mCPUHighTxt = null;
    target.mCPUHighTempTxt = null;
    target.mCPUOptimizerTxt = null;
    target.mCPUOptimizerSwitch = null;
    target.mContent = null;
    target.mMask = null;
    target.mBatteryTitle = null;

    ((CompoundButton) intelligentRadioBtnView).setOnCheckedChangeListener(null);
    // The listener was removed on the line above, cutting the view's reference to target through
    // the anonymous class; only then is the stored view reference dropped. The same order repeats
    // for each switch.
    intelligentRadioBtnView = null;
    ((CompoundButton) manualRadioBtnView).setOnCheckedChangeListener(null);
    manualRadioBtnView = null;
    ((CompoundButton) databaseSwitchView).setOnCheckedChangeListener(null);
    databaseSwitchView = null;
    ((CompoundButton) strangeWifiSwitchView).setOnCheckedChangeListener(null);
    strangeWifiSwitchView = null;
    ((CompoundButton) wifiBoostSwitchView).setOnCheckedChangeListener(null);
    wifiBoostSwitchView = null;
    ((CompoundButton) batteryOptimizeSwitchView).setOnCheckedChangeListener(null);
    batteryOptimizeSwitchView = null;
    ((CompoundButton) cpuOptimizerSwitchView).setOnCheckedChangeListener(null);
    cpuOptimizerSwitchView = null;
    // Click listeners on the four row layouts are cleared the same way. These fields are the only
    // references this binding has to those layouts.
    regularScanLayoutView.setOnClickListener(null);
    regularScanLayoutView = null;
    lowMemoryLayoutView.setOnClickListener(null);
    lowMemoryLayoutView = null;
    lowBatteryLayoutView.setOnClickListener(null);
    lowBatteryLayoutView = null;
    cpuHighLayoutView.setOnClickListener(null);
    cpuHighLayoutView = null;

    // Nulled last, after every listener is gone. Once this runs, another call to unbind throws at
    // the check at the top.
    this.target = null;
  }
}
