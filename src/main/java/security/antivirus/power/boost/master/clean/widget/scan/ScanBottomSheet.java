/*
 * Hosts a bottom sheet laid out in XML and keeps typed references to its rows, badges and text
 * views. When inflation finishes, onFinishInflate calls initViews, which fills every @BindView
 * field through ButterKnife and then hides the down arrow. setArrowDownAlpha and
 * setBoostMemorySizeTv then work on those bound fields. Because of this, they need an instance
 * inflated from a layout that contains every listed id.
 */
package security.antivirus.power.boost.master.clean.widget.scan;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.widget.bgabadge.BGABadgeLinearLayout;

public class ScanBottomSheet extends LinearLayout {


    /**
     * Set fully transparent right after binding. Only setArrowDownAlpha changes its opacity
     * afterwards.
     */
    @BindView(R.id.main_scan_bottom_sheet_arrow_down_iv)
    ImageView mArrowDownIv;

    @BindView(R.id.main_scan_bottom_sheet_memory_boost)
    RelativeLayout mMainScanBottomSheetMemoryBoost;

    @BindView(R.id.main_scan_bottom_sheet_boost_memory_size_tv)
    TextView mMainScanBottomSheetBoostMemorySizeTv;

    @BindView(R.id.main_scan_bottom_sheet_deep_scan)
    RelativeLayout mMainScanBottomSheetDeepScan;

    @BindView(R.id.applock_contain_relayout)
    RelativeLayout mMainBottomTopApplock;

    @BindView(R.id.main_scan_bottom_sheet_app_lock_layout)
    ImageView mMainScanBottomSheetAppLockLayout;

    @BindView(R.id.main_scan_bottom_sheet_app_lock_notice_iv)
    ImageView mMainScanBottomSheetAppLockNoticeIv;

    @BindView(R.id.main_scan_bottom_sheet_app_lock_notice_layout)
    BGABadgeLinearLayout mMainScanBottomSheetAppLockNoticeLayout;

    @BindView(R.id.main_bottom_sheet_battery)
    RelativeLayout mMainBottomSheetListBattery;

    @BindView(R.id.main_scan_bottom_notification_manager)
    RelativeLayout mMainScanBottomNotificationManager;

    @BindView(R.id.main_scan_bottom_message_security)
    RelativeLayout mMainScanBottomMessageSecurity;

    @BindView(R.id.main_scan_bottom_sheet_message_security_notice_tv)
    TextView mMainScanBottomSheetMessageSecurityNoticeTv;

    @BindView(R.id.main_scan_bottom_sheet_message_security_notice_layout)
    BGABadgeLinearLayout mMainScanBottomSheetMessageSecurityNoticeLayout;

    @BindView(R.id.main_scan_bottom_sheet_safe_browser_notice_tv)
    TextView mMainScanBottomSheetSafeBrowserNoticeTv;


    /**
     * onFinishInflate runs only when the view is inflated from XML, so an instance built with this
     * constructor never reaches initViews and its bound fields stay null.
     */
    public ScanBottomSheet(Context context) {
        super(context);
    }

    public ScanBottomSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(11)
    public ScanBottomSheet(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

    }

    private void initViews() {
        // Passes this view as both the target and the search root, so each id is looked up among
        // this sheet's own descendants. The returned Unbinder is not kept.
        ButterKnife.bind(this);
        // The arrow starts invisible until a caller raises its alpha.
        mArrowDownIv.setAlpha(0.0f);
    }



    /**
     * The value goes straight to ImageView.setAlpha: 0 is invisible and 1 is fully opaque.
     */
    public void setArrowDownAlpha(float alpha) {
        mArrowDownIv.setAlpha(alpha);
    }

    /**
     * Replaces the text as given, with no formatting or unit added here.
     */
    public void setBoostMemorySizeTv(String sizeStr) {
        mMainScanBottomSheetBoostMemorySizeTv.setText(sizeStr);
    }

}
