/*
 * Drives a bottom panel of the scan screen: a custom LinearLayout whose child views ButterKnife
 * binds once inflation finishes, after which callers toggle sections, add small app icons and show
 * memory figures. The memory boost area exists as a left copy and a right copy. addBoostIcon and
 * refreshMemoryUsage update both copies, and setScanStage decides which copy is shown. Memory
 * usage is read through MemoryUtils with a callback that either writes the figure or animates it.
 * The animators are kept in fields so cancelAnimations can stop them. The app lock badge and a
 * delayed reset share the notice view's message queue, so updateAppLockBadge cancels any pending
 * reset before it picks a panel.
 */
package security.antivirus.power.boost.master.clean.widget.scan;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fast.android.boostlibrary.util.MemoryUtils;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.ui.browser.historyCleanAnimation.explosionAnimation.DensityUtil;
import security.antivirus.power.boost.master.clean.util.AnimatorUtils;
import security.antivirus.power.boost.master.clean.util.Logger;
import security.antivirus.power.boost.master.clean.util.StorageUtils;
import security.antivirus.power.boost.master.clean.widget.bgabadge.BGABadgeLinearLayout;

public class ScanBottomNewSheet extends LinearLayout {
    /**
     * These views are filled in by ButterKnife.bind in onFinishInflate and are null before that,
     * so the public setters below must not run until inflation has finished.
     */
    @BindView(R.id.main_scan_bottom_sheet_boost_icons_ll)
    LinearLayout mMainScanBottomSheetBoostIconsLl;
    @BindView(R.id.main_scan_bottom_notification_manager_layout)
    RelativeLayout mMainScanBottomNotificationManager;
    @BindView(R.id.main_scan_bottom_sheet_boost_icons_top_ll)
    LinearLayout mMainScanBottomSheetBoostIconsTopLl;
    @BindView(R.id.main_scan_bottom_sheet_boost_icons_below_ll)
    LinearLayout mMainScanBottomSheetBoostIconsBelowLl;
    @BindView(R.id.main_bottom_sheet_wifi_content_tv)
    TextView mMainBottomSheetWifiContentTv;
    @BindView(R.id.main_bottom_sheet_battery_icons_ll)
    LinearLayout mMainBottomSheetBatteryIconsLl;
    @BindView(R.id.main_scan_bottom_sheet_boost_memory_size_tv)
    TextView mMainScanBottomSheetBoostMemorySizeTv;
    @BindView(R.id.main_scan_bottom_sheet_boost_bg_rl)
    RelativeLayout mMainScanBottomSheetBoostBgRl;
    @BindView(R.id.main_scan_bottom_sheet_boost_bg_rl_img)
    ImageView mMainScanBottomSheetBoostBgRlImg;
    @BindView(R.id.main_scan_bottom_sheet_safe_browser_notice_tv)
    TextView mMainScanBottomSheetSafeBrowserNoticeTv;
    @BindView(R.id.main_scan_bottom_sheet_app_lock_layout)
    RelativeLayout mMainScanBottomSheetAppLockLayout;
    @BindView(R.id.main_scan_bottom_sheet_app_lock_img)
    ImageView mMainScanBottomSheetAppLockImg;
    @BindView(R.id.main_scan_bottom_sheet_app_lock_notice_iv)
    ImageView mMainScanBottomSheetAppLockNoticeIv;
    @BindView(R.id.main_scan_bottom_sheet_app_lock_notice_layout)
    BGABadgeLinearLayout mMainScanBottomSheetAppLockNoticeLayout;
    @BindView(R.id.main_bottom_sheet_top_battery)
    LinearLayout mMainBottomSheetTopBattery;
    @BindView(R.id.main_bottom_sheet_list_app_lock)
    LinearLayout mMainBottomSheetListAppLock;
    @BindView(R.id.main_bottom_sheet_battery)
    LinearLayout mMainBottomSheetListBattery;
    @BindView(R.id.applock_contain_relayout)
    RelativeLayout mMainBottomTopApplock;
    @BindView(R.id.main_scan_bottom_sheet_memory_boost)
    LinearLayout mMainScanBottomSheetMemoryBoost;
    @BindView(R.id.main_scan_bottom_sheet_deep_scan)
    LinearLayout mMainScanBottomSheetDeepScan;
    @BindView(R.id.main_scan_bottom_sheet_memory_boost_right)
    LinearLayout mMainScanBottomSheetMemoryBoostRight;
    @BindView(R.id.main_scan_bottom_sheet_boost_icons_top_ll_right)
    LinearLayout mMainScanBottomSheetBoostIconsTopLlRight;
    @BindView(R.id.main_scan_bottom_sheet_boost_icons_below_ll_right)
    LinearLayout mMainScanBottomSheetBoostIconsBelowLlRight;
    @BindView(R.id.main_scan_bottom_sheet_boost_icons_ll_right)
    LinearLayout mMainScanBottomSheetBoostIconsLlRight;
    @BindView(R.id.main_scan_bottom_sheet_boost_memory_size_tv_right)
    TextView mMainScanBottomSheetBoostMemorySizeTvRight;
    @BindView(R.id.main_scan_bottom_sheet_boost_bg_rl_right)
    RelativeLayout mMainScanBottomSheetBoostBgRlRight;
    @BindView(R.id.main_scan_bottom_sheet_boost_bg_rl_right_img)
    ImageView mMainScanBottomSheetBoostBgRlRightImg;
    @BindView(R.id.bottom_sheet_left_one_key_scan_ll)
    LinearLayout mBottomSheetLeftOneKeyScanLL;
    /**
     * Holds the most recent left-side number animation; each animateMemorySize call overwrites it,
     * so only the latest one can be cancelled.
     */
    private ValueAnimator boostAnimator;
    private ValueAnimator boostAnimatorRight;
    /**
     * Kept as a single instance so that the same object goes to postDelayed in hideAppLockNotice
     * and to removeCallbacks in updateAppLockBadge; a new lambda on each call could not be matched
     * and removed.
     */
    private final Runnable mResetBottomPanelRunnable = this::resetBottomPanel;

    public ScanBottomNewSheet(Context context) {
        super(context);
    }

    public ScanBottomNewSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ScanBottomNewSheet(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding has to wait until onFinishInflate, because the child views with these ids exist
        // only after the layout has been inflated.
        bindViews();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    private void bindViews() {
        ButterKnife.bind(this);
    }

    /**
     * Maps the stage to four visibilities. Stage 4 shows the one-key scan block and the right
     * boost copy, and hides the left boost and deep scan. Stage 3 shows the one-key scan and deep
     * scan, and hides both boost copies. Any other value hides the one-key scan and shows the left
     * boost and deep scan.
     */
    public void setScanStage(int scanStage) {
        if (scanStage == 4) {
            mBottomSheetLeftOneKeyScanLL.setVisibility(VISIBLE);
            mMainScanBottomSheetMemoryBoost.setVisibility(GONE);
            mMainScanBottomSheetDeepScan.setVisibility(GONE);
            mMainScanBottomSheetMemoryBoostRight.setVisibility(VISIBLE);
        } else if (scanStage == 3) {
            mBottomSheetLeftOneKeyScanLL.setVisibility(VISIBLE);
            mMainScanBottomSheetMemoryBoost.setVisibility(GONE);
            mMainScanBottomSheetDeepScan.setVisibility(VISIBLE);
            mMainScanBottomSheetMemoryBoostRight.setVisibility(GONE);
        } else {
            mBottomSheetLeftOneKeyScanLL.setVisibility(GONE);
            mMainScanBottomSheetMemoryBoost.setVisibility(VISIBLE);
            mMainScanBottomSheetDeepScan.setVisibility(VISIBLE);
            mMainScanBottomSheetMemoryBoostRight.setVisibility(GONE);
        }
    }

    /**
     * Each side has a top row and a below row of at most two icons, so each side holds four icons
     * at most. For example, a fifth call finds top=2 and below=2 and adds nothing on that side.
     */
    public void addBoostIcon(Drawable drawable) {
        int countTop = mMainScanBottomSheetBoostIconsTopLl.getChildCount();
        // While the top row still has room, the background switches to the
        // main_bottom_sheet_memory_boost_null image. The image is set again on each of the first
        // two calls.
        if (countTop < 2) {
            mMainScanBottomSheetBoostBgRlImg.setImageResource(R.mipmap.main_bottom_sheet_memory_boost_null);
            addIconToLayout(drawable, mMainScanBottomSheetBoostIconsTopLl);
        } else {
            int countBelow = mMainScanBottomSheetBoostIconsBelowLl.getChildCount();
            if (countBelow < 2) {
                addIconToLayout(drawable, mMainScanBottomSheetBoostIconsBelowLl);
            }
        }

        // The right copy is filled by the same rule, independently of the left, so both sides end
        // up with the same icons in the same order.
        int countTopRight = mMainScanBottomSheetBoostIconsTopLlRight.getChildCount();
        if (countTopRight < 2) {
            mMainScanBottomSheetBoostBgRlRightImg.setImageResource(R.mipmap.main_bottom_sheet_memory_boost_null);
            addIconToLayout(drawable, mMainScanBottomSheetBoostIconsTopLlRight);
        } else {
            int countBelow = mMainScanBottomSheetBoostIconsBelowLlRight.getChildCount();
            if (countBelow < 2) {
                addIconToLayout(drawable, mMainScanBottomSheetBoostIconsBelowLlRight);
            }
        }
    }

    /**
     * Each icon is an 11dp square with a 2dp right margin. The sizes go through DensityUtil.dp2px,
     * so the pixel size follows the screen density.
     */
    private void addIconToLayout(Drawable drawable, LinearLayout layout) {
        int size = DensityUtil.dp2px(11);
        int margin = DensityUtil.dp2px(2);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(0, 0, margin, 0);

        ImageView icon = new ImageView(getContext());
        icon.setImageDrawable(drawable);
        layout.addView(icon, params);
    }

    public void addBatteryIcon(Drawable drawable) {
        int bottomIconsCount = mMainBottomSheetBatteryIconsLl.getChildCount();
        // Caps the battery row at seven icons; the eighth and later calls are ignored. The icons
        // are 12dp with a 6dp right-hand gap.
        if (bottomIconsCount < 7) {
            int size = DensityUtil.dp2px(12);
            int margin = DensityUtil.dp2px(6);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(0, 0, margin, 0);
            ImageView batteryIcon = new ImageView(getContext());
            batteryIcon.setImageDrawable(drawable);
            mMainBottomSheetBatteryIconsLl.addView(batteryIcon, params);
        }
    }

    /**
     * With first=true, both sides hide their size text and icon rows and show the
     * main_bottom_sheet_memory_boost background. Otherwise each side makes its own MemoryUtils
     * query, and the callback fills in that side's text and makes the text and icons visible
     * again.
     */
    public void refreshMemoryUsage(boolean first) {
        if (first) {
            setBoostMemorySizeVisible(false);
            setBoostIconsVisible(false);
            mMainScanBottomSheetBoostBgRlImg.setImageResource(R.mipmap.main_bottom_sheet_memory_boost);
        } else {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            MemoryUtils.getMemoryInfo(getContext(), memoryInfo, () -> updateLeftMemoryText(memoryInfo));
        }
        if (first) {
            setBoostMemorySizeRightVisible(false);
            setBoostIconsRightVisible(false);
            mMainScanBottomSheetBoostBgRlRightImg.setImageResource(R.mipmap.main_bottom_sheet_memory_boost);
        } else {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            MemoryUtils.getMemoryInfo(getContext(), memoryInfo, () -> updateRightMemoryText(memoryInfo));
        }
    }

    /**
     * Used memory is totalMem minus availMem, formatted into a value and a unit. A reading below
     * 50 MB is written straight into the text. Anything else, such as 1.8 GB or 120 MB, is counted
     * up by animateMemorySize. The text and icons are made visible after either path.
     */
    private void updateLeftMemoryText(ActivityManager.MemoryInfo memoryInfo) {
        StorageUtils.FormattedSize usedFormatted = StorageUtils.formatByteSize(memoryInfo.totalMem - memoryInfo.availMem);
        Logger.log("sampleuser", "usedMemory:" + usedFormatted.value + usedFormatted.unit);
        if (StorageUtils.SizeUnit.MB.equals(usedFormatted.unit) && Float.parseFloat(usedFormatted.value) < 50) {
            setBoostMemorySizeTv(usedFormatted.value + usedFormatted.unit);
        } else {
            animateMemorySize(usedFormatted);
        }
        setBoostMemorySizeVisible(true);
        setBoostIconsVisible(true);
    }

    /**
     * Mirrors updateLeftMemoryText for the right copy, writing its own views and animator field.
     */
    private void updateRightMemoryText(ActivityManager.MemoryInfo memoryInfo) {
        StorageUtils.FormattedSize usedFormatted = StorageUtils.formatByteSize(memoryInfo.totalMem - memoryInfo.availMem);
        Logger.log("sampleuser", "usedMemory:" + usedFormatted.value + usedFormatted.unit);
        if (StorageUtils.SizeUnit.MB.equals(usedFormatted.unit) && Float.parseFloat(usedFormatted.value) < 50) {
            setBoostMemorySizeTvRight(usedFormatted.value + usedFormatted.unit);
        } else {
            animateMemorySizeRight(usedFormatted);
        }
        setBoostMemorySizeRightVisible(true);
        setBoostIconsRightVisible(true);
    }

    /**
     * removeCallbacks comes first so that a reset queued by hideAppLockNotice cannot later
     * override the panel chosen here. With count 0 the lock image is set back, and state decides
     * the panel: true shows the notice icon and the battery panel, false hides it and shows the
     * app lock panel. With a nonzero count the battery panel is shown and the badge shows the
     * number, for example 42 gives "42" and 150 gives "99+".
     */
    public void updateAppLockBadge(int count, boolean state) {
        mMainScanBottomSheetAppLockNoticeIv.removeCallbacks(mResetBottomPanelRunnable);
        if (count == 0) {
            mMainScanBottomSheetAppLockImg.setImageResource(R.mipmap.main_bottom_sheet_app_lock_top);
            if (state) {
                mMainScanBottomSheetAppLockNoticeIv.setVisibility(VISIBLE);
                switchBottomPanel(false);
            } else {
                mMainScanBottomSheetAppLockNoticeIv.setVisibility(INVISIBLE);
                switchBottomPanel(true);
            }
            mMainScanBottomSheetAppLockNoticeLayout.setVisibility(INVISIBLE);
        } else {
            switchBottomPanel(false);
            mMainScanBottomSheetAppLockImg.setImageResource(R.mipmap.app_lock_main_icon);
            mMainScanBottomSheetAppLockNoticeIv.setVisibility(INVISIBLE);
            mMainScanBottomSheetAppLockNoticeLayout.setVisibility(VISIBLE);
            if (count < 100) {
                mMainScanBottomSheetAppLockNoticeLayout.setBadgeText(String.valueOf(count));
            } else {
                mMainScanBottomSheetAppLockNoticeLayout.setBadgeText("99+");
            }
        }
    }

    /**
     * Hides the notice icon and switches back to the app lock panel after 1000 ms. The runnable is
     * posted on the notice view, so it only runs while that view is attached, and a later
     * updateAppLockBadge call can cancel it.
     */
    public void hideAppLockNotice() {
        mMainScanBottomSheetAppLockNoticeIv.setVisibility(INVISIBLE);
        mMainScanBottomSheetAppLockNoticeIv.postDelayed(mResetBottomPanelRunnable, 1000);
    }

    private void resetBottomPanel() {
        switchBottomPanel(true);
    }

    /**
     * The two branches are mirror images, so exactly two of the four containers are visible at any
     * time. true shows the top battery and the app lock list; false shows the battery list and the
     * top app lock block.
     */
    public void switchBottomPanel(boolean isShowAppLock) {
        if (isShowAppLock) { //显示AppLock
            mMainBottomSheetTopBattery.setVisibility(VISIBLE);
            mMainBottomSheetListAppLock.setVisibility(VISIBLE);
            mMainBottomSheetListBattery.setVisibility(GONE);
            mMainBottomTopApplock.setVisibility(GONE);
        } else {
            mMainBottomSheetTopBattery.setVisibility(GONE);
            mMainBottomSheetListAppLock.setVisibility(GONE);
            mMainBottomSheetListBattery.setVisibility(VISIBLE);
            mMainBottomTopApplock.setVisibility(VISIBLE);
        }
    }

    public void setSafeBrowserNoticeVisible(boolean isVisible) {
        // Uses INVISIBLE rather than GONE, so the notice keeps its space in the layout when hidden
        // and nearby views do not shift. The boost and notification setters below use GONE.
        mMainScanBottomSheetSafeBrowserNoticeTv.setVisibility(isVisible ? VISIBLE : INVISIBLE);
    }

    public void setBoostMemorySizeVisible(boolean isVisible) {
        mMainScanBottomSheetBoostMemorySizeTv.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setBoostIconsVisible(boolean isVisible) {
        mMainScanBottomSheetBoostIconsLl.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setBoostMemorySizeRightVisible(boolean isVisible) {
        mMainScanBottomSheetBoostMemorySizeTvRight.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setBoostIconsRightVisible(boolean isVisible) {
        mMainScanBottomSheetBoostIconsLlRight.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setNotificationManagerVisible(boolean isVisible) {
        mMainScanBottomNotificationManager.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setBoostMemorySizeTv(String boostMemorySizeTv) {
        mMainScanBottomSheetBoostMemorySizeTv.setText(boostMemorySizeTv);
    }

    public void setBoostMemorySizeTvRight(String boostMemorySizeTv) {
        mMainScanBottomSheetBoostMemorySizeTvRight.setText(boostMemorySizeTv);
    }

    public void setWifiContentTv(String wifiContentTv) {
        mMainBottomSheetWifiContentTv.setText(wifiContentTv);
    }

    /**
     * Parses the formatted value as a float and hands it, with the unit, the view, 2000 and 0, to
     * AnimatorUtils.animateNumber. The animator is kept so that cancelAnimations can stop it.
     */
    public void animateMemorySize(StorageUtils.FormattedSize formattedSize) {
        boostAnimator = AnimatorUtils
                .animateNumber(mMainScanBottomSheetBoostMemorySizeTv, Float.parseFloat(formattedSize.value), formattedSize.unit, 2000, 0);
        boostAnimator.start();
    }

    public void animateMemorySizeRight(StorageUtils.FormattedSize formattedSize) {
        boostAnimatorRight = AnimatorUtils.animateNumber(mMainScanBottomSheetBoostMemorySizeTvRight, Float.parseFloat(formattedSize.value),
                formattedSize.unit, 2000, 0);
        boostAnimatorRight.start();
    }

    /**
     * Stops only the animators last stored for each side. Any earlier animators replaced in those
     * fields are not reached here.
     */
    public void cancelAnimations() {
        AnimatorUtils.cancelAnimator(boostAnimator);
        AnimatorUtils.cancelAnimator(boostAnimatorRight);
    }
}
