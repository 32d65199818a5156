/*
 * Runs the app's home screen: it shows a device-status headline, a bottom sheet of feature
 * shortcuts and a navigation drawer, and sends each tap to a feature activity after logging
 * analytics. It is the view half of a presenter contract, so setPresenter must run before
 * initViews, onResume or any click, because each of these uses the presenter. initViews wires the
 * drawer and the sheet, starts the entrance animations and asks the presenter for status, ads and
 * billing. Each onResume rebuilds the status through MainStatusHolder, and lastStatusType,
 * statusChanged and statusOptimized carry that result between refreshes, clicks and
 * showNothingToClean. Observers added in setupWifiStatus are removed in onDestroyView.
 */
package security.antivirus.power.boost.master.clean.ui.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.fast.android.boostlibrary.util.FileSizeFormatter;
import com.github.ikidou.fragmentBackHandler.FragmentBackHandler;
import com.quick.android.notifylibrary.NotifyLibrary;
import com.quick.android.notifylibrary.model.NotificationEvent;
import com.quick.android.notifylibrary.observer.NotificationObservable;
import com.screenlocklibrary.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseActivity;
import security.antivirus.power.boost.master.clean.base.BaseFragment;
import security.antivirus.power.boost.master.clean.data.event.SizeModel;
import security.antivirus.power.boost.master.clean.data.model.ConnectableItem;
import security.antivirus.power.boost.master.clean.data.wifisource.utils.WifiInfoHelper;
import security.antivirus.power.boost.master.clean.device.model.DeviceScore;
import security.antivirus.power.boost.master.clean.giftbox.ShuffleActivity;
import security.antivirus.power.boost.master.clean.memory.BoostActivity;
import security.antivirus.power.boost.master.clean.notify.setting.NoticeSettingActivity;
import security.antivirus.power.boost.master.clean.receiver.WifiStateReceiver;
import security.antivirus.power.boost.master.clean.service.FloatWindowController;
import security.antivirus.power.boost.master.clean.ui.applocker.manager.ApplockManagerActivity;
import security.antivirus.power.boost.master.clean.ui.applocker.password.AppLockVerifyPasswordActivity;
import security.antivirus.power.boost.master.clean.ui.battery.BatteryActivity;
import security.antivirus.power.boost.master.clean.ui.browser.historyCleanAnimation.explosionAnimation.DensityUtil;
import security.antivirus.power.boost.master.clean.ui.browser.main.BrowserSafeActivity;
import security.antivirus.power.boost.master.clean.ui.main.a.StatusCallback;
import security.antivirus.power.boost.master.clean.ui.main.a.MainStatusHolder;
import security.antivirus.power.boost.master.clean.ui.main.a.a.NeverScannedState;
import security.antivirus.power.boost.master.clean.ui.main.a.a.a.StatusDisplay;
import security.antivirus.power.boost.master.clean.ui.main.clean.CleanUpActivity;
import security.antivirus.power.boost.master.clean.ui.main.cpu.CpuActivity;
import security.antivirus.power.boost.master.clean.ui.oneKeyScan.OneKeyActivity;
import security.antivirus.power.boost.master.clean.ui.photo.PrivateGalleryActivity;
import security.antivirus.power.boost.master.clean.ui.photo.PrivatePhotoVerifyPasswordActivity;
import security.antivirus.power.boost.master.clean.ui.safemessage.SafeMessageManagerActivity;
import security.antivirus.power.boost.master.clean.ui.safemessage.SafeMessageSettingActivity;
import security.antivirus.power.boost.master.clean.ui.safemessage.SafeMessageVerifyPasswordActivity;
import security.antivirus.power.boost.master.clean.ui.settings.SettingsActivity;
import security.antivirus.power.boost.master.clean.ui.station.StationActivity;
import security.antivirus.power.boost.master.clean.ui.wifi.safe.WifiConnectionActivity;
import security.antivirus.power.boost.master.clean.util.AnimatorUtils;
import security.antivirus.power.boost.master.clean.util.AppIconLoader;
import security.antivirus.power.boost.master.clean.util.CustomToast;
import security.antivirus.power.boost.master.clean.util.DialogUtil;
import security.antivirus.power.boost.master.clean.util.DialogUtils;
import security.antivirus.power.boost.master.clean.util.MarketUtil;
import security.antivirus.power.boost.master.clean.util.NetworkUtil;
import security.antivirus.power.boost.master.clean.util.ToastUtils;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;
import security.antivirus.power.boost.master.clean.util.billing.BillingItem;
import security.antivirus.power.boost.master.clean.util.billing.Purchase;
import security.antivirus.power.boost.master.clean.util.billing.model.PurchaseReceipt;
import security.antivirus.power.boost.master.clean.util.bus.EventBus;
import security.antivirus.power.boost.master.clean.util.dialog.DialogConfig;
import security.antivirus.power.boost.master.clean.util.dialog.DialogFactory;
import security.antivirus.power.boost.master.clean.util.dialog.model.AdRemovalOptions;
import security.antivirus.power.boost.master.clean.widget.bgabadge.BGABadgeLinearLayout;
import security.antivirus.power.boost.master.clean.widget.device.AutoResizeTextView;
import security.antivirus.power.boost.master.clean.widget.scan.ScanBottomNewSheet;

/**
 * Implements four roles: drawer item listener, back-press handler for the hosting activity,
 * java.util.Observer for the Wi-Fi and notification observables, and the MainContract.View2
 * callbacks the presenter drives.
 */
public class MainNewFragment extends BaseFragment implements NavigationView.OnNavigationItemSelectedListener, FragmentBackHandler,
        Observer, MainContract.View2 {
    private static final String TAG = "MainNewFragment";
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.nav_view)
    NavigationView mNavigation;
    @BindView(R.id.main_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.main_oval)
    ImageView mOval;
    @BindView(R.id.main_scan_btn)
    TextView mBtn;
    @BindView(R.id.behave_cover_view)
    View mBehaveCoverView;
    @BindView(R.id.scan_pre_bottom_layout)
    ScanBottomNewSheet mScanPreBottom;
    @BindView(R.id.scan_btn_relativelayout)
    RelativeLayout mScanBtn;
    @BindView(R.id.main_scan_notice_info_show_bottom_sheet_iv)
    ImageView mMainScanNoticeInfoShowBottomSheetIv;
    @BindView(R.id.scan_main_textview)
    AutoResizeTextView mScanMainTextview;
    @BindView(R.id.scan_info_textview)
    TextView mScanInfoTextview;
    @BindView(R.id.main_toolbar_notice_img)
    ImageView mToolbarNoticeImg;
    @BindView(R.id.app_name_tv)
    ImageView mAppNameTv;
    @BindView(R.id.main_layout)
    CoordinatorLayout mMainLayout;
    @BindView(R.id.main_scan_gitbox_img)
    ImageView mScanGitboxImg;
    @BindView(R.id.main_scan_station_img)
    ImageView mScanStationImg;
    @BindView(R.id.main_ad_txt)
    TextView mAdTxt;
    /**
     * Set only through setPresenter, which rejects null; initViews, onResume, onPause, onDestroy
     * and nearly every handler dereference it without a check.
     */
    private MainContract.Presenter presenter;
    /**
     * Both billing lists stay null until showApps and showProducts deliver them, and
     * showRemoveAdDialog returns silently while either is still null.
     */
    private List<BillingItem> skuDetailList;
    private List<Purchase> purchaseList;
    private long startTime;
    /**
     * Holds the oval's fade-in, which playScanAnimations starts on its own rather than inside
     * playAnimatorSet.
     */
    private ObjectAnimator rotateAnimator;
    /**
     * Created eagerly so onDestroy can test it without a null check; it is cancelled there only if
     * it is running.
     */
    private AnimatorSet runningAnimatorSet = new AnimatorSet();
    /**
     * Filled from presenter.getStatusText() in initViews and read by the update handlers: empty
     * means open the app's own store page, text containing "market" with an '=' means open the
     * package parsed by marketPackageOf, anything else is opened as a link.
     */
    private String updateUrl;
    /**
     * Becomes true only through setUpdateRedPoint(true), which showWelcome calls; while false the
     * drawer's update item shows an "already newest" toast instead of opening anything.
     */
    private boolean updateAvailable = false;
    private AnimatorSet playAnimatorSet;
    /**
     * Assigned in initViews; the collapse and toggle helpers dereference it, so none of them may
     * run before initViews.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Starts true and is re-armed by markNeedRefresh; onResume consumes it, so onFirstResumeDone
     * runs once per arming rather than on every resume.
     */
    private boolean needRefresh = true;
    /**
     * Each timer tick overwrites this with a fresh pulse set; onDestroyView cancels whichever set
     * it holds last.
     */
    private AnimatorSet scanBtnAnimator;
    /**
     * Set true only when the entrance scan-button animation runs past its early-return check.
     */
    private boolean animationFinished = false;
    /**
     * Set by the MAIN_STATUS_OPTIMIZED event and cleared when a one-key scan is opened through
     * logClickEvents; every refreshMainStatus passes its current value into MainStatusHolder.
     */
    private boolean statusOptimized = false;
    /**
     * Raised by updateStatusType when the status code differs from the last one, and lowered by
     * showNothingToClean after it replays the button animation once.
     */
    private boolean statusChanged = false;
    /**
     * -1 means no status has been computed yet; clickScan maps 4 to the clean flow, 3 to the boost
     * flow and every other value, including -1, to a one-key scan.
     */
    private int lastStatusType = -1;
    /**
     * Display height in pixels, measured in initViews before playScanAnimations uses it as one end
     * of the bottom sheet's slide-in translation.
     */
    private int screenHeight;

    /**
     * Takes no arguments, so the caller must still supply a presenter through setPresenter before
     * the view is created.
     */
    public static MainNewFragment newInstance() {
        MainNewFragment fragment = new MainNewFragment();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTime = System.currentTimeMillis();
    }

    /**
     * Handles plain string events from the base class: "refresh_memory_notice" refreshes the
     * sheet's memory line with visibility true, and "MAIN_STATUS_OPTIMIZED" marks the status
     * optimized and posts a DeviceScore of 1 at once instead of waiting for the next refresh. Any
     * other string is ignored here.
     */
    @Override
    public void onEvent(String message) {
        super.onEvent(message);
        switch (message) {
            case "refresh_memory_notice":
                setScanPreBottomVisible(true);
                break;
            case "MAIN_STATUS_OPTIMIZED":
                statusOptimized = true;
                EventBus.getInstance().post(new DeviceScore(1));
                break;
        }
    }

    @Override
    protected void initViews(View contentView) {
        // The drawer toggle and the menu visibility go first so the drawer is ready before the
        // animations and presenter calls below can touch its items.
        setupDrawer();
        boolean isFullScreen = ScreenUtils.isFullScreen(getActivity());
        updateMenuVisibility();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        // BottomSheetBehavior.from throws if the sheet view is not a CoordinatorLayout child
        // carrying a bottom-sheet behavior, so the layout must keep that arrangement.
        bottomSheetBehavior = BottomSheetBehavior.from(mScanPreBottom);
        BottomSheetBehavior.BottomSheetCallback bottomSheetCallback =
                new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(View bottomSheet, int newState) {
                    }

                    @Override
                    public void onSlide(View bottomSheet, float slideOffset) {
                        // slideOffset runs from 0 when collapsed to 1 when expanded, so the cover
                        // fades in as the scan button fades out; at 0.25 the cover alpha is 0.25
                        // and the button alpha 0.75.
                        mBehaveCoverView.setAlpha(slideOffset);
                        mBtn.setAlpha(1 - slideOffset);

                        // At exactly 0 the cover is removed so it stops catching taps meant for
                        // the screen beneath; negative offsets, below the peek height, leave its
                        // visibility as it was.
                        if (slideOffset == 0)
                            mBehaveCoverView.setVisibility(View.GONE);
                        if (slideOffset > 0) {
                            mBehaveCoverView.setVisibility(View.VISIBLE);
                        }
                    }
                };
        bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback);

        // Outside full-screen mode the peek height and the header row height are both raised by 18
        // dp over their dimension values so the two stay matched; in full screen the layout's own
        // sizes are kept.
        if (!isFullScreen) {
            bottomSheetBehavior.setPeekHeight((int) (getResources().getDimension(R.dimen.main_scan_bottom_peek_height) + DensityUtil.dp2px(18)));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)
                    (getResources().
                            getDimension(R.dimen.main_scan_bottom_peek) + DensityUtil.dp2px(18)));
            getActivity().findViewById(R.id.bottom_sheet_header_ll).setLayoutParams(params);
        }
        // Must follow the screenHeight measurement above, because the sheet's slide-in uses that
        // height.
        playScanAnimations(mOval, mScanBtn);
        setupWifiStatus();
        markNeedRefresh();
        updateUrl = presenter.getStatusText();
        presenter.refreshStatus();
        presenter.refreshAds();
        presenter.recordScanTime();
        // When the presenter reports billing as connected it connects billing; otherwise the
        // remove-ad drawer item is hidden through showBillingError.
        if (presenter.isBillingConnected())
            presenter.connectBilling();
        else
            showBillingError();
    }

    @Override
    public void showBillingError() {
        // Also reached through showNotPurchased, so either path leaves the remove-ad entry hidden
        // until the menu is rebuilt.
        mNavigation.getMenu().findItem(R.id.nav_remove_ad).setVisible(false);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof WifiStateReceiver) {
            ConnectableItem item = (ConnectableItem) arg;
            if (item.isConnect() && item.getName() != null) {
                mScanPreBottom.setWifiContentTv(getString(R.string.main_bottom_list_wifi_content, item.getName()));
            } else {
                mScanPreBottom.setWifiContentTv(getString(R.string.wifi_safe_wifi_no_connected));
            }
        } else if (o instanceof NotificationObservable) {
            if (arg instanceof NotificationEvent) {
                NotificationEvent model = (NotificationEvent) arg;
                // Only events of type 17 with action 2 lead to a recount; the toolbar icon is
                // shown when the count is above zero, and the drawer badge is updated with the
                // same count.
                if (model.getType() == 17 && model.getAction() == 2) {
                    int count = presenter.getNotifyCount();
                    setNoticeIconVisible(count > 0);
                    showCount(count);
                }
            }
        }
    }

    @Override
    public void showBanner(Drawable banner) {
        if (banner != null)
            mScanPreBottom.addBoostIcon(banner);
    }

    @Override
    public void showIcon(Drawable batteryIcon) {
        if (batteryIcon != null)
            mScanPreBottom.addBatteryIcon(batteryIcon);
    }

    /**
     * Sets the Wi-Fi line once from the current connection, then subscribes to both singletons so
     * later changes arrive through update. onDestroyView removes both subscriptions, so each
     * initViews is paired with one onDestroyView.
     */
    private void setupWifiStatus() {
        WifiInfoHelper info = WifiInfoHelper.getInstance(getContext());
        if (info.isWifiConnected()) {
            String wifiName = info.getSsid();
            mScanPreBottom.setWifiContentTv(getString(R.string.main_bottom_list_wifi_content, wifiName));
        } else {
            mScanPreBottom.setWifiContentTv(getString(R.string.wifi_safe_wifi_no_connected));
        }
        WifiStateReceiver.getInstance(getContext()).addObserver(this);
        NotificationObservable.getInstance(getContext()).addObserver(this);
        // The safe-browser notice is shown exactly when presenter.isRated() is true, the same
        // condition clickBrowser checks before hiding it again.
        mScanPreBottom.setSafeBrowserNoticeVisible(presenter.isRated());
    }

    private void setScanPreBottomVisible(boolean visibility) {
        // Called with true by the refresh_memory_notice event and with false once the entrance
        // animation has finished.
        mScanPreBottom.refreshMemoryUsage(visibility);
    }

    /**
     * Items are only ever hidden here, never re-shown: an unsupported notification library removes
     * both the sheet entry and the message-security drawer item, and unavailable feedback removes
     * the feedback item.
     */
    private void updateMenuVisibility() {
        if (!NotifyLibrary.isSupported()) {
            mScanPreBottom.setNotificationManagerVisible(false);
            mNavigation.getMenu().findItem(R.id.nav_message_security).setVisible(false);
        }
        if (!AppIconLoader.isFeedbackAvailable()) {
            mNavigation.getMenu().findItem(R.id.nav_feedback).setVisible(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the hook runs, so a hook that re-arms it through
        // markNeedRefresh gets one more call on the next resume.
        if (needRefresh) {
            needRefresh = false;
            onFirstResumeDone();
        }
        // The status is rebuilt on every resume with notifyEvent true, so each resume also posts a
        // DeviceScore through the status callback.
        refreshMainStatus(true);
        // Pairs with presenter.pause() in onPause.
        presenter.resume();
    }

    @Override
    public void showDuration(int timeSpan) {
        mScanPreBottom.updateAppLockBadge(timeSpan, presenter.isFirstLaunch());
    }

    /**
     * Empty hook that onResume calls once per needRefresh arming; overriding classes can put
     * first-resume work here.
     */
    public void onFirstResumeDone() {
    }

    public void markNeedRefresh() {
        this.needRefresh = true;
    }

    /**
     * Returns early while the views are not bound. Otherwise it gathers counters from the
     * presenter, builds a MainStatusHolder starting from NeverScannedState, lets it refresh, and
     * then sends the resulting statusCode to the bottom sheet and to updateStatusType.
     */
    private void refreshMainStatus(final boolean notifyEvent) {
        if (mDrawerLayout == null)
            return;
        presenter.updateDaysCount();
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        int junkUseCount = presenter.getCachedCount();
        int checkUsage = presenter.getLaunchCount();
        int checkPermission = presenter.getSessionCount();
        long elapsedTime = presenter.getElapsedTime();
        // Missing usage access adds one to the launch counter handed to the holder; for example a
        // launch count of 2 without usage access is passed as 3.
        if (!presenter.isUsageGranted()) {
            checkUsage++;
        }
        MainStatusHolder holder = new MainStatusHolder(
                new NeverScannedState(),
                junkUseCount,
                checkUsage,
                checkPermission,
                false,
                false,
                elapsedTime,
                statusOptimized,
                new StatusCallback() {
                    @Override
                    public void onStatusChanged(StatusDisplay display) {
                        // Checks the activity first so that no view or presenter update happens
                        // once the host is gone or finishing.
                        if (getActivity() == null || getActivity().isFinishing()) return;
                        updateStatusUi(display);
                        // The display's level is saved on every change, but the DeviceScore event
                        // goes out only when the refresh was asked to notify.
                        presenter.saveCount(display.getLevel());
                        if (notifyEvent)
                            EventBus.getInstance().post(new DeviceScore(display.getLevel()));
                    }
                }
        );
        // The code read on the next lines is the one left after refresh(), so it must stay after
        // this call.
        holder.refresh();
        Log.e("TAG", "statusType----" + holder.statusCode);
        mScanPreBottom.setScanStage(holder.statusCode);
        updateStatusType(holder.statusCode);
    }

    // The first call only records the type; later changes flag the button for re-animation
    public void updateStatusType(int statusType) {
        if (lastStatusType == -1) {
            lastStatusType = statusType;
            return;
        }
        // For a sequence of codes 2, 2, 4, the first call records 2, the second changes nothing,
        // and the third stores 4 and raises statusChanged for showNothingToClean.
        if (lastStatusType != statusType) {
            lastStatusType = statusType;
            statusChanged = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.disconnectBilling();
        presenter.pause();
        presenter.clearCache();

        if (runningAnimatorSet != null && runningAnimatorSet.isRunning())
            runningAnimatorSet.cancel();
    }

    // Back press handling: returns true when the press was consumed here
    @Override
    public boolean onBackPressed() {
        boolean isNotificationEnabled = presenter.isNotifyEnabled();
        // Checks run in priority order, so an open drawer always wins; the float-ball offer comes
        // next, and only after that the plain exit or the junk-clean exit dialog.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else if (!presenter.isSecondaryConfigOn() && !presenter.isOverlayEnabled() && isNotificationEnabled) {
            // Shown only when the secondary config and the overlay are both off and notifications
            // are on; the auto-boost and notify-visible flags are cleared at the same moment.
            showFloatBallDialog();
            presenter.setAutoBoostFlag(false);
            presenter.setNotifyVisible(false);
        } else if (!presenter.shouldShowAd()) {
            collapseBottomSheetIfExpanded();
            presenter.addExitTime();
            return false;
        } else {
            showExitJunkDialog();
        }
        return true;
    }

    @Override
    public void setPresenter(MainContract.Presenter presenter) {
        this.presenter = com.google.common.base.Preconditions.checkNotNull(presenter);
    }

    /**
     * The toggle links the toolbar's drawer button to the drawer, and syncState aligns the
     * indicator with the drawer's current state. Opening the drawer collapses an expanded sheet,
     * clears the presenter's scan flag and hides the toolbar notice icon. A null tint list keeps
     * menu icons in their own colors.
     */
    protected void setupDrawer() {
        ActionBarDrawerToggle toggle =
                new ActionBarDrawerToggle(getActivity(), mDrawerLayout, mToolbar, R.string.navigation_drawer_open,
                        R.string.navigation_drawer_close) {
                    @Override
                    public void onDrawerOpened(View drawerView) {
                        collapseBottomSheetIfExpanded();
                        super.onDrawerOpened(drawerView);
                        presenter.setScanFlag(false);
                        setNoticeIconVisible(false);
                    }
                };
        mDrawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        mNavigation.setItemIconTintList(null);
        mNavigation.setNavigationItemSelectedListener(this);
    }

    @OnClick(R.id.main_applock_layout)
    public void clickApplockContainer() {
        AnalyticsTracker.getUmeng().trackEvent("app_lock_click");
        AnalyticsTracker.getAppsFlyer().trackEvent("首页点击应用锁");
        if (presenter.isSpeedMode()) {
            ApplockManagerActivity.start(getContext(), 0);
        } else {
            AppLockVerifyPasswordActivity.start(getContext(), 0);
        }
        // Like the other shortcut handlers, this schedules the sheet collapse after launching, so
        // the collapse lands about a second later.
        collapseBottomSheetDelayed();
        if (presenter.isFirstLaunch()) {
            presenter.setAdsShown(false);
            mScanPreBottom.hideAppLockNotice();
        }
    }

    @OnClick(R.id.main_scan_dialog_layout_wifi)
    public void clickWifi() {
        AnalyticsTracker.getUmeng().trackEvent("wifi_scan");
        WifiConnectionActivity.start(getContext());
        collapseBottomSheetDelayed();
    }

    @OnClick(R.id.main_scan_dialog_layout_browser)
    public void clickBrowser() {
        if (presenter.isRated()) {
            presenter.setNotifyPrompted(false);
            mScanPreBottom.setSafeBrowserNoticeVisible(false);
        }
        AnalyticsTracker.getUmeng().trackEvent("safe_brower_click");
        AnalyticsTracker.getAppsFlyer().trackEvent("点击安全浏览");
        BrowserSafeActivity.start(getContext(), false, false);
        collapseBottomSheetDelayed();
    }

    @OnClick(R.id.battery_top_layout)
    public void onClickBattery() {
        AnalyticsTracker.getUmeng().trackEvent("battery_homepage_click");
        AnalyticsTracker.getAppsFlyer().trackEvent("首页点击电池优化");
        BatteryActivity.start(getContext());
        collapseBottomSheetDelayed();
    }

    @OnClick(R.id.scan_btn_relativelayout)
    public void clickScan() {
        if (lastStatusType == 4) {
            cleanWithPermissionCheck("main_click_clean_status");
        } else if (lastStatusType == 3) {
            startBoostWithLog("main_click_boost_status", "点击首页主按钮加速");
        } else {
            logClickEvents("cloud_scan_click", "首页点击一键扫描");
        }
    }

    @OnClick(R.id.main_scan_btn)
    public void scanBtnClick() {
        logClickEvents("main_btn_click", "点击主页扫描按钮");

    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a caller can suppress either event by passing
     * an empty key. Opening the scan also clears statusOptimized, so the next status refresh no
     * longer reports the optimized state.
     */
    private void logClickEvents(String umengKey, String appsflayerKey) {
        if (!TextUtils.isEmpty(umengKey)) {
            AnalyticsTracker.getUmeng().trackEvent(umengKey);
        }
        if (!TextUtils.isEmpty(appsflayerKey)) {
            AnalyticsTracker.getAppsFlyer().trackEvent(appsflayerKey);
        }
        openOneKeyScan();
        statusOptimized = false;
    }

    @Override
    public void onTimerTick() {
        // The presenter's timer calls this every 2000 ms, so the scan button pulses until the
        // timer is cancelled.
        // The pulse set is kept so that onDestroyView can cancel it.
        scanBtnAnimator = AnimatorUtils.pulse(mScanBtn, 300);
    }

    @OnClick(R.id.main_scan_station_img)
    public void clickStation() {
        AnalyticsTracker.getUmeng().trackEvent("main_click_charge_station");
        AnalyticsTracker.getAppsFlyer().trackEvent("首页点击加油站");
        StationActivity.launch(getContext());
    }

    @OnClick(R.id.main_scan_gitbox_img)
    public void clickGitbox() {
        // Without a network connection only a toast is shown and no screen opens.
        if (NetworkUtil.isConnected()) {
            ShuffleActivity.start(getContext());
        } else {
            ToastUtils.showToast(R.string.wifi_result_no_network);
        }
    }

    /**
     * Acts only if the sheet is expanded when called; the collapse is posted on the sheet view and
     * runs 1000 ms later without checking the state again.
     */
    public void collapseBottomSheetDelayed() {
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mScanPreBottom.postDelayed(() -> collapseBottomSheet(), 1000);
        }
    }

    private void collapseBottomSheet() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Collapses at once, and only from the expanded state; dragging, settling or collapsed sheets
     * are left alone.
     */
    public void collapseBottomSheetIfExpanded() {
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The drawer closes first for every item, including ids not handled below.
        mDrawerLayout.closeDrawer(GravityCompat.START);
        switch (item.getItemId()) {
            case R.id.nav_private_photo:
                AnalyticsTracker.getUmeng().trackEvent("private_photo_main_menu_click");
                // On the scan-on-start condition the banner flag is cleared and the item's red
                // point hidden. The gallery then opens directly when isTrashFound is false, or
                // when it, isCacheFound and isLogFound are all true; every other combination opens
                // the password check with 2.
                if (presenter.isScanOnStart()) {
                    presenter.setBannerShown(false);
                    setBoostVisible(false);
                }
                if (presenter.isTrashFound()) {
                    if (presenter.isCacheFound()) {
                        if (presenter.isLogFound()) {
                            PrivateGalleryActivity.start(getContext());
                        } else {
                            PrivatePhotoVerifyPasswordActivity.launch(getContext(), 2);
                        }
                    } else
                        PrivatePhotoVerifyPasswordActivity.launch(getContext(), 2);
                } else
                    PrivateGalleryActivity.start(getContext());
                break;
            case R.id.nav_message_security:
                AnalyticsTracker.getUmeng().trackEvent("message_security_main_menu_click");
                // A new safe message clears the refreshed flag and hides the item's hot mark;
                // missing notification permission also switches the notify setting off.
                if (presenter.hasNewSafeMessage()) {
                    presenter.setRefreshed(false);
                    setLoading(false);
                }
                boolean havePermission = NotifyLibrary.hasPermission(getContext());
                if (!havePermission) {
                    presenter.setNotifyEnabled(false);
                }
                // The password check with 4 opens only when isResidualFound is true and
                // isTempFound or isMemoryFound is false. Every other case opens the manager when
                // permission and the notify helper are both present, and the settings screen
                // otherwise.
                if (presenter.isResidualFound()) {
                    if (presenter.isTempFound()) {
                        if (presenter.isMemoryFound()) {
                            if (havePermission && presenter.isNotifyHelperEnabled()) {
                                SafeMessageManagerActivity.start(getContext());
                            } else
                                SafeMessageSettingActivity.start(getContext(), false);
                        } else
                            SafeMessageVerifyPasswordActivity.start(getContext(), 4);
                    } else
                        SafeMessageVerifyPasswordActivity.start(getContext(), 4);
                } else if (havePermission && presenter.isNotifyHelperEnabled()) {
                    SafeMessageManagerActivity.start(getContext());
                } else
                    SafeMessageSettingActivity.start(getContext(), false);
                break;
            case R.id.nav_settings:
                SettingsActivity.start(getContext());
                break;
            case R.id.nav_feedback:
                AppIconLoader.sendFeedback();
                break;
            case R.id.nav_rate:
                // Opens the app's store page and marks onboarding as shown, the same pair of steps
                // the rate dialog's OK button performs.
                AnalyticsTracker.getUmeng().trackEvent("sidebar_rate_click");
                MarketUtil.openMarket("security.antivirus.power.boost.master.clean");
                presenter.markOnboardingShown();
                break;
            case R.id.nav_update:
                // Unlike the update dialogs, a non-empty updateUrl is opened here as a link
                // without the market-package parsing.
                if (updateAvailable) {
                    AnalyticsTracker.getUmeng().trackEvent("left_column_update");
                    if (TextUtils.isEmpty(updateUrl))
                        MarketUtil.openMarket("security.antivirus.power.boost.master.clean");
                    else
                        MarketUtil.openLink(updateUrl);
                } else {
                    ToastUtils.showToast(R.string.nav_update_check_is_newest_title);
                }
                break;
            case R.id.nav_remove_ad:
                // Without a billing connection the host's isDrawerEnabled is called and the item
                // does nothing more.
                if (!presenter.isBillingConnected()) {
                    ((BaseActivity) getActivity()).isDrawerEnabled();
                    break;
                }
                AnalyticsTracker.getUmeng().trackEvent("main_drawer_remove_ad_click");
                AnalyticsTracker.getAppsFlyer().trackEvent("侧边栏点击去广告");
                showRemoveAdDialog();
                break;
        }

        // Returning false tells NavigationView not to show the tapped item as selected.
        return false;
    }

    private void showRemoveAdDialog() {
        // Returns silently until billing setup is done and both the product and purchase lists
        // have arrived.
        if (!presenter.isBillingSetupDone() || skuDetailList == null || purchaseList == null)
            return;
        AdRemovalOptions adRemovalOptions = new AdRemovalOptions();
        adRemovalOptions.setSkuDetails(skuDetailList);
        adRemovalOptions.setPurchases(purchaseList);
        DialogFactory.create(DialogFactory.DIALOG_TYPE_REMOVE_AD_DIALOG)
                .setData(adRemovalOptions)
                .setDataCallback(new DialogConfig.DataCallback() {
                    @Override
                    public void onDataAction(Dialog dialog, Object data) {
                        // The dialog hands back a PurchaseReceipt; the purchase is launched only
                        // if billing is still set up, and the dialog is dismissed either way.
                        PurchaseReceipt receipt = (PurchaseReceipt) data;
                        String payCode = receipt.getPayCode();
                        List<String> originalCode = receipt.getOriginalCodes();
                        if (presenter.isBillingSetupDone()) {
                            presenter.launchPurchase(getActivity(), payCode, originalCode);
                        }
                        dialog.dismiss();
                    }
                })
                .setContext(getContext());
    }

    /**
     * Stores the flag that onNavigationItemSelected reads and toggles the red point inside the
     * update item's action view, setting its image each time.
     */
    private void setUpdateRedPoint(boolean show) {
        this.updateAvailable = show;
        ImageView redImg = (ImageView) MenuItemCompat.getActionView
                (mNavigation.getMenu().findItem(R.id.nav_update)).findViewById(R.id
                .main_menu_red_point_img);
        redImg.setImageResource(R.mipmap.menu_update_new);
        redImg.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLoading(boolean visible) {
        ImageView redImg = (ImageView) MenuItemCompat.getActionView
                (mNavigation.getMenu().findItem(R.id.nav_message_security)).findViewById
                (R.id.main_menu_hot_img);
        redImg.setImageResource(R.mipmap.main_menu_hot);
        redImg.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCount(int count) {
        // While the new safe-message mark shows, the badge is left exactly as it was.
        if (presenter.hasNewSafeMessage()) {
            return;
        }
        // The badge lives in the same action view as the hot mark that setLoading toggles.
        BGABadgeLinearLayout safeMsgBadge = (BGABadgeLinearLayout)
                MenuItemCompat
                        .getActionView(mNavigation.getMenu().findItem(R.id.nav_message_security))
                        .findViewById(R.id.main_menu_message_layout);
        // A count of 0 hides the badge, though its text is still set to "0" below.
        safeMsgBadge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);

        // Counts up to 99 are shown as they are and anything larger is capped; 7 shows "7" and 150
        // shows "99+".
        if (count < 100) {
            safeMsgBadge.showTextBadge(String.valueOf(count));
        } else {
            safeMsgBadge.showTextBadge("99+");
        }
    }

    @Override
    public void setBoostVisible(boolean visible) {
        ImageView redImg = (ImageView) MenuItemCompat.getActionView
                (mNavigation.getMenu().findItem(R.id.nav_private_photo)).findViewById(R.id
                .main_menu_red_point_img);
        redImg.setImageResource(R.mipmap.main_menu_hot);
        redImg.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showStatus(String status) {
        AnalyticsTracker.getUmeng().trackEvent("auto_update_dialog_show");
        AnalyticsTracker.getAppsFlyer().trackEvent("自动升级弹窗展示");
        DialogFactory.create(DialogFactory.DIALOG_TYPE_COMMON_MASTER_2_DIALOG)
                .setCancelable(false)
                .setTitle(getString(R.string.update_title))
                .setContent(status)
                .setOkText(getString(R.string.setting_update))
                .setCancelText(getString(R.string.exit_app_dialog_exit_scan_cancel))
                .setOkCallback(new DialogConfig.OkCallback() {
                    @Override
                    public void onAction(Dialog dialog) {
                        dialog.dismiss();
                        AnalyticsTracker.getUmeng().trackEvent("auto_update_dialog_click");
                        AnalyticsTracker.getAppsFlyer().trackEvent("自动升级弹窗点击更新");
                        // Empty updateUrl opens the app's own store page; a URL containing
                        // "market" whose parsed package is non-null opens that package in the
                        // store; any other URL is opened as a link.
                        if (TextUtils.isEmpty(updateUrl))
                            MarketUtil.openMarket("security.antivirus.power.boost.master.clean");
                        else if (updateUrl.contains("market") && marketPackageOf(updateUrl) != null) {
                            MarketUtil.openMarket(marketPackageOf(updateUrl));
                        } else
                            MarketUtil.openLink(updateUrl);
                    }
                })
                .setCancelCallback(new DialogConfig.CancelCallback() {
                    @Override
                    public void onAction(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setContext(getActivity());
    }

    /**
     * Returns the text between the first '=' and the next '&', or up to the end when no '&'
     * follows; "x?id=a.b&hl=c" gives "a.b" and "x?id=a.b" also gives "a.b". Returns null when
     * there is no '='.
     */
    private static String marketPackageOf(String url) {
        int start = url.indexOf('=');
        if (start < 0)
            return null;
        int end = url.indexOf('&', start + 1);
        return end < 0 ? url.substring(start + 1) : url.substring(start + 1, end);
    }

    @Override
    public void showWelcome() {
        setUpdateRedPoint(true);
    }

    @Override
    public void showHeader(String url) {
        AnalyticsTracker.getUmeng().trackEvent("forced_upgrade_dialog_show");

        DialogFactory.create(DialogFactory.DIALOG_TYPE_FORCE_UPDATE_DIALOG)
                .setCancelable(false).setCanceledOnTouchOutside(false)
                .setContent(url)
                .setOkText(getString(R.string.nav_item_update))
                .setOkCallback(new DialogConfig.OkCallback() {
                    @Override
                    public void onAction(Dialog dialog) {
                        AnalyticsTracker.getUmeng().trackEvent("forced_upgrade_dialog_click");
                        // The OK path opens the store or link with the same three-way choice as
                        // showStatus but leaves the dialog open.
                        if (TextUtils.isEmpty(updateUrl))
                            MarketUtil.openMarket("security.antivirus.power.boost.master.clean");
                        else if (updateUrl.contains("market") && marketPackageOf(updateUrl) != null) {
                            MarketUtil.openMarket(marketPackageOf(updateUrl));
                        } else
                            MarketUtil.openLink(updateUrl);
                    }
                })
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Any key event on the dialog finishes the activity and dismisses the
                        // dialog, and returning true consumes the key.
                        getActivity().finish();
                        dialog.dismiss();
                        return true;
                    }
                })
                .setContext(getActivity());
    }

    @Override
    public void setNoticeIconVisible(boolean visible) {
        mToolbarNoticeImg.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPromoVisible(boolean visible) {
        mNavigation.getMenu().findItem(R.id.nav_rate).setVisible(visible);
    }

    @Override
    public void showTime(String rate) {
        CustomToast.newInstance()
                .showWithIcon(R.mipmap.exit_app_toast_icon, getString(R.string.notify_tip_protect_day, rate));
    }

    /**
     * The OK action turns the overlay on, shows the float window if allowed and finishes the
     * activity, so accepting also leaves the app.
     */
    private void showFloatBallDialog() {
        DialogFactory.create(DialogFactory.DIALOG_TYPE_APP_LOCK_INTRUDER_DIALOG)
                .setTitle(getString(R.string.float_ball_levitation_sphere))
                .setIconRes(R.mipmap.dialog_float_ball_icon)
                .setContent(getString(R.string.float_ball_monitor_memory_status))
                .setOkText(getString(R.string.common_create))
                .setOkCallback(new DialogConfig.OkCallback() {
                    @Override
                    public void onAction(Dialog dialog) {
                        AnalyticsTracker.getUmeng().trackEvent("float_ball_create_dialog_click");
                        presenter.setOverlayEnabled(true);
                        FloatWindowController.getInstance(getContext()).showIfAllowed();
                        getActivity().finish();
                    }
                })
                .setContext(getActivity());
    }

    /**
     * Marks the permission flag before building the dialog and passes the junk size, formatted by
     * FileSizeFormatter, as its data.
     */
    public void showExitJunkDialog() {
        AnalyticsTracker.getUmeng().trackEvent("main_exit_junk_dialog_show");
        presenter.setPermissionGranted(true);
        String junkSize = FileSizeFormatter.format(presenter.getJunkSize());

        DialogFactory.create(DialogFactory.DIALOG_TYPE_JUNK_CLEAN_EXIT_DIALOG)
                .setData(junkSize)
                .setOkCallback(new DialogConfig.OkCallback() {
                    @Override
                    public void onAction(Dialog dialog) {
                        AnalyticsTracker.getUmeng().trackEvent("main_exit_junk_dialog_clean_click");
                        // Cleaning opens the cleanup screen and keeps the activity; the cancel
                        // path below dismisses the dialog and finishes the activity.
                        CleanUpActivity.start(getActivity());
                        dialog.dismiss();
                    }
                })
                .setCancelCallback(new DialogConfig.CancelCallback() {
                    @Override
                    public void onAction(Dialog dialog) {
                        dialog.dismiss();
                        getActivity().finish();
                    }
                })
                .setContext(getActivity());
    }

    private void showFeedbackAndRateDialog() {
        // Marks the rating prompt as shown before building the dialog. "Love it" opens the rate
        // dialog and "not great" opens the feedback dialog; neither callback dismisses this one.
        presenter.setRatingShown(true);
        DialogFactory.create(DialogFactory.DIALOG_TYPE_FEEDBACK_AND_RATE_DIALOG)
                .setIconRes(R.mipmap.common_feedback_and_rate_icon)
                .setTitle(getString(R.string.feedback_and_rate_title))
                .setContent(getString(R.string.feedback_and_rate_content))
                .setOkText(getString(R.string.feedback_and_rate_love_it))
                .setCancelText(getString(R.string.feedback_and_rate_not_great))
                .setOkCallback(new DialogConfig.OkCallback() {
                    @Override
                    public void onAction(Dialog dialog) {
                        AnalyticsTracker.getUmeng().trackEvent("rate_dialog_click_love");
                        showRateDialog();
                    }
                })
                .setCancelCallback(new DialogConfig.CancelCallback() {
                    @Override
                    public void onAction(Dialog dialog) {
                        showFeedbackDialog();
                    }
                })
                .setContext(getActivity());

    }

    /**
     * The OK action marks onboarding shown and opens the app's store page; no cancel callback is
     * set.
     */
    private void showRateDialog() {
        AnalyticsTracker.getUmeng().trackEvent("rate_dialog_show");
        DialogFactory.create(DialogFactory.DIALOG_TYPE_FEEDBACK_RATE_DIALOG)
                .setIconRes(R.mipmap.common_rate_icon)
                .setTitle(getString(R.string.rate_title))
                .setContent(getString(R.string.main_drawer_rate_content_star_five))
                .setOkText(getString(R.string.common_ok_sure))
                .setCancelText(getString(R.string.common_no_thanks))
                .setOkCallback(new DialogConfig.OkCallback() {
                    @Override
                    public void onAction(Dialog dialog) {
                        presenter.markOnboardingShown();
                        AnalyticsTracker.getUmeng().trackEvent("rate_dialog_click_sure");
                        MarketUtil.openMarket("security.antivirus.power.boost.master.clean");
                    }
                })
                .setContext(getActivity());
    }

    /**
     * The OK action sends feedback through AppIconLoader; no cancel callback is set.
     */
    private void showFeedbackDialog() {
        DialogFactory.create(DialogFactory.DIALOG_TYPE_FEEDBACK_AND_RATE_DIALOG)
                .setIconRes(R.mipmap.common_feedback_icon)
                .setTitle(getString(R.string.feedback_title))
                .setContent(getString(R.string.feedback_content))
                .setOkText(getString(R.string.common_ok_sure))
                .setCancelText(getString(R.string.common_no_thanks))
                .setOkCallback(new DialogConfig.OkCallback() {
                    @Override
                    public void onAction(Dialog dialog) {
                        AppIconLoader.sendFeedback();
                    }
                }).setContext(getActivity());
    }

    /**
     * Reached from scanResultReceiver with code 3; this non-cancelable dialog turns Wi-Fi auto
     * scanning on only when OK is pressed.
     */
    private void showWifiAutoScanDialog() {
        AnalyticsTracker.getUmeng().trackEvent("wifi_auto_strange_dialog_show");
        DialogFactory.create(DialogFactory.DIALOG_TYPE_COMMON_MASTER_DIALOG)
                .setCancelable(false)
                .setIconRes(R.mipmap.dialog_wifi_icon)
                .setTitle(getString(R.string.wifi_auto_scan_dialog_title))
                .setContent(getString(R.string.wifi_auto_scan_dialog_des))
                .setOkText(getString(R.string.common_dialog_ok))
                .setCancelText(getString(R.string.common_dialog_cancel))
                .setOkCallback(new DialogConfig.OkCallback() {
                    @Override
                    public void onAction(Dialog dialog) {
                        dialog.dismiss();
                        AnalyticsTracker.getUmeng().trackEvent("wifi_auto_strange_dialog_click");
                        presenter.setWifiScanEnabled(true);
                    }
                })
                .setContext(getActivity());
    }

    /**
     * Applies the colors first, then puts the title on the headline and the summary on the scan
     * button.
     */
    private void updateStatusUi(StatusDisplay entry) {
        applyStatusStyle(entry);
        mScanMainTextview.setText(entry.getTitle());
        mBtn.setText(entry.getSummary());
    }

    /**
     * StatusDisplay supplies resource ids, so colors are resolved through ContextCompat. The
     * status-bar color goes through the host, which must be a BaseActivity for the cast to
     * succeed.
     */
    private void applyStatusStyle(StatusDisplay entry) {
        mMainLayout.setBackgroundResource(entry.getBackground());
        ((BaseActivity) getActivity()).setDrawerStatusBarColor(mDrawerLayout, entry.getLinearEndColor());
        mScanMainTextview.setTextColor(ContextCompat.getColor(getContext(), entry.getTextColor()));
        mScanInfoTextview.setTextColor(ContextCompat.getColor(getContext(), entry.getTextColor()));
        mBtn.setBackgroundResource(entry.getButtonBackground());
        mBtn.setTextColor(ContextCompat.getColor(getContext(), entry.getButtonTextColor()));
        mOval.setBackgroundResource(entry.getIconMipmap());
    }

    /**
     * Collapses an expanded sheet before launching, so the sheet is not left open behind the scan
     * screen.
     */
    private void openOneKeyScan() {
        collapseBottomSheetIfExpanded();
        OneKeyActivity.start(getContext());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_scan_activity;
    }

    /**
     * The parameters shadow the fields of the same names, while the sheet animation uses the field
     * mScanPreBottom. The oval fade-in starts after 100 ms on its own; inside the set the sheet
     * starts after 450 ms, the scan button after 550, the oval rotation after 750 and the info
     * icon bounce after 1150.
     */
    public void playScanAnimations(View mOval, View mScanBtn) {
        playAnimatorSet = new AnimatorSet();
        rotateAnimator = AnimatorUtils.fadeIn(mOval, 300);
        rotateAnimator.setStartDelay(100);
        rotateAnimator.setInterpolator(new AccelerateInterpolator());
        rotateAnimator.start();

        AnimatorSet scanBtnANim = AnimatorUtils.scale(mScanBtn, 0, 1, 450);
        scanBtnANim.setInterpolator(new OvershootInterpolator());
        scanBtnANim.setStartDelay(550);
        scanBtnANim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Once a clean has run (needsSync), a forced update (isCleanRunning) makes the
                // listener return early. The summary, the banner request, the timer and the
                // bottom-sheet refresh are then all skipped, and animationFinished stays false.
                if (presenter.needsSync()) {
                    if (presenter.isCleanRunning()) {
                        return;
                    }
                    presenter.setNotifyVisible(false);
                }
                // The banner request is posted on the main layout and runs 2000 ms after the
                // scan-button animation ends, after the summary load and the timer start have been
                // issued.
                presenter.loadSummary();
                mMainLayout.postDelayed(() -> requestBanner(), 2000);
                presenter.startTimer();
                animationFinished = true;
                // Refreshes the sheet's memory line with false once the entrance sequence has
                // finished.
                setScanPreBottomVisible(false);
            }

            private void requestBanner() {
                presenter.loadBanner();
            }
        });


        // Moves the sheet along Y between screenHeight, measured in initViews, and its current
        // translationY, with a softened overshoot.
        ObjectAnimator comeScanBottomAnim = AnimatorUtils.translateY(mScanPreBottom, 700, screenHeight, mScanPreBottom.getTranslationY());
        comeScanBottomAnim.setInterpolator(new OvershootInterpolator(0.5f));
        comeScanBottomAnim.setStartDelay(450);

        // A full 0 to 360 rotation with a linear interpolator, so the oval turns at a constant
        // speed.
        ObjectAnimator ovalAnim = AnimatorUtils.rotate(mOval, 0, 360, 90000);
        ovalAnim.setInterpolator(new LinearInterpolator());
        ovalAnim.setStartDelay(750);

        ObjectAnimator infoANim = AnimatorUtils.bounce(mMainScanNoticeInfoShowBottomSheetIv);
        infoANim.setStartDelay(1150);

        playAnimatorSet.playTogether(scanBtnANim, ovalAnim, infoANim, comeScanBottomAnim);
        playAnimatorSet.start();
    }

    @OnClick(R.id.list_item_applock)
    public void listJumptoAppLock() {
        clickApplockContainer();
    }

    @OnClick(R.id.top_ll_jump_to_battery)
    public void topLLJumpToBattery() {
        onClickBattery();
    }

    @OnClick(R.id.main_drawer_memory_boost_layout)
    public void jumpToMemoryBoost() {
        startBoostWithLog("sidebar_memory_boost_click", "侧边栏点击内存加速");
    }

    @OnClick(R.id.main_scan_dialog_list)
    public void rightToMemoryBoost() {
        startBoostWithLog("", "");
    }

    /**
     * Each key is logged only when non-empty; boost is launched and an expanded sheet is collapsed
     * about a second later.
     */
    private void startBoostWithLog(String umengKey, String appsflayerKey) {
        if (!TextUtils.isEmpty(umengKey)) {
            AnalyticsTracker.getUmeng().trackEvent(umengKey);
        }
        if (!TextUtils.isEmpty(appsflayerKey)) {
            AnalyticsTracker.getAppsFlyer().trackEvent(appsflayerKey);
        }
        BoostActivity.launch(getContext());
        collapseBottomSheetDelayed();
    }

    @OnClick(R.id.main_drawer_list_cleanup_layout)
    public void jumpToDeepScan() {
        AnalyticsTracker.getAppsFlyer().trackEvent("首页点击深度清理");
        cleanWithPermissionCheck("deep_clean_click");
    }

    /**
     * Asks for storage permission: granted logs the given key plus a fixed second event and opens
     * cleanup, while denied shows the storage-permission dialog. The collapse is requested right
     * after asking, outside both callbacks, so it is scheduled whatever the answer.
     */
    private void cleanWithPermissionCheck(String umengKey) {
        DialogUtils.checkStoragePermission(getActivity(), new DialogUtils.DialogListener() {
            @Override
            public void onGranted() {
                AnalyticsTracker.getUmeng().trackEvent(umengKey);
                AnalyticsTracker.getAppsFlyer().trackEvent("点击首页主按钮垃圾");
                CleanUpActivity.start(getContext());
            }

            @Override
            public void onDenied() {
                DialogUtil.showStoragePermissionDialog(getActivity());
            }
        });
        collapseBottomSheetDelayed();
    }

    @OnClick(R.id.main_drawer_notify_manager_layout)
    public void jumpToNotificationManager() {
        AnalyticsTracker.getUmeng().trackEvent("sidebar_notification_manage_click");
        NoticeSettingActivity.start(getContext(), false);
        collapseBottomSheetDelayed();
    }

    @OnClick(R.id.main_drawer_cpu_cooler_layout)
    public void jumpToCpuCooler() {
        CpuActivity.start(getContext());
        collapseBottomSheetDelayed();

    }

    @OnClick(R.id.main_bottom_Sheet_listview_one_key_scan_layout)
    public void bottomSheetOnekeyScan() {
        logClickEvents("main_click_bottom_scan", "首页底部菜单点击一键体检");
    }

    @OnClick(R.id.main_scan_notice_info_show_bottom_sheet_iv)
    public void showBottomSheet() {
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @OnClick(R.id.behave_cover_view)
    public void closeBottomSheet() {
        collapseBottomSheetIfExpanded();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        WifiStateReceiver.getInstance(getContext()).deleteObserver(this);
        NotificationObservable.getInstance(getContext()).deleteObserver(this);
        AnimatorUtils.cancel(playAnimatorSet);
        AnimatorUtils.cancel(scanBtnAnimator);
        mScanPreBottom.cancelAnimations();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scanResultReceiver(SizeModel model) {
        int type = model.getSize();
        switch (type) {
            case 0:
                openOneKeyScan();
                break;
            case 1:
                presenter.setRatingShown(false);
                break;
            case 3:
                showWifiAutoScanDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void showNothingToClean() {
        if (statusChanged) {
            AnimatorSet scanBtnANim = AnimatorUtils.scale(mScanBtn, 0, 1, 450);
            scanBtnANim.setInterpolator(new OvershootInterpolator());
            scanBtnANim.setStartDelay(200);
            scanBtnANim.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    presenter.cancelTimer();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            });
            scanBtnANim.start();
            statusChanged = false;
        }

    }

    @Override
    public void showApps(List<BillingItem> skuDetails) {
        skuDetailList = new ArrayList<>();
        skuDetailList.addAll(skuDetails);
    }

    @Override
    public void showProducts(List<Purchase> purchases) {
        purchaseList = new ArrayList<>();
        purchaseList.addAll(purchases);
    }

    @Override
    public void showProductDetails(Purchase purchase) {
        // The success toast is shown first for every call, even when the purchase is null or has
        // no SKU.
        Toast.makeText(getContext(), getString(R.string.google_pay_success), Toast.LENGTH_SHORT)
                .show();
        if (purchase != null && !TextUtils.isEmpty(purchase.getSku())) {
            // A confirmed purchase is appended to the cached list and turns the screen lock off;
            // only the annual and monthly ad-removal SKUs log analytics events.
            if (presenter.isPurchased(purchase.getSku())) {
                purchaseList.add(purchase);
                presenter.setScreenLockEnabled(false);
                if ("remove_ads_annually".equals(purchase.getSku())) {
                    AnalyticsTracker.getUmeng().trackEvent("remove_ad_year_success");
                    AnalyticsTracker.getAppsFlyer().trackEvent("去广告点击按年付费成功");
                } else if ("remove_ads_month".equals(purchase.getSku())) {
                    AnalyticsTracker.getUmeng().trackEvent("remove_ad_month_success");
                    AnalyticsTracker.getAppsFlyer().trackEvent("去广告点击按月付费成功");
                }
            }
        }
    }

    @Override
    public void showPurchaseFailed() {
        // Only shows a failure toast; the cached lists and the screen lock flag are left as they
        // were.
        Toast.makeText(getContext(), getString(R.string.google_pay_failure), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void showPurchaseSuccess() {
        if (presenter.isBillingSetupDone())
            presenter.queryProducts();
    }

    @Override
    public void showNotPurchased() {
        showBillingError();
    }

    @Override
    public void showScanResult() {
        ((MainActivity) getActivity()).showDeviceFragment();
    }
}
