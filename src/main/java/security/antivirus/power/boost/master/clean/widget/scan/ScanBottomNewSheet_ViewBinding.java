/*
 * Connects a ScanBottomNewSheet to the views of its layout for ButterKnife. The constructor looks
 * up each required view by id in the source view, casts it to the declared type and assigns it to
 * the target's package-private field. unbind nulls those same fields and then drops the target, so
 * a second unbind fails fast. Each field set in the constructor has a matching null assignment in
 * unbind, and both lists must change together with the @BindView fields.
 */
package security.antivirus.power.boost.master.clean.widget.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.widget.bgabadge.BGABadgeLinearLayout;

public class ScanBottomNewSheet_ViewBinding<T extends ScanBottomNewSheet> implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind uses null here as its "already cleared"
     * marker.
     */
    protected T target;

    /**
     * ButterKnife.bind(this) in the sheet passes the sheet both as target and as source, so the
     * lookups search the sheet's own inflated children.
     */
    public ScanBottomNewSheet_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception if the id is absent or the view has
        // another type. The quoted field description is the text used in that error message.
        target.mMainScanBottomNotificationManager = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_notification_manager_layout, "field 'mMainScanBottomNotificationManager'", RelativeLayout.class);
        target.mMainBottomSheetWifiContentTv = Utils.findRequiredViewAsType(source, R.id.main_bottom_sheet_wifi_content_tv, "field 'mMainBottomSheetWifiContentTv'", TextView.class);
        target.mMainBottomSheetBatteryIconsLl = Utils.findRequiredViewAsType(source, R.id.main_bottom_sheet_battery_icons_ll, "field 'mMainBottomSheetBatteryIconsLl'", LinearLayout.class);
        target.mMainScanBottomSheetBoostIconsLl = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_boost_icons_ll, "field 'mMainScanBottomSheetBoostIconsLl'", LinearLayout.class);
        target.mMainScanBottomSheetBoostIconsTopLl = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_boost_icons_top_ll, "field 'mMainScanBottomSheetBoostIconsTopLl'", LinearLayout.class);
        target.mMainScanBottomSheetBoostIconsBelowLl = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_boost_icons_below_ll, "field 'mMainScanBottomSheetBoostIconsBelowLl'", LinearLayout.class);
        target.mMainScanBottomSheetBoostMemorySizeTv = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_boost_memory_size_tv, "field 'mMainScanBottomSheetBoostMemorySizeTv'", TextView.class);
        target.mMainScanBottomSheetBoostBgRl = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_boost_bg_rl, "field 'mMainScanBottomSheetBoostBgRl'", RelativeLayout.class);
        target.mMainScanBottomSheetBoostBgRlImg = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_boost_bg_rl_img, "field 'mMainScanBottomSheetBoostBgRlImg'", ImageView.class);
        target.mMainScanBottomSheetSafeBrowserNoticeTv = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_safe_browser_notice_tv, "field 'mMainScanBottomSheetSafeBrowserNoticeTv'", TextView.class);
        // The one-key scan, left boost, deep scan and right boost containers bound here are the
        // four views whose visibility setScanStage switches.
        target.mBottomSheetLeftOneKeyScanLL = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_left_one_key_scan_ll, "field 'mBottomSheetLeftOneKeyScanLL'", LinearLayout.class);
        target.mMainScanBottomSheetMemoryBoost = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_memory_boost, "field 'mMainScanBottomSheetMemoryBoost'", LinearLayout.class);
        target.mMainScanBottomSheetAppLockLayout = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_app_lock_layout, "field 'mMainScanBottomSheetAppLockLayout'", RelativeLayout.class);
        target.mMainScanBottomSheetAppLockImg = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_app_lock_img, "field 'mMainScanBottomSheetAppLockImg'", ImageView.class);
        target.mMainScanBottomSheetAppLockNoticeIv = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_app_lock_notice_iv, "field 'mMainScanBottomSheetAppLockNoticeIv'", ImageView.class);
        target.mMainScanBottomSheetAppLockNoticeLayout = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_app_lock_notice_layout, "field 'mMainScanBottomSheetAppLockNoticeLayout'", BGABadgeLinearLayout.class);
        target.mMainBottomSheetTopBattery = Utils.findRequiredViewAsType(source, R.id.main_bottom_sheet_top_battery, "field 'mMainBottomSheetTopBattery'", LinearLayout.class);
        target.mMainBottomSheetListAppLock = Utils.findRequiredViewAsType(source, R.id.main_bottom_sheet_list_app_lock, "field 'mMainBottomSheetListAppLock'", LinearLayout.class);
        target.mMainBottomSheetListBattery = Utils.findRequiredViewAsType(source, R.id.main_bottom_sheet_battery, "field 'mMainBottomSheetListBattery'", LinearLayout.class);
        target.mMainBottomTopApplock = Utils.findRequiredViewAsType(source, R.id.applock_contain_relayout, "field 'mMainBottomTopApplock'", RelativeLayout.class);
        target.mMainScanBottomSheetDeepScan = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_deep_scan, "field 'mMainScanBottomSheetDeepScan'", LinearLayout.class);
        // The right-hand boost views are bound separately from their left twins, so both copies
        // must exist in the layout for binding to succeed.
        target.mMainScanBottomSheetBoostIconsTopLlRight = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_boost_icons_top_ll_right, "field 'mMainScanBottomSheetBoostIconsTopLlRight'", LinearLayout.class);
        target.mMainScanBottomSheetBoostIconsBelowLlRight = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_boost_icons_below_ll_right, "field 'mMainScanBottomSheetBoostIconsBelowLlRight'", LinearLayout.class);
        target.mMainScanBottomSheetBoostIconsLlRight = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_boost_icons_ll_right, "field 'mMainScanBottomSheetBoostIconsLlRight'", LinearLayout.class);
        target.mMainScanBottomSheetBoostMemorySizeTvRight = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_boost_memory_size_tv_right, "field 'mMainScanBottomSheetBoostMemorySizeTvRight'", TextView.class);
        target.mMainScanBottomSheetBoostBgRlRight = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_boost_bg_rl_right, "field 'mMainScanBottomSheetBoostBgRlRight'", RelativeLayout.class);
        target.mMainScanBottomSheetBoostBgRlRightImg = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_boost_bg_rl_right_img, "field 'mMainScanBottomSheetBoostBgRlRightImg'", ImageView.class);
        target.mMainScanBottomSheetMemoryBoostRight = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_memory_boost_right, "field 'mMainScanBottomSheetMemoryBoostRight'", LinearLayout.class);
    }

    /**
     * After unbind, the sheet's view fields are null. Any later call to a sheet setter would then
     * dereference null, so unbind belongs at the end of the view's use.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds the target already cleared and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing each field lets the views be released even if the sheet object itself is still
        // referenced.
        target.mMainScanBottomNotificationManager = null;
        target.mMainBottomSheetWifiContentTv = null;
        target.mMainBottomSheetBatteryIconsLl = null;
        target.mMainScanBottomSheetBoostIconsLl = null;
        target.mMainScanBottomSheetBoostIconsTopLl = null;
        target.mMainScanBottomSheetBoostIconsBelowLl = null;
        target.mMainScanBottomSheetBoostMemorySizeTv = null;
        target.mMainScanBottomSheetBoostBgRl = null;
        target.mMainScanBottomSheetBoostBgRlImg = null;
        target.mMainScanBottomSheetSafeBrowserNoticeTv = null;
        target.mBottomSheetLeftOneKeyScanLL = null;
        target.mMainScanBottomSheetMemoryBoost = null;
        target.mMainScanBottomSheetAppLockLayout = null;
        target.mMainScanBottomSheetAppLockImg = null;
        target.mMainScanBottomSheetAppLockNoticeIv = null;
        target.mMainScanBottomSheetAppLockNoticeLayout = null;
        target.mMainBottomSheetTopBattery = null;
        target.mMainBottomSheetListAppLock = null;
        target.mMainBottomSheetListBattery = null;
        target.mMainBottomTopApplock = null;
        target.mMainScanBottomSheetDeepScan = null;
        target.mMainScanBottomSheetBoostIconsTopLlRight = null;
        target.mMainScanBottomSheetBoostIconsBelowLlRight = null;
        target.mMainScanBottomSheetBoostIconsLlRight = null;
        target.mMainScanBottomSheetBoostMemorySizeTvRight = null;
        target.mMainScanBottomSheetBoostBgRlRight = null;
        target.mMainScanBottomSheetBoostBgRlRightImg = null;
        target.mMainScanBottomSheetMemoryBoostRight = null;

        // Clearing target last turns the null check above into the guard for repeated calls.
        this.target = null;
    }
}
