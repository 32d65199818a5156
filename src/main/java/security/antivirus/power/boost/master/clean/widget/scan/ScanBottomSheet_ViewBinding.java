/*
 * Connects each bound field of a ScanBottomSheet to its child view, and later releases those
 * references. The constructor looks up every id inside source, checks the view's type and stores
 * it on the target. unbind then nulls the same fields and drops the target, so bindings can be
 * released only once. The assignments follow the field order of ScanBottomSheet. A new @BindView
 * field there needs a matching line in both the constructor and unbind.
 */
package security.antivirus.power.boost.master.clean.widget.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.widget.bgabadge.BGABadgeLinearLayout;

/**
 * The fields it writes are package-private, which is why this class sits in the same package as
 * ScanBottomSheet. The bound on T also lets subclasses of the sheet reuse it.
 */
public class ScanBottomSheet_ViewBinding<T extends ScanBottomSheet> implements Unbinder {
  /**
   * Holds the bound sheet until unbind. A null value marks the bindings as already released.
   */
  protected T target;


  /**
   * source is the view searched for ids. When bound through ButterKnife.bind(this), source is the
   * sheet itself.
   */
  public ScanBottomSheet_ViewBinding(T target, View source) {
    this.target = target;
    // findRequiredViewAsType throws IllegalStateException when the id is missing under source or
    // the view has another type. The quoted field description is used only in that error message.
    target.mArrowDownIv = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_arrow_down_iv, "field 'mArrowDownIv'", ImageView.class);
    target.mMainScanBottomSheetMemoryBoost = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_memory_boost, "field 'mMainScanBottomSheetMemoryBoost'", RelativeLayout.class);
    target.mMainScanBottomSheetBoostMemorySizeTv = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_boost_memory_size_tv, "field 'mMainScanBottomSheetBoostMemorySizeTv'", TextView.class);
    target.mMainScanBottomSheetDeepScan = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_deep_scan, "field 'mMainScanBottomSheetDeepScan'", RelativeLayout.class);
    target.mMainBottomTopApplock = Utils.findRequiredViewAsType(source, R.id.applock_contain_relayout, "field 'mMainBottomTopApplock'", RelativeLayout.class);
    target.mMainScanBottomSheetAppLockLayout = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_app_lock_layout, "field 'mMainScanBottomSheetAppLockLayout'", ImageView.class);
    target.mMainScanBottomSheetAppLockNoticeIv = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_app_lock_notice_iv, "field 'mMainScanBottomSheetAppLockNoticeIv'", ImageView.class);
    target.mMainScanBottomSheetAppLockNoticeLayout = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_app_lock_notice_layout, "field 'mMainScanBottomSheetAppLockNoticeLayout'", BGABadgeLinearLayout.class);
    target.mMainBottomSheetListBattery = Utils.findRequiredViewAsType(source, R.id.main_bottom_sheet_battery, "field 'mMainBottomSheetListBattery'", RelativeLayout.class);
    target.mMainScanBottomNotificationManager = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_notification_manager, "field 'mMainScanBottomNotificationManager'", RelativeLayout.class);
    target.mMainScanBottomMessageSecurity = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_message_security, "field 'mMainScanBottomMessageSecurity'", RelativeLayout.class);
    target.mMainScanBottomSheetMessageSecurityNoticeTv = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_message_security_notice_tv, "field 'mMainScanBottomSheetMessageSecurityNoticeTv'", TextView.class);
    target.mMainScanBottomSheetMessageSecurityNoticeLayout = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_message_security_notice_layout, "field 'mMainScanBottomSheetMessageSecurityNoticeLayout'", BGABadgeLinearLayout.class);
    target.mMainScanBottomSheetSafeBrowserNoticeTv = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_safe_browser_notice_tv, "field 'mMainScanBottomSheetSafeBrowserNoticeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails loudly here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the references lets the views be collected. Any ScanBottomSheet method called after
    // this that touches these fields, such as setArrowDownAlpha, will hit a null.
    target.mArrowDownIv = null;
    target.mMainScanBottomSheetMemoryBoost = null;
    target.mMainScanBottomSheetBoostMemorySizeTv = null;
    target.mMainScanBottomSheetDeepScan = null;
    target.mMainBottomTopApplock = null;
    target.mMainScanBottomSheetAppLockLayout = null;
    target.mMainScanBottomSheetAppLockNoticeIv = null;
    target.mMainScanBottomSheetAppLockNoticeLayout = null;
    target.mMainBottomSheetListBattery = null;
    target.mMainScanBottomNotificationManager = null;
    target.mMainScanBottomMessageSecurity = null;
    target.mMainScanBottomSheetMessageSecurityNoticeTv = null;
    target.mMainScanBottomSheetMessageSecurityNoticeLayout = null;
    target.mMainScanBottomSheetSafeBrowserNoticeTv = null;

    // Marks the binding as released for the check at the top of unbind.
    this.target = null;
  }
}
