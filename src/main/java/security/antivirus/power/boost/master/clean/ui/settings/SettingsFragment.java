/*
 * Runs the settings screen as a passive view: switch and click handlers forward each change to the
 * presenter, and the presenter writes stored values back through the show and set methods of the
 * view contract. The Wi-Fi auto scan, float-ball and charge switches must get overlay permission
 * before they turn on. The float-ball switch also drives a mask over the launch switch. A tap on
 * the virus-date row opens a progress dialog that showVersion later closes, and the
 * temperature-unit row opens a single-choice dialog. setPresenter must run before onResume, since
 * the lifecycle methods use the presenter with no null check.
 */
package security.antivirus.power.boost.master.clean.ui.settings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTouch;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseFragment;
import security.antivirus.power.boost.master.clean.data.event.CounterModel;
import security.antivirus.power.boost.master.clean.data.search.AppLockManager;
import security.antivirus.power.boost.master.clean.ui.believe.WhiteListActivity;
import security.antivirus.power.boost.master.clean.ui.oneKeyScan.OneKeyActivity;
import security.antivirus.power.boost.master.clean.util.AppIconLoader;
import security.antivirus.power.boost.master.clean.util.DeviceUtils;
import security.antivirus.power.boost.master.clean.util.DialogUtil;
import security.antivirus.power.boost.master.clean.util.NetworkUtil;
import security.antivirus.power.boost.master.clean.util.OverlayUtils;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;
import security.antivirus.power.boost.master.clean.util.bus.EventBus;
import security.antivirus.power.boost.master.clean.util.dialog.DialogConfig;
import security.antivirus.power.boost.master.clean.util.dialog.DialogFactory;
import security.antivirus.power.boost.master.clean.service.FloatWindowController;

import static com.google.common.base.Preconditions.checkNotNull;

/**
 * View half of the settings screen. Every toggle and click is passed to the presenter, and the
 * presenter pushes stored state back through the show.../set... methods below. Because those
 * methods call setChecked on the same switches that carry change listeners, pushing a new value
 * also re-runs the matching checked...Changed handler.
 */
public class SettingsFragment extends BaseFragment implements SecuritySettingsContracts.SecuritySettingsView {

    /**
     * Progress dialog opened by virusDate and closed by showVersion. It stays null until the
     * virus-date row is first tapped, which is why showVersion checks it for null before
     * dismissing.
     */
    private Dialog loadingDialog;

    /**
     * Left empty: the view fields and listeners of this class are filled in by
     * SettingsFragment_ViewBinding.
     */
    @Override
    protected void initViews(View view) {

    }

    /**
     * The layout must contain every id that SettingsFragment_ViewBinding looks up with
     * findRequiredView; a missing one makes binding throw instead of leaving a field null.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.settings_fragment;
    }

    public static SettingsFragment newInstance(){
        return new SettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // start and setChecked(true) here pair with stop and setChecked(false) in
        // onPause, so the presenter is active only while the fragment is resumed. They run again
        // on every return to the screen.
        presenter.start();
        presenter.setChecked(true);
    }

    /**
     * Stops the presenter before the base class pause runs and resets its checked flag after it,
     * the reverse of the order used in onResume.
     */
    @Override
    public void onPause() {
        presenter.stop();
        super.onPause();
        presenter.setChecked(false);
    }

    /**
     * Runs on user taps and whenever showRealTime changes the switch, and forwards the value
     * unchanged with no permission check.
     */
    @OnCheckedChanged(R.id.real_time_swt)
    public void checkedRealTimeChanged(boolean isChecked){
        presenter.setRealTime(isChecked);
    }

    @BindView(R.id.setting_white_list_Llyt) LinearLayout mWhiteListLlyt;
    @OnClick(R.id.setting_white_list_Llyt)
    public void clickWhiteList(){
        WhiteListActivity.start(getContext());
    }

    @OnClick(R.id.wifi_shortcut_tv)
    public void clickWifiShortcut(){
        DeviceUtils.createWifiShortcut(getContext());
    }

    /**
     * Turning on is forwarded only when requestOverlayPermission returns true; on false the
     * handler returns, the presenter is not told, and the switch keeps showing checked. Turning
     * off skips the permission call and is always forwarded. The same rule runs when
     * showWifiAutoScan(true) flips the switch, so pushing stored state can also trigger the
     * permission request.
     */
    @OnCheckedChanged(R.id.wifi_swt)
    public void checkedWifiAutoScanChanged(boolean isChecked){
        if (isChecked && !OverlayUtils.requestOverlayPermission(getContext())) {
            return;
        }
        presenter.setWifiAutoScan(isChecked);
    }

    @BindView(R.id.setting_notification_toggle) SwitchCompat mNotificatoinToggle;
    @BindView(R.id.setting_notification_mode_txt) TextView mNotificationMode;
    /**
     * The enabled flag is stored before the follow-up call, so showPromo and closeShortcut run
     * with the new value already saved. Because CompoundButton reports only real changes,
     * showNotificationEnabled(true) on an already checked toggle does not call showPromo again.
     */
    @OnCheckedChanged(R.id.setting_notification_toggle)
    public void checkedNotificationToggleChanged(boolean isChecked){
        presenter.setNotificationEnabled(isChecked);
        if (isChecked) {
            presenter.showPromo();
        } else {
            presenter.closeShortcut();
        }
    }

    @OnClick(R.id.setting_notification_mode_layout)
    public void clickNotificationMode() {
        NotificationSettingsActivity.start(getContext());
    }

    @BindView(R.id.float_ball_swt) SwitchCompat mFloatBallSwt;
    @BindView(R.id.float_ball_launch_swt) SwitchCompat mFloatBallLaunchSwt;
    /**
     * Mask layout whose visibility is set by setFloatBallIconShown and whose touches and clicks
     * are handled by touchMask and clickMask.
     */
    @BindView(R.id.float_ball_launch_mark_layout) FrameLayout mFloatBallLaunchMaskLayout;

    /**
     * Order matters: the permission gate runs first, then the setting is stored and the mask
     * updated before the floating window is shown or hidden. Turning off also unchecks the launch
     * switch. If that switch was on, this fires checkedFloatBallLaunchChanged(false), which stores
     * the launch setting as off too. For example, toggling off with both switches on ends with
     * both stored false and the mask VISIBLE.
     */
    @OnCheckedChanged(R.id.float_ball_swt)
    public void checkedFloatBallChanged(boolean isChecked) {
        if (isChecked && !OverlayUtils.requestOverlayPermission(getContext())) {
            return;
        }
        presenter.setFloatBallShown(isChecked);
        setFloatBallIconShown(isChecked);
        if (isChecked) {
            FloatWindowController.getInstance(getContext()).showIfAllowed();
        } else {
            FloatWindowController.getInstance(getContext()).hide();
            mFloatBallLaunchSwt.setChecked(false);
        }

        // Analytics is sent only while presenter.isChecked() is true; onResume calls
        // presenter.start() before setChecked(true).
        if (presenter.isChecked()) {
            AnalyticsTracker.getUmeng().trackEvent(isChecked
                    ? "float_ball_setting_create"
                    : "float_ball_setting_close");
        }
    }

    @OnTouch(R.id.float_ball_launch_mark_layout)
    public boolean touchMask() {
        // Returning true consumes the touch, so the view's own click handling never runs and
        // clickMask is skipped. clickMask is reachable only while isFloatBallShown() is true.
        return !presenter.isFloatBallShown();
    }

    /**
     * Acts only when usage access is not granted and the presenter's isNoActionUsageAccess() is
     * true; in every other case the click is ignored. The dialog is built so a touch outside it
     * does not close it.
     */
    @OnClick(R.id.float_ball_launch_mark_layout)
    public void clickMask() {
        if (!AppLockManager.isPermissionGranted(getContext()) && presenter.isNoActionUsageAccess()) {
            DialogFactory.create(DialogFactory.DIALOG_TYPE_APP_LOCK_PERMISSION_DIALOG)
                    .setContent(getString(R.string.applock_open_permission_description, getString(R.string.float_window_name)))
                    .setCanceledOnTouchOutside(false)
                    .setOkCallback(new DialogConfig.OkCallback() {
                        @Override
                        public void onAction(Dialog dialog) {
                            try {
                                // Permission is checked again because it may have been granted
                                // between showing the dialog and pressing OK; in that case nothing
                                // happens.
                                if (!AppLockManager.isPermissionGranted(getContext())) {
                                    AppLockManager.requestPermission(SettingsFragment.this);
                                    EventBus.getDefault().post(new CounterModel().setCount(0));
                                }
                            } catch (Exception e) {
                                // If requesting permission throws, the presenter flag tested above
                                // is cleared and the mask is kept VISIBLE, so the launch switch
                                // stays masked.
                                presenter.setNoActionUsageAccess(false);
                                mFloatBallLaunchMaskLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    })
                    .setContext(getActivity());
        }
    }

    /**
     * Called for user taps, for showFloatBallLaunch, and for the setChecked(false) that
     * checkedFloatBallChanged makes when the float ball turns off.
     */
    @OnCheckedChanged(R.id.float_ball_launch_swt)
    public void checkedFloatBallLaunchChanged(boolean isChecked) {
        presenter.setFloatBallLaunchShown(isChecked);
    }

    @BindView(R.id.boost_charge_swt) SwitchCompat mChargeMasterSwt;
    /**
     * Same permission gate as the Wi-Fi switch; after setSafeLock stores the value, analytics is
     * sent only while presenter.isChecked() is true.
     */
    @OnCheckedChanged(R.id.boost_charge_swt)
    public void checkedChargeMasterChanged(boolean isChecked){
        if (isChecked && !OverlayUtils.requestOverlayPermission(getContext())) {
            return;
        }
        presenter.setSafeLock(isChecked);
        if (!presenter.isChecked()) return;

        if (isChecked) {
            AnalyticsTracker.getUmeng().trackEvent("charge_master_open");
        } else {
            AnalyticsTracker.getUmeng().trackEvent("smart_locker_close");
        }
    }

    @BindView(R.id.charge_dialog_swt) SwitchCompat mChargeDialogSwt;
    @OnCheckedChanged(R.id.charge_dialog_swt)
    public void checkedChargeDialogChanged(boolean isChecked) {
        presenter.setChargeDialogShown(isChecked);
    }

    @BindView(R.id.auto_clean_swt) SwitchCompat mAutoCleanSwt;
    @OnCheckedChanged(R.id.auto_clean_swt)
    public void checkedAutoCleanChanged(boolean isChecked) {
        presenter.setAutoCleanEnabled(isChecked);
    }

    /**
     * Guava's checkNotNull throws NullPointerException on null, so a missing presenter fails here
     * rather than later in onResume.
     */
    @Override
    public void setPresenter(SecuritySettingsContracts.SecuritySettingsPresenterView presenter) {
        this.presenter = checkNotNull(presenter);
    }

    private SecuritySettingsContracts.SecuritySettingsPresenterView presenter;

    @BindView(R.id.real_time_swt) SwitchCompat mRealTimeSwt;
    @BindView(R.id.wifi_swt) SwitchCompat mWifiSwt;

    /**
     * Each show method only sets a switch. When the value differs from the current state, the
     * switch's change handler runs. For example, showWifiAutoScan(true) on an unchecked switch
     * runs checkedWifiAutoScanChanged(true) and its permission check, while passing the same value
     * twice triggers nothing.
     */
    @Override
    public void showRealTime(boolean isChecked) {
        mRealTimeSwt.setChecked(isChecked);
    }

    @Override
    public void showWifiAutoScan(boolean isChecked) {
        mWifiSwt.setChecked(isChecked);
    }

    @Override
    public void showSafeLock(boolean isChecked) {
        mChargeMasterSwt.setChecked(isChecked);
    }

    @BindView(R.id.setting_security_widget_layout) LinearLayout mSecurityWidgetLayout;
    @BindView(R.id.setting_security_widget_shadow) View mSecurityWidgetShadow;
    @BindView(R.id.setting_security_widget_Space) Space mSecurityWidgetSpace;

    /**
     * All three views share one visibility; false uses GONE, so the block also gives up its layout
     * space instead of leaving a blank gap.
     */
    @Override
    public void setAdAllowed(boolean isVisible) {
        mSecurityWidgetLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mSecurityWidgetShadow.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mSecurityWidgetSpace.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNotificationEnabled(boolean enabled) {
        mNotificatoinToggle.setChecked(enabled);
    }

    /**
     * Only mode 0 maps to the smart label; every other value, e.g. 1 or -1, shows the manual
     * label.
     */
    @Override
    public void setAccountLevel(int mode) {
        String mode_txt = mode == 0 ? getString(R.string.settings_notification_mode_smart) :
                getString(R.string.settings_notification_mode_manual);
        mNotificationMode.setText(mode_txt);
    }

    /**
     * Only sets the switch; a real change then runs checkedFloatBallChanged, which in turn calls
     * setFloatBallIconShown and shows or hides the floating window.
     */
    @Override
    public void setFloatBallShown(boolean isChecked) {
        mFloatBallSwt.setChecked(isChecked);
    }

    @Override
    public void showFloatBallLaunch(boolean isChecked) {
        mFloatBallLaunchSwt.setChecked(isChecked);
    }

    /**
     * The mask is hidden only when disableMask is true and usage access is granted. Cases: true
     * and granted gives GONE, true and not granted gives VISIBLE, and false gives VISIBLE whatever
     * the permission.
     */
    @Override
    public void setFloatBallIconShown(boolean disableMask) {
        if (disableMask) {
            if (AppLockManager.isPermissionGranted(getContext())) {
                mFloatBallLaunchMaskLayout.setVisibility(View.GONE);
            } else {
                mFloatBallLaunchMaskLayout.setVisibility(View.VISIBLE);
            }
        } else {
            mFloatBallLaunchMaskLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showChargeDialog(boolean isChecked) {
        mChargeDialogSwt.setChecked(isChecked);
    }

    @Override
    public void showAutoClean(boolean isChecked) {
        mAutoCleanSwt.setChecked(isChecked);
    }

    @BindView(R.id.setting_virus_date) LinearLayout mSettingVirusDate;

    @OnClick(R.id.setting_virus_date)
    public void virusDate(){
        AnalyticsTracker.getUmeng().trackEvent("database_update_click");
        // The dialog is kept in a field so that showVersion, called later by the
        // presenter, can dismiss it.
        loadingDialog =  DialogUtil.showProgressDialog(getContext(),true,getString(R.string.virus_data_update_checking));
        presenter.loadVersion();
    }

    /**
     * Dismisses the progress dialog if it is showing, then picks a dialog by current connectivity.
     * When connected, the dialog shows the version and its OK opens the scan screen; otherwise its
     * OK opens the network settings. Both dialogs are built with setCancelable(false).
     */
    @Override
    public void showVersion() {
        if (loadingDialog!=null&&loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        if (NetworkUtil.isNetworkConnected()){
            // The version text is appended directly after the label string, with no separator
            // added here.
            String version = presenter.getVersionName();
            DialogFactory.create(DialogFactory.DIALOG_TYPE_COMMON_MASTER_DIALOG)
                    .setCancelable(false)
                    .setTitle(getString(R.string.virus_update_info))
                    .setContent(getString(R.string.virus_data_update_version)+version)
                    .setOkText(getString(R.string.main_scan))
                    .setCancelText(getString(R.string.common_dialog_cancel))
                    .setOkCallback(new DialogConfig.OkCallback() {
                        @Override
                        public void onAction(Dialog dialog) {
                            dialog.dismiss();
                            OneKeyActivity.start(getContext());
                        }
                    })
                    .setContext(getActivity());
        } else {
            DialogFactory.create(DialogFactory.DIALOG_TYPE_COMMON_MASTER_DIALOG)
                    .setCancelable(false)
                    .setTitle(getString(R.string.virus_data_update_net_check_error))
                    .setContent(getString(R.string.virus_data_update_net_error_notice))
                    .setOkText(getString(R.string.virus_data_update_set))
                    .setCancelText(getString(R.string.common_dialog_cancel))
                    .setOkCallback(new DialogConfig.OkCallback() {
                        @Override
                        public void onAction(Dialog dialog) {
                            dialog.dismiss();
                            AppIconLoader.openNetworkSettings(getContext());
                        }
                    })
                    .setContext(getActivity());
        }
    }

    /**
     * Kept in a field because the item click listener built in clickTempUnit must dismiss the
     * dialog that showTempUnitDialog creates afterwards; it refers to the most recently opened
     * one.
     */
    private AlertDialog tempUnitDialog;
    @BindView(R.id.about_tv) TextView mAboutTv;
    @BindView(R.id.language_tv) TextView mLanguageTv;
    @BindView(R.id.temp_unit_tv) TextView mTempUnitTv;

    @OnClick(R.id.about_tv)
    public void clickAbout() {
        AboutActivity.start(getContext());
    }

    @OnClick(R.id.language_tv)
    public void clickLanguage() {
        LanguageActivity.start(getContext());
    }

    @OnClick(R.id.temp_unit_tv)
    public void clickTempUnit() {
        // The adapter and units are filled by two separate getTempUnitOptions calls. Both must list the
        // same units in the same order, or units[which] will differ from the row that was tapped.
        final String[] units = presenter.getTempUnitOptions();
        final RegularScanAdapter adapter = new RegularScanAdapter(getContext(), presenter.getTempUnitOptions());
        showTempUnitDialog(adapter, presenter.getTempUnit(), units, presenter.getTempUnitTitle(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Marks the tapped row as selected in the adapter before the value is stored and
                // the dialog closes.
                adapter.setSelectedIndex(which);
                adapter.notifyDataSetChanged();
                // which is the tapped row index and indexes units directly, so a tap on row 1
                // stores units[1].
                String tempUnit = units[which];
                presenter.setLabel(tempUnit);
                tempUnitDialog.dismiss();
            }
        });
    }

    /**
     * Pre-selects the row holding the current unit; when tempUnit is not among units, indexOfValue
     * passes -1 to the dialog.
     */
    public void showTempUnitDialog(RegularScanAdapter adapter, String tempUnit, String[] units,
                                   String unitTitle, DialogInterface.OnClickListener clickListener){
        tempUnitDialog = DialogUtil.showSingleChoiceDialog(getContext(), unitTitle,
                indexOfValue(tempUnit, units), adapter, clickListener);
    }

    /**
     * Linear search with TextUtils.equals, which also treats two nulls as equal. Returns the first
     * match, so with duplicates the earliest wins; for value B in [A, B] it returns 1, and for C
     * it returns -1.
     */
    private int indexOfValue(String value, String[] values) {
        for (int i = 0; i < values.length; i++) {
            if (TextUtils.equals(value, values[i])) return i;
        }
        return -1;
    }
}
