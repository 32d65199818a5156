/*
 * Notification settings panel. The presenter's set and show calls copy stored settings into radio
 * buttons, switches, labels and a mask, and each user change is sent back to the presenter. Switch
 * and radio handlers write straight through. The four value labels each open an option dialog
 * whose rows, values and title come from the presenter for a numeric type: 0 is regular scan days,
 * 1 is low memory, 2 is low battery, and 3 or 4 is CPU temperature. The presenter receives
 * setChecked(true) in onResume and setChecked(false) in onPause.
 */
package security.antivirus.power.boost.master.clean.ui.settings;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseFragment;
import security.antivirus.power.boost.master.clean.util.DialogUtil;
import security.antivirus.power.boost.master.clean.util.TemperatureUtils;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;

public class NotificationSettingsFragment extends BaseFragment implements SettingsContracts2.SettingsView {
    @BindView(R.id.notification_setting_content_layout)
    View mContent;
    @BindView(R.id.notification_setting_intelligent_mode_radio_btn)
    AppCompatRadioButton mIntelligentRadioBtn;
    @BindView(R.id.notification_setting_manual_mode_radio_btn)
    AppCompatRadioButton mManualRadioBtn;
    @BindView(R.id.notification_setting_regular_scanning_days_txt)
    TextView mRegularScanningDays;
    @BindView(R.id.notification_setting_database_update_switch)
    SwitchCompat mDatabaseSwitch;
    @BindView(R.id.notification_setting_low_memory_percent_txt)
    TextView mLowMemoryPercentTxt;
    @BindView(R.id.notification_setting_strange_wifi_switch)
    SwitchCompat mStrangeWifiSwitch;
    @BindView(R.id.notification_setting_wifi_boost_switch)
    SwitchCompat mWifiBoostSwitch;
    @BindView(R.id.notification_setting_low_battery_percent_txt)
    TextView mLowBatteryPercent;
    @BindView(R.id.notification_setting_cpu_high_temp_txt)
    TextView mCPUHighTempTxt;
    @BindView(R.id.notification_setting_cpu_optimizer_switch)
    SwitchCompat mCPUOptimizerSwitch;
    @BindView(R.id.notification_battery_optimizer_switch)
    SwitchCompat mBatteryOptimizeSwitch;
    @BindView(R.id.notification_setting_content_mask)
    View mMask;
    @BindView(R.id.notification_setting_battery_title_txt)
    TextView mBatteryTitle;
    @BindView(R.id.notification_setting_low_memory_txt)
    TextView mLowMemoryTxt;
    @BindView(R.id.notification_setting_strange_wifi_txt)
    TextView mStrangeWifiTxt;
    @BindView(R.id.notification_setting_wifi_boost_txt)
    TextView mWifiBoostTxt;
    @BindView(R.id.notification_setting_low_battery_txt)
    TextView mLowBatteryTxt;
    @BindView(R.id.notification_setting_cpu_high_txt)
    TextView mCPUHighTxt;
    @BindView(R.id.notification_setting_cpu_optimizer_txt)
    TextView mCPUOptimizerTxt;
    @BindView(R.id.notification_battery_optimizer_txt)
    TextView mBatteryOptimizerTxt;
    @BindView(R.id.notification_setting_database_update_txt)
    TextView mDatabaseUpdateTxt;
    @BindView(R.id.notification_setting_regular_scanning_txt)
    TextView mRegularScanningTxt;
    /**
     * This is assigned only by setPresenter and dereferenced without checks in initViews and every
     * handler.
     */
    private SettingsContracts2.SettingsPresenterView presenter;
    /**
     * Holds the most recently created option dialog so that the row listeners can dismiss it, and
     * it keeps that reference after dismissal.
     */
    private AlertDialog dialog;

    public static NotificationSettingsFragment newInstance() {
        return new NotificationSettingsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.notification_setting_fragment;
    }

    @Override
    protected void initViews(View rootView) {
        // The battery title format gets an empty string as its argument, so its placeholder shows
        // nothing.
        mBatteryTitle.setText(getString(R.string.notify_battery_title, ""));
        // refreshView pushes the stored values back through the set and show methods below.
        presenter.refreshView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is paired with setChecked(false) in onPause, so the presenter sees true only
        // between resume and pause.
        presenter.setChecked(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.setChecked(false);
    }

    /**
     * Unchecking the other button by hand keeps exactly one mode checked. Mode 0 here must match
     * case 0 in setScanMode.
     */
    @OnCheckedChanged(R.id.notification_setting_intelligent_mode_radio_btn)
    public void onIntelligentRadioBtnCheckedChange(boolean isChecked) {
        if (isChecked) {
            mManualRadioBtn.setChecked(false);
            presenter.setNotificationMode(0);
            // setScanMode's setChecked also lands here. The repeat refresh stops because the
            // button is already checked, so no further change fires.
            presenter.refreshView();
        }
    }

    @OnCheckedChanged(R.id.notification_setting_manual_mode_radio_btn)
    public void onManualRadioBtnCheckedChange(boolean isChecked) {
        if (isChecked) {
            mIntelligentRadioBtn.setChecked(false);
            presenter.setNotificationMode(1);
            presenter.refreshView();

            // The manual-mode event is logged only when the presenter reports the shortcut as
            // enabled, and the check runs after the mode has been saved and the view refreshed.
            if (presenter.isShortcutEnabled()) {
                AnalyticsTracker.getInstance().trackEvent("notify_shortcut_manual_open");
            }
        }
    }

    @OnCheckedChanged(R.id.notification_setting_database_update_switch)
    public void onDatabaseUpdateRCheckedChange(boolean isChecked) {
        // This also fires when setDatabaseUpdate sets the switch, so the presenter gets
        // back the value it just supplied. The other switches behave the same way.
        presenter.setDatabaseUpdate(isChecked);
    }

    @OnCheckedChanged(R.id.notification_setting_strange_wifi_switch)
    public void onStrangeWifiCheckedChange(boolean isChecked) {
        presenter.setStrangeWifi(isChecked);

        // Only switching this off is tracked, and only while the shortcut is enabled. Because
        // setStrangeWifi also flips the switch, a refresh that turns it off can log this event as
        // well.
        if (!isChecked && presenter.isShortcutEnabled()) {
            AnalyticsTracker.getInstance().trackEvent("notify_shortcut_wifi_close");
        }
    }

    @OnCheckedChanged(R.id.notification_setting_wifi_boost_switch)
    public void onWifiBoostCheckedChange(boolean isChecked) {
        presenter.setWifiBoost(isChecked);
    }

    @OnCheckedChanged(R.id.notification_battery_optimizer_switch)
    public void onBatteryOptimizerCheckedChange(boolean isChecked) {
        presenter.setBatteryOptimizer(isChecked);

        // As with strange Wi-Fi, only the off state is tracked, and it can also be triggered by
        // setBatteryOptimizer during a refresh.
        if (!isChecked && presenter.isShortcutEnabled()) {
            AnalyticsTracker.getInstance().trackEvent("notify_shortcut_battery_close");
        }
    }

    @OnCheckedChanged(R.id.notification_setting_cpu_optimizer_switch)
    public void onCPUOptimizerCheckedChange(boolean isChecked) {
        presenter.setCpuOptimization(isChecked);

        if (!isChecked && presenter.isShortcutEnabled()) {
            AnalyticsTracker.getInstance().trackEvent("notify_shortcut_cpu_close");
        }
    }

    @Override
    public void setScanMode(int scanMode) {
        // Values other than 0 and 1 leave both buttons unchanged. Checking one button fires its
        // handler, which unchecks the other button and writes the same mode back to the presenter.
        switch (scanMode) {
            case 0:
                mIntelligentRadioBtn.setChecked(true);
                break;
            case 1:
                mManualRadioBtn.setChecked(true);
                break;
        }
    }

    @Override
    public void setRegularScanningLabel(String content) {
        mRegularScanningDays.setText(content);
    }

    @Override
    public void setDatabaseUpdate(boolean isOn) {
        mDatabaseSwitch.setChecked(isOn);
    }

    @Override
    public void setLowMemoryPercent(int percent) {
        // The stored number is shown with a percent sign appended, so 20 becomes "20%".
        mLowMemoryPercentTxt.setText(percent + "%");
    }

    @Override
    public void setStrangeWifi(boolean isOn) {
        mStrangeWifiSwitch.setChecked(isOn);
    }

    @Override
    public void setWifiBoost(boolean isOn) {
        mWifiBoostSwitch.setChecked(isOn);
    }

    @Override
    public void setLowBatteryPercent(int percent) {
        mLowBatteryPercent.setText(percent + "%");
    }

    @Override
    public void setCpuHighTemp(float temp) {
        String tempUnitStr = presenter.getTempUnit();

        int tempInt;
        // Only a Fahrenheit unit string triggers celsiusToFahrenheit, which means temp arrives in
        // Celsius. In either branch the cast drops the fraction, so 36.6 with a Celsius unit shows
        // as 36 followed by the unit string.
        if (TemperatureUtils.isFahrenheit(tempUnitStr)) {
            tempInt = (int) TemperatureUtils.celsiusToFahrenheit(temp);
        } else {
            tempInt = (int) temp;
        }

        mCPUHighTempTxt.setText(tempInt + tempUnitStr);
    }

    @Override
    public void setCpuOptimization(boolean isOn) {
        mCPUOptimizerSwitch.setChecked(isOn);
    }

    @Override
    public void setBatteryOptimizer(boolean isOn) {
        mBatteryOptimizeSwitch.setChecked(isOn);
    }

    @Override
    public void showDefaultSettings() {
        // Only the mask's visibility changes here, and the switches beneath it keep their values.
        mMask.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAlternateSettings() {
        mMask.setVisibility(View.GONE);
    }

    @Override
    public void setPresenter(SettingsContracts2.SettingsPresenterView presenter) {
        this.presenter = presenter;
    }

    @OnClick(R.id.notification_setting_regular_scanning_days_txt)
    public void onClickRegularScan() {
        // Type 0 selects the regular-scan set. The same number goes to getOptions,
        // getOptionValues, getNotificationTitle and findIndex, so all four must agree on what it
        // means.
        final int type = 0;
        final RegularScanAdapter adapter = new RegularScanAdapter(getContext(), presenter.getOptions(type));
        showOptionDialog(adapter, type,
                presenter.getRegularScanningDays(),
                presenter.getNotificationTitle(type), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        adapter.setSelectedIndex(which);
                        adapter.notifyDataSetChanged();

                        // which is the tapped row. The label shows the option text at that row
                        // while the presenter stores the numeric value at the same index, so for
                        // row 2 the label shows getOptions(0)[2] and getOptionValues(0)[2] is
                        // saved. The two arrays must therefore share order and length.
                        int value = presenter.getOptionValues(type)[which];
                        String itemValueStr = presenter.getOptions(type)[which];
                        mRegularScanningDays.setText(itemValueStr);
                        presenter.setRegularScanningDays(value);

                        NotificationSettingsFragment.this.dialog.dismiss();
                    }
                });
    }

    @OnClick(R.id.notification_setting_low_memory_txt)
    public void onClickLowMemory() {
        // Type 1 is the low-memory set. Apart from the label and the presenter setter, this
        // follows onClickRegularScan step for step.
        final int type = 1;
        final RegularScanAdapter adapter = new RegularScanAdapter(getContext(), presenter.getOptions(type));
        showOptionDialog(adapter, type,
                presenter.getLowMemoryPercent(),
                presenter.getNotificationTitle(type), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        adapter.setSelectedIndex(which);
                        adapter.notifyDataSetChanged();

                        int value = presenter.getOptionValues(type)[which];
                        String itemValueStr = presenter.getOptions(type)[which];
                        mLowMemoryPercentTxt.setText(itemValueStr);
                        presenter.setLowMemoryPercent(value);

                        NotificationSettingsFragment.this.dialog.dismiss();
                    }
                });
    }

    @OnClick(R.id.notification_setting_low_battery_txt)
    public void onClickLowBattery() {
        // Type 2 is the low-battery set, which otherwise works like the low-memory dialog.
        final int type = 2;
        final RegularScanAdapter adapter = new RegularScanAdapter(getContext(), presenter.getOptions(type));
        showOptionDialog(adapter, type,
                presenter.getLowBatteryPercent(),
                presenter.getNotificationTitle(type), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        adapter.setSelectedIndex(which);
                        adapter.notifyDataSetChanged();

                        int value = presenter.getOptionValues(type)[which];
                        String itemValueStr = presenter.getOptions(type)[which];
                        mLowBatteryPercent.setText(itemValueStr);
                        presenter.setLowBatteryPercent(value);

                        NotificationSettingsFragment.this.dialog.dismiss();
                    }
                });
    }

    @OnClick(R.id.notification_setting_cpu_high_txt)
    public void onClickCpuHigh() {
        int type;
        // options differ by the temperature unit in use
        if (TextUtils.equals(presenter.getTempUnit(), getString(R.string.common_unit_fahrenheit))) {
            // Type 4 is used when the unit equals the Fahrenheit string resource, and type 3 in
            // every other case.
            type = 4;
        } else {
            type = 3;
        }
        // The chosen type is copied into a final local so the anonymous listener below can capture
        // it.
        final int finalTypee = type;
        final RegularScanAdapter adapter = new RegularScanAdapter(getContext(), presenter.getOptions(finalTypee));
        showOptionDialog(adapter, finalTypee,
                (int) presenter.getCpuHighTemp(),
                presenter.getNotificationTitle(finalTypee), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        adapter.setSelectedIndex(which);
                        adapter.notifyDataSetChanged();

                        int value = presenter.getOptionValues(finalTypee)[which];
                        String itemValueStr = presenter.getOptions(finalTypee)[which];
                        // The label takes the option text directly instead of going through
                        // setCpuHighTemp, so the row string is shown exactly as listed.
                        mCPUHighTempTxt.setText(itemValueStr);
                        // The chosen value is widened to float and passed on unchanged, with no
                        // unit conversion.
                        presenter.setCpuHighTemp((float) value);

                        NotificationSettingsFragment.this.dialog.dismiss();
                    }
                });
    }

    /**
     * Overwrites the dialog field, so the click listeners always dismiss the most recently created
     * dialog. The presenter turns optionValue into the index of the row shown as selected.
     */
    public void showOptionDialog(RegularScanAdapter adapter, int type, int optionValue, String title,
            DialogInterface.OnClickListener listener) {
        // The returned dialog replaces any earlier reference, and the adapter passed in supplies
        // the rows the listener later updates.
        dialog = DialogUtil.createOptionDialog(getContext(),
                title,
                presenter.findIndex(optionValue, type),
                adapter,
                listener);
    }
}
