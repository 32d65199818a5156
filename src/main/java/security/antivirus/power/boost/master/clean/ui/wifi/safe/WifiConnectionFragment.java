/*
 * Shows the current Wi-Fi connection state and the entry points to the detection, speed-test and
 * boost screens; all displayed values are pushed in by a WifiSafeContract.Presenter through the
 * View2 setters. The fragment observes the shared WifiStateReceiver from onCreate to onDestroy and
 * forwards each connect or disconnect to the presenter. The presenter is started in onResume and
 * stopped in onPause and again in onDestroy, so setPresenter must be called before the fragment
 * first resumes. setWarningVisible switches the three action areas between clickable and disabled
 * looks, and showCheckTimeout pulses the circle.
 */
package security.antivirus.power.boost.master.clean.ui.wifi.safe;

import android.animation.AnimatorSet;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Observable;
import java.util.Observer;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseFragment;
import security.antivirus.power.boost.master.clean.data.model.ConnectableItem;
import security.antivirus.power.boost.master.clean.receiver.WifiStateReceiver;
import security.antivirus.power.boost.master.clean.ui.wifi.boost.WifiBoostActivity;
import security.antivirus.power.boost.master.clean.util.AnimatorUtils;
import security.antivirus.power.boost.master.clean.util.AppIconLoader;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;
import security.antivirus.power.boost.master.clean.widget.device.AutoResizeTextView;

public class WifiConnectionFragment extends BaseFragment implements Observer, WifiSafeContract.View2 {
    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.wifi_circle_bg_layout)
    FrameLayout mCircleLayout;
    @BindView(R.id.wifi_title_no_connection_layout)
    RelativeLayout mTitleNoConnectionLayout;
    @BindView(R.id.wifi_title_no_connection_img)
    ImageView mTitleNoConnectionImg;
    @BindView(R.id.wifi_title_no_connection_tv)
    AutoResizeTextView mTitleNoConnectionTv;
    @BindView(R.id.wifi_open_tv)
    TextView mOpenTv;
    @BindView(R.id.wifi_title_connection_layout)
    RelativeLayout mTitleConnectionLayout;
    @BindView(R.id.wifi_title_connection_tv)
    AutoResizeTextView mTitleConnectionTv;
    @BindView(R.id.wifi_title_sub_connection_tv)
    AutoResizeTextView mTitleSubConnectionTv;
    @BindView(R.id.wifi_description_layout)
    RelativeLayout mDescriptionLayout;
    @BindView(R.id.wifi_device_tv)
    TextView mDeviceTv;
    @BindView(R.id.wifi_speed_upload_tv)
    TextView mUpLoadTv;
    @BindView(R.id.wifi_speed_download_tv)
    TextView mDownLoadTv;
    @BindView(R.id.wifi_speed_test_layout)
    RelativeLayout mSpeedTestLayout;
    @BindView(R.id.wifi_speed_test_img)
    ImageView mSpeedTestImg;
    @BindView(R.id.wifi_speed_test_tv)
    TextView mSpeedTestTv;
    @BindView(R.id.wifi_boost_layout)
    RelativeLayout mBoostLayout;
    @BindView(R.id.wifi_boost_img)
    ImageView mBoostImg;
    @BindView(R.id.wifi_boost_tv)
    TextView mBoostTv;

    /**
     * Never null once set, because setPresenter rejects null through Guava's checkNotNull with a
     * NullPointerException. Every lifecycle and observer callback dereferences it.
     */
    private WifiSafeContract.Presenter presenter;
    private AnimatorSet circleAnimator;

    public static WifiConnectionFragment newInstance() {
        return new WifiConnectionFragment();
    }

    @Override
    public void setPresenter(WifiSafeContract.Presenter presenter) {
        this.presenter = com.google.common.base.Preconditions.checkNotNull(presenter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wifi_connection_fragment;
    }

    @Override
    protected void initViews(View view) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate rather than onResume keeps connection updates flowing to the
        // presenter while the fragment is paused.
        WifiStateReceiver.getInstance(getContext()).addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleanup cancels the pulse, stops the presenter, then removes this observer.
        // java.util.Observable holds its observers strongly, so without deleteObserver the
        // receiver instance would keep this destroyed fragment and still call update on it.
        AnimatorUtils.cancel(circleAnimator);
        presenter.stop();
        WifiStateReceiver.getInstance(getContext()).deleteObserver(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stop();
    }

    private void initToolbar() {
        mToolbar.setTitle(getString(R.string.wifi_security));
        // A transparent toolbar lets the activity's root background show through. Making it the
        // support action bar is what lets the hosting activity's options menu and up arrow appear
        // in it.
        mToolbar.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void setSsid(String ssid) {
        mTitleSubConnectionTv.setText(ssid);
    }

    @Override
    public void setSignalLevel(int signalLevel) {
        // The number is formatted as a string into the wifi_scan_wifi_devices_num resource and
        // shown in mDeviceTv.
        mDeviceTv.setText(getString(R.string.wifi_scan_wifi_devices_num, String.valueOf(signalLevel)));
    }

    @Override
    public void setNetworkName(String networkName) {
        // The network name is shown in mUpLoadTv, and setSecurityType below writes into
        // mDownLoadTv.
        mUpLoadTv.setText(networkName);
    }

    @Override
    public void setSecurityType(String securityType) {
        mDownLoadTv.setText(securityType);
    }

    @Override
    public void setConnected(boolean isConnected) {
        // true shows both the connected title and the description block; false hides them with
        // GONE so they take no space.
        mTitleConnectionLayout.setVisibility(isConnected ? View.VISIBLE : View.GONE);
        mDescriptionLayout.setVisibility(isConnected ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setScanning(boolean isScanning) {
        // The open-Wi-Fi button and the no-connection title move together: both show while
        // scanning is true, and both are GONE otherwise.
        mOpenTv.setVisibility(isScanning ? View.VISIBLE : View.GONE);
        mTitleNoConnectionLayout.setVisibility(isScanning ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setWarningVisible(boolean enable) {
        // With enable false, the circle and both action areas stop taking clicks and show the
        // disabled icons with common_forty_nine_white text; true restores the selectors and white
        // text. Only clickability and looks change, not visibility.
        mCircleLayout.setClickable(enable);
        mSpeedTestImg.setImageDrawable(ContextCompat.getDrawable(getContext(), enable ?
                R.drawable.wifi_speed_selector : R.mipmap.wifi_speed_disable_click));
        mSpeedTestTv.setTextColor(enable ? ContextCompat.getColor(getContext(), R.color.common_white_color) :
                ContextCompat.getColor(getContext(), R.color.common_forty_nine_white));
        mSpeedTestLayout.setClickable(enable);
        mBoostImg.setImageDrawable(ContextCompat.getDrawable(getContext(), enable ?
                R.drawable.wifi_boost_selector : R.mipmap.wifi_boost_disable_click));
        mBoostTv.setTextColor(enable ? ContextCompat.getColor(getContext(), R.color.common_white_color) :
                ContextCompat.getColor(getContext(), R.color.common_forty_nine_white));
        mBoostLayout.setClickable(enable);
    }

    @OnClick(R.id.wifi_open_tv)
    public void clickOpenWifi() {
        AppIconLoader.openWifiSettings(getContext());
    }

    @OnClick(R.id.wifi_circle_bg_layout)
    public void clickCircle() {
        AnalyticsTracker.getUmeng().trackEvent("wifi_homepage_click_detection");
        // Passing false stores EXTRA_LAUNCHER as false, so finishing WifiSafeActivity comes back
        // here instead of also starting MainActivity.
        WifiSafeActivity.start(getContext(), false);
    }

    @OnClick(R.id.wifi_speed_test_layout)
    public void clickSpeed() {
        AnalyticsTracker.getUmeng().trackEvent("wifi_homepage_click_speed");
        WifiSpeedActivity.start(getContext());
    }

    @OnClick(R.id.wifi_boost_layout)
    public void clickBoost() {
        AnalyticsTracker.getUmeng().trackEvent("wifi_homepage_click_boost");
        WifiBoostActivity.start(getContext());
    }

    @Override
    public void showCheckTimeout() {
        // The animator is kept so onDestroy can hand it to AnimatorUtils.cancel. It stays null until
        // this runs, and a later call (after a resume or a reconnect) cancels the one before.
        AnimatorUtils.cancel(circleAnimator);
        circleAnimator = AnimatorUtils.pulse(mCircleLayout, 300);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof WifiStateReceiver) {
            // Expects arg to be a ConnectableItem. A notification from the receiver that carries
            // another argument type would throw ClassCastException here.
            ConnectableItem info = (ConnectableItem) arg;
            // A disconnect goes to onDisconnected and any connected state goes to onRelease.
            // Updates from other Observables are ignored.
            if (!info.isConnect()) {
                presenter.onDisconnected();
            } else {
                presenter.onRelease();
            }
        }
    }
}
