/*
 * Connects the home fragment's layout to the fields and click methods of a MainNewFragment. The
 * constructor binds 17 fields, several of which also get click handlers, and then adds listeners
 * to 12 views the fragment keeps no field for. These include the feature tiles and the
 * bottom-sheet shortcuts to battery, app lock, memory boost, deep scan, notifications, CPU cooling
 * and one-key scan. A holder keeps every clickable view so unbind can detach its listener. After
 * unbind, the fragment's fields are null and this object cannot be reused.
 */
package security.antivirus.power.boost.master.clean.ui.main;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.widget.device.AutoResizeTextView;
import security.antivirus.power.boost.master.clean.widget.scan.ScanBottomNewSheet;

public class MainNewFragment_ViewBinding<T extends MainNewFragment> implements Unbinder {
  /**
   * Non-null between construction and unbind. A null value makes a second unbind throw.
   */
  protected T target;

  /**
   * Every holder below belongs to one view that has a listener. unbind calls setOnClickListener on
   * all of them, so each must be set by the constructor.
   */
  private View scanBtnHolder;

  private View btnHolder;

  private View gitboxHolder;

  private View stationHolder;

  private View behaveCoverHolder;

  private View bottomSheetIvHolder;

  private View applockHolder;

  private View wifiHolder;

  private View browserHolder;

  private View batteryHolder;

  /**
   * This is a separate holder from applockHolder. It belongs to the bottom-sheet app-lock row,
   * which calls listJumptoAppLock, and not to the main app-lock tile.
   */
  private View appLockHolder;

  private View topBatteryHolder;

  private View memoryBoostHolder;

  private View memoryBoostRightHolder;

  private View deepScanHolder;

  private View notificationHolder;

  private View cpuCoolerHolder;

  private View oneKeyScanHolder;

  /**
   * If any id is missing from source, or has the wrong view type, the constructor throws. This can
   * happen after some fields are already set, leaving a partial binding with no way to unbind it.
   */
  public MainNewFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // These five display-only views are found and type-checked in one call and have no listeners.
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", CoordinatorLayout.class);
    target.mScanPreBottom = Utils.findRequiredViewAsType(source, R.id.scan_pre_bottom_layout, "field 'mScanPreBottom'", ScanBottomNewSheet.class);
    target.mScanMainTextview = Utils.findRequiredViewAsType(source, R.id.scan_main_textview, "field 'mScanMainTextview'", AutoResizeTextView.class);
    target.mScanInfoTextview = Utils.findRequiredViewAsType(source, R.id.scan_info_textview, "field 'mScanInfoTextview'", TextView.class);
    target.mOval = Utils.findRequiredViewAsType(source, R.id.main_oval, "field 'mOval'", ImageView.class);
    // Views with both a field and a handler are found first, then cast. Finding them first lets
    // the same View object serve as both the field value and the holder.
    View scanBtnView = Utils.findRequiredView(source, R.id.scan_btn_relativelayout, "field 'mScanBtn' and method 'clickScan'");
    target.mScanBtn = Utils.castView(scanBtnView, R.id.scan_btn_relativelayout, "field 'mScanBtn'", RelativeLayout.class);
    scanBtnHolder = scanBtnView;
    // A DebouncingOnClickListener ignores a second click that comes before its re-enable post
    // runs, so rapid taps across these views start only one action.
    scanBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickScan();
      }
    });
    // This button calls scanBtnClick, while the surrounding relative layout bound above calls
    // clickScan. The two taps reach different methods.
    View btnView = Utils.findRequiredView(source, R.id.main_scan_btn, "field 'mBtn' and method 'scanBtnClick'");
    target.mBtn = Utils.castView(btnView, R.id.main_scan_btn, "field 'mBtn'", TextView.class);
    btnHolder = btnView;
    btnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.scanBtnClick();
      }
    });
    View gitboxView = Utils.findRequiredView(source, R.id.main_scan_gitbox_img, "field 'mScanGitboxImg' and method 'clickGitbox'");
    target.mScanGitboxImg = Utils.castView(gitboxView, R.id.main_scan_gitbox_img, "field 'mScanGitboxImg'", ImageView.class);
    gitboxHolder = gitboxView;
    gitboxView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickGitbox();
      }
    });
    View stationView = Utils.findRequiredView(source, R.id.main_scan_station_img, "field 'mScanStationImg' and method 'clickStation'");
    target.mScanStationImg = Utils.castView(stationView, R.id.main_scan_station_img, "field 'mScanStationImg'", ImageView.class);
    stationHolder = stationView;
    stationView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickStation();
      }
    });
    // The drawer, navigation, toolbar and ad text views are bound for display only.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mNavigation = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavigation'", NavigationView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarNoticeImg = Utils.findRequiredViewAsType(source, R.id.main_toolbar_notice_img, "field 'mToolbarNoticeImg'", ImageView.class);
    // The field is typed ImageView despite its name. castView throws if the layout puts any other
    // view type at app_name_tv.
    target.mAppNameTv = Utils.findRequiredViewAsType(source, R.id.app_name_tv, "field 'mAppNameTv'", ImageView.class);
    target.mAdTxt = Utils.findRequiredViewAsType(source, R.id.main_ad_txt, "field 'mAdTxt'", TextView.class);
    View behaveCoverView = Utils.findRequiredView(source, R.id.behave_cover_view, "field 'mBehaveCoverView' and method 'closeBottomSheet'");
    // No cast is needed because the field is a plain View. Clicks on this cover call
    // closeBottomSheet.
    target.mBehaveCoverView = behaveCoverView;
    behaveCoverHolder = behaveCoverView;
    behaveCoverView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.closeBottomSheet();
      }
    });
    // Clicks on this icon open the bottom sheet, the reverse of the cover view above.
    View bottomSheetIvView = Utils.findRequiredView(source, R.id.main_scan_notice_info_show_bottom_sheet_iv, "field 'mMainScanNoticeInfoShowBottomSheetIv' and method 'showBottomSheet'");
    target.mMainScanNoticeInfoShowBottomSheetIv = Utils.castView(bottomSheetIvView, R.id.main_scan_notice_info_show_bottom_sheet_iv, "field 'mMainScanNoticeInfoShowBottomSheetIv'", ImageView.class);
    bottomSheetIvHolder = bottomSheetIvView;
    bottomSheetIvView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showBottomSheet();
      }
    });
    // From here on, view2 is reused for views that only get a listener. Each one is saved to its
    // own holder before view2 is overwritten.
    View view2;
    // The three tiles below open app lock, Wi-Fi and the browser feature through their own
    // fragment methods.
    view2 = Utils.findRequiredView(source, R.id.applock_contain_relayout, "method 'clickApplockContainer'");
    applockHolder = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickApplockContainer();
      }
    });
    view2 = Utils.findRequiredView(source, R.id.wifi_contain_relayout, "method 'clickWifi'");
    wifiHolder = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickWifi();
      }
    });
    view2 = Utils.findRequiredView(source, R.id.browser_contain_relayout, "method 'clickBrowser'");
    browserHolder = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBrowser();
      }
    });
    // The battery shortcut here and the top battery row bound below call different methods:
    // onClickBattery and topLLJumpToBattery.
    view2 = Utils.findRequiredView(source, R.id.main_bottom_sheet_battery, "method 'onClickBattery'");
    batteryHolder = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBattery();
      }
    });
    view2 = Utils.findRequiredView(source, R.id.main_bottom_sheet_list_app_lock, "method 'listJumptoAppLock'");
    appLockHolder = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.listJumptoAppLock();
      }
    });
    view2 = Utils.findRequiredView(source, R.id.main_bottom_sheet_top_battery, "method 'topLLJumpToBattery'");
    topBatteryHolder = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.topLLJumpToBattery();
      }
    });
    // Memory boost has two entry points in the sheet, which call jumpToMemoryBoost and
    // rightToMemoryBoost.
    view2 = Utils.findRequiredView(source, R.id.main_scan_bottom_sheet_memory_boost, "method 'jumpToMemoryBoost'");
    memoryBoostHolder = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.jumpToMemoryBoost();
      }
    });
    view2 = Utils.findRequiredView(source, R.id.main_scan_bottom_sheet_memory_boost_right, "method 'rightToMemoryBoost'");
    memoryBoostRightHolder = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.rightToMemoryBoost();
      }
    });
    view2 = Utils.findRequiredView(source, R.id.main_scan_bottom_sheet_deep_scan, "method 'jumpToDeepScan'");
    deepScanHolder = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.jumpToDeepScan();
      }
    });
    view2 = Utils.findRequiredView(source, R.id.main_scan_bottom_notification_manager, "method 'jumpToNotificationManager'");
    notificationHolder = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.jumpToNotificationManager();
      }
    });
    view2 = Utils.findRequiredView(source, R.id.main_scan_bottom_cpu_cooler, "method 'jumpToCpuCooler'");
    cpuCoolerHolder = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.jumpToCpuCooler();
      }
    });
    // This is the last view bound. Its handler starts the one-key scan from the bottom sheet's
    // left column.
    view2 = Utils.findRequiredView(source, R.id.bottom_sheet_left_one_key_scan_ll, "method 'bottomSheetOnekeyScan'");
    oneKeyScanHolder = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.bottomSheetOnekeyScan();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Fails before any field is touched if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Every bound field of the fragment is nulled, including views that also have listeners, so
    // the fragment keeps no layout views after unbinding.
    target.mMainLayout = null;
    target.mScanPreBottom = null;
    target.mScanMainTextview = null;
    target.mScanInfoTextview = null;
    target.mOval = null;
    target.mScanBtn = null;
    target.mBtn = null;
    target.mScanGitboxImg = null;
    target.mScanStationImg = null;
    target.mDrawerLayout = null;
    target.mNavigation = null;
    target.mToolbar = null;
    target.mToolbarNoticeImg = null;
    target.mAppNameTv = null;
    target.mAdTxt = null;
    target.mBehaveCoverView = null;
    target.mMainScanNoticeInfoShowBottomSheetIv = null;

    // Every listener captures target, so each one is removed before its holder is dropped.
    // Otherwise a late click could still reach the fragment.
    scanBtnHolder.setOnClickListener(null);
    scanBtnHolder = null;
    btnHolder.setOnClickListener(null);
    btnHolder = null;
    gitboxHolder.setOnClickListener(null);
    gitboxHolder = null;
    stationHolder.setOnClickListener(null);
    stationHolder = null;
    behaveCoverHolder.setOnClickListener(null);
    behaveCoverHolder = null;
    bottomSheetIvHolder.setOnClickListener(null);
    bottomSheetIvHolder = null;
    applockHolder.setOnClickListener(null);
    applockHolder = null;
    wifiHolder.setOnClickListener(null);
    wifiHolder = null;
    browserHolder.setOnClickListener(null);
    browserHolder = null;
    batteryHolder.setOnClickListener(null);
    batteryHolder = null;
    appLockHolder.setOnClickListener(null);
    appLockHolder = null;
    topBatteryHolder.setOnClickListener(null);
    topBatteryHolder = null;
    memoryBoostHolder.setOnClickListener(null);
    memoryBoostHolder = null;
    memoryBoostRightHolder.setOnClickListener(null);
    memoryBoostRightHolder = null;
    deepScanHolder.setOnClickListener(null);
    deepScanHolder = null;
    notificationHolder.setOnClickListener(null);
    notificationHolder = null;
    cpuCoolerHolder.setOnClickListener(null);
    cpuCoolerHolder = null;
    oneKeyScanHolder.setOnClickListener(null);
    oneKeyScanHolder = null;

    // Cleared last, so any later call fails at the check above.
    this.target = null;
  }
}
