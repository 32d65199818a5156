/*
 * Displays a stepwise Wi‑Fi check as the callbacks of WifiSpeedContract.View2 arrive. Each pair of
 * check callbacks fills one of six row views, and the first callback of each pair from row two
 * onward slides the list up one row. Separate callbacks drive pulse animations, a cross-fade on
 * finish, a slide from the scanning panel to a speed dashboard, and the final hand-off to
 * WifiResultActivity. The fragment also observes WifiStateReceiver and reports a lost connection
 * to the presenter. setPresenter must run before onResume, because onResume calls start() on the
 * presenter; onDestroy cancels the presenter, releases the animators and stops observing.
 */
package security.antivirus.power.boost.master.clean.ui.wifi.safe;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseFragment;
import security.antivirus.power.boost.master.clean.data.event.SizeModel;
import security.antivirus.power.boost.master.clean.data.model.ConnectableItem;
import security.antivirus.power.boost.master.clean.data.wifisource.model.WifiCheckResult;
import security.antivirus.power.boost.master.clean.data.wifisource.model.WifiResultInfo;
import security.antivirus.power.boost.master.clean.data.wifisource.utils.WifiSpeedFormatter;
import security.antivirus.power.boost.master.clean.endpage.EndViewCallback;
import security.antivirus.power.boost.master.clean.receiver.WifiStateReceiver;
import security.antivirus.power.boost.master.clean.ui.wifi.result.WifiResultActivity;
import security.antivirus.power.boost.master.clean.util.AnimatorUtils;
import security.antivirus.power.boost.master.clean.util.DensityUtil;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;
import security.antivirus.power.boost.master.clean.util.bus.EventBus;
import security.antivirus.power.boost.master.clean.widget.SpinKitView;
import security.antivirus.power.boost.master.clean.widget.dashboard.DashboardView;

/**
 * Desc:wifi安全检测界面
 */
public class WifiSafeFragment extends BaseFragment implements Observer, WifiSpeedContract.View2 {

    /**
     * Pulse animators created in initViews and released in onDestroy; they are started or ended by
     * the loading, reset and no-connection callbacks.
     */
    private ObjectAnimator iconAnimator, securityAnimator, speedAnimator;
    /**
     * Non-null once setPresenter has run; the lifecycle methods and update() call it without a
     * null check.
     */
    private WifiSpeedContract.Presenter presenter;


    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.wifi_safe_name_tv)
    TextView mNameTv;
    @BindView(R.id.wifi_safe_scanning_layout)
    RelativeLayout mScanningLayout;
    @BindView(R.id.wifi_safe_circle_sv)
    SpinKitView mCircleSv;
    @BindView(R.id.wifi_safe_icon_img)
    ImageView mIconImg;
    @BindView(R.id.wifi_security_img)
    ImageView mSecurityImg;
    @BindView(R.id.wifi_security_finish_img)
    ImageView mSecurityFinishImg;
    @BindView(R.id.wifi_security_tv)
    TextView mSecurityTv;
    @BindView(R.id.wifi_safe_speed_dashboard_view)
    DashboardView mDashboardView;
    @BindView(R.id.wifi_speed_img)
    ImageView mSpeedImg;
    @BindView(R.id.wifi_speed_kb_tv)
    TextView mSpeedKbTv;
    @BindView(R.id.wifi_speed_tv)
    TextView mSpeedTv;

    /**
     * Holds the six result rows; its translationY is stepped in whole row heights so the rows
     * currently being checked stay in view.
     */
    @BindView(R.id.wifi_safe_list_layout)
    LinearLayout mListLayout;
    @BindView(R.id.wifi_safe_item_one_view)
    View mItemOneView;
    @BindView(R.id.wifi_safe_item_two_view)
    View mItemTwoView;
    @BindView(R.id.wifi_safe_item_three_view)
    View mItemThreeView;
    @BindView(R.id.wifi_safe_item_four_view)
    View mItemFourView;
    @BindView(R.id.wifi_safe_item_five_view)
    View mItemFiveView;
    @BindView(R.id.wifi_safe_item_six_view)
    View mItemSixView;

    /**
     * Pixel height of one row, and the unit for every list offset below.
     */
    private int itemHeight;
    /**
     * Distance used by showNoConnection to move the scanning panel fully off-screen and the
     * dashboard fully on-screen.
     */
    private int screenHeight;


    public static WifiSafeFragment newInstance() {
        return new WifiSafeFragment();
    }


    @Override
    public void setPresenter(WifiSpeedContract.Presenter presenter) {
        // Guava's checkNotNull throws NullPointerException here, so a missing presenter fails at
        // wiring time rather than inside a later callback.
        this.presenter = com.google.common.base.Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with deleteObserver in onDestroy; until then update() may be called with receiver
        // state changes.
        WifiStateReceiver.getInstance(getContext()).addObserver(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wifi_safe_fragment;
    }

    @Override
    protected void initViews(View view) {
        iconAnimator = AnimatorUtils.createPulseAnimator(mIconImg, 2);
        securityAnimator = AnimatorUtils.createPulseAnimator(mSecurityImg, 2);
        speedAnimator = AnimatorUtils.createPulseAnimator(mSpeedImg, 2);
        // getDimension returns float pixels; the cast truncates any fraction.
        itemHeight = (int) getResources().getDimension(R.dimen.wifi_security_item_height);

        //初始化列表偏移
        mListLayout.setTranslationY(itemHeight * 2);
        screenHeight = DensityUtil.getScreenHeight(getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // start and stop are paired with resume and pause, so checks only run while the page is in
        // the foreground.
        presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending presenter work is cancelled before the animators and observer are torn down.
        presenter.cancelAll();
        AnimatorUtils.release((Animator) iconAnimator);
        AnimatorUtils.release((Animator) securityAnimator);
        AnimatorUtils.release((Animator) speedAnimator);
        WifiStateReceiver.getInstance(getContext()).deleteObserver(this);
    }

    /**
     * Each row is bound twice, once when its check starts and once with the next result; bindItem
     * shows the icon only when the result reports finished.
     */
    @Override
    public void showConnectivityCheck(WifiCheckResult event) {
        bindItem(mItemOneView, event);

    }

    @Override
    public void showConnectionResult(WifiCheckResult event) {
        bindItem(mItemOneView, event);
    }

    @Override
    public void showCaptivePortalCheck(WifiCheckResult event) {
        // The list starts two rows low and each new row moves it up by one itemHeight: 2h→h, h→0,
        // 0→-h, -h→-2h, -2h→-3h. With itemHeight 60 px, it goes from 120 px down to 180 px up over
        // the five moves, each lasting 350 ms.
        AnimatorUtils.translateListY(mListLayout, itemHeight * 2, itemHeight, 350L).start();
        bindItem(mItemTwoView, event);
    }

    @Override
    public void showInternetCheck(WifiCheckResult event) {
        bindItem(mItemTwoView, event);
    }

    @Override
    public void showDnsCheck(WifiCheckResult event) {
        AnimatorUtils.translateListY(mListLayout, itemHeight, 0, 350L).start();
        bindItem(mItemThreeView, event);
    }

    @Override
    public void showSecurityCheck(WifiCheckResult event) {
        bindItem(mItemThreeView, event);
    }

    @Override
    public void showGatewayCheck(WifiCheckResult event) {
        AnimatorUtils.translateListY(mListLayout, 0, -itemHeight, 350L).start();
        bindItem(mItemFourView, event);
    }

    @Override
    public void showPortCheck(WifiCheckResult event) {
        bindItem(mItemFourView, event);
    }

    @Override
    public void showSignalCheck(WifiCheckResult event) {
        AnimatorUtils.translateListY(mListLayout, -itemHeight, -itemHeight * 2, 350L).start();
        bindItem(mItemFiveView, event);
    }

    @Override
    public void showEncryptionCheck(WifiCheckResult event) {
        bindItem(mItemFiveView, event);
    }

    @Override
    public void showDhcpCheck(WifiCheckResult event) {
        AnimatorUtils.translateListY(mListLayout, -itemHeight * 2, -itemHeight * 3, 350L).start();
        bindItem(mItemSixView, event);
    }

    @Override
    public void showSpeedCheck(WifiCheckResult event) {
        bindItem(mItemSixView, event);
    }

    /**
     * 显示检测结果
     */
    @Override
    public void showResult(String safeString, String speedString, List<String> leakList) {
        // The host activity is finished before the result screen starts, so back navigation from
        // the result does not return to this scan screen.
        getActivity().finish();
        // The safety string is stored in the ssid slot of the result info.
        WifiResultInfo info = new WifiResultInfo.Builder().setSsid(safeString)
                .setSpeed(speedString)
                .setItems(leakList)
                .build();
        WifiResultActivity.start(getContext(), info);
    }

    @Override
    public void showSpeedProgress(double speed) {
        // Calls onRetry on the presenter and logs two analytics events. The host activity must
        // implement EndViewCallback, or the cast throws ClassCastException. The speed is truncated
        // to int before formatting, so 512.9 becomes 512.
        presenter.onRetry();
        AnalyticsTracker.getUmeng().trackEvent("wifi_scan_end_show");
        AnalyticsTracker.getAppsFlyer().trackEvent("WiFi扫描结束页展示");
        ((EndViewCallback) getActivity()).showMessage(WifiSpeedFormatter.formatSpeed(getContext(), (int) speed));
    }

    @Override
    public void showSpeedFinished() {
        SizeModel sizeModel = new SizeModel();
        // Posts a SizeModel carrying 3 to the app event bus for its subscribers.
        sizeModel.setSize(3);
        EventBus.getInstance().post(sizeModel);

    }

    /**
     * Assumes the host is a WifiSafeActivity; any other host throws ClassCastException on the
     * cast.
     */
    @Override
    public void showRiskBackground() {
        ((WifiSafeActivity) getActivity()).setLayoutBackground(R.drawable.common_wifi_risk_bg);
        ((WifiSafeActivity) getActivity()).setStatusBarColor(R.color.common_wifi_risk_linear_end_color);
    }

    /**
     * 显示WiFi名称
     *
     * @param ssid SSID
     */
    @Override
    public void showSsid(String ssid) {
        // A null or empty SSID shows the not-connected string instead.
        if (!TextUtils.isEmpty(ssid)) {
            mNameTv.setText(ssid);
        } else {
            mNameTv.setText(R.string.wifi_safe_wifi_no_connected);
        }
    }

    @Override
    public void showLoading() {
        iconAnimator.start();
    }

    @Override
    public void stopLoading() {
        // end() jumps the pulse to its final values instead of leaving it mid-frame.
        iconAnimator.end();
    }

    @Override
    public void resetView() {
        securityAnimator.start();
    }

    @Override
    public void hideLoading() {
        // Swaps the pulsing security icon for the finished icon.
        AnimatorUtils.crossFade(mSecurityImg, mSecurityFinishImg);
    }

    @Override
    public void showNoConnection() {
        // The scanning panel slides up by one screen height while the dashboard slides in from one
        // screen height below, both over 500 ms; then the speed icon starts pulsing.
        AnimatorUtils.translateY(mScanningLayout, 0.0F, -screenHeight, 500L).start();
        AnimatorUtils.translateY(mDashboardView, screenHeight, 0.0F, 500L).start();
        speedAnimator.start();
    }

    @Override
    public void showSpeedValue(double speed) {
        // The dashboard and label both receive the speed truncated to int.
        mDashboardView.setVelocity((int) speed);
        mSpeedKbTv.setText(WifiSpeedFormatter.formatSpeed(getContext(), (int) speed));
        AnimatorUtils.crossFade(mSpeedImg, mSpeedKbTv);
    }

    @Override
    public void setScanning(boolean scanning) {
        // While scanning, the spinner shows and the label is full white; otherwise the spinner is
        // gone and the label uses the dimmer colour.
        mCircleSv.setVisibility(scanning ? View.VISIBLE : View.GONE);
        mSecurityTv.setTextColor(scanning ? ContextCompat.getColor(getContext(), R.color.common_white_color) : ContextCompat.getColor(getContext(), R.color.common_sixty_white));

    }

    @Override
    public void setResultVisible(boolean visible) {
        // Visibility of the dashboard, the label colour and the active or inactive speed icon all
        // switch together.
        mDashboardView.setVisibility(visible ? View.VISIBLE : View.GONE);
        mSpeedTv.setTextColor(visible ? ContextCompat.getColor(getContext(), R.color.common_white_color) : ContextCompat.getColor(getContext(), R.color.common_sixty_white));
        mSpeedImg.setImageResource(visible ? R.mipmap.wifi_speed_test_active : R.mipmap.wifi_speed_test_un_active);
    }


    @Override
    public void update(Observable observable, Object o) {
        // Only receiver notifications are handled. The argument must be a ConnectableItem, and
        // only a disconnect reaches the presenter; reconnecting does nothing here.
        if (observable instanceof WifiStateReceiver) {
            boolean connect = ((ConnectableItem) o).isConnect();
            if (!connect) {
                presenter.onNoConnection();
            }

        }
    }

    /**
     * Every row layout reuses the same child ids, so lookups are scoped to the given row. The text
     * is updated on every call, while the progress bar is hidden and the safe or alert icon shown
     * only once the result reports finished.
     */
    private void bindItem(View itemView, WifiCheckResult result) {
        ImageView iconView = (ImageView) ButterKnife.findById(itemView, R.id.wifi_safe_img);
        TextView textView = (TextView) ButterKnife.findById(itemView, R.id.wifi_safe_tv);
        ProgressBar progressBar = (ProgressBar) ButterKnife.findById(itemView, R.id.wifi_safe_pb);

        textView.setText(result.getResultText());
        if (result.isFinished()) {

            if (result.isSafe()) {
                iconView.setImageResource(R.mipmap.wifi_security_completed);

            } else {
                iconView.setImageResource(R.mipmap.wifi_security_alert);
            }

            progressBar.setVisibility(View.GONE);
            iconView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Installs the bound toolbar as the activity's action bar; the host must be an
     * AppCompatActivity.
     */
    private void setupToolbar() {
        mToolbar.setTitle(getString(R.string.wifi_scan));
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The toolbar's up arrow routes to the activity's normal back handling.
        mToolbar.setNavigationOnClickListener(view -> onBackClicked(view));

    }

    private void onBackClicked(View view) {
        getActivity().onBackPressed();
    }

}
