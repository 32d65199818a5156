/*
 * Result popup for a scan that found no problem, optionally carrying a native ad. After
 * construction, initAds starts loading the ad, and show fills in the result text and switch state.
 * If the ad is ready then, or loads later, it is displayed and the window stays open; otherwise a
 * delayed message closes the window after three seconds. The close tap, the timeout and an ad
 * click all go through hide, which clears pending messages, destroys the ad manager and reports to
 * the dismiss listener.
 */
package security.antivirus.power.boost.master.clean.ui.wifi.autoscan;

import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.screenlocklibrary.ad.loader.NativeAdManager;
import com.screenlocklibrary.ad.manager.AdManager;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.ad.LockAdSource;
import security.antivirus.power.boost.master.clean.data.ad.LockAdSourceImpl;
import security.antivirus.power.boost.master.clean.data.configsource.ConfigSource;
import security.antivirus.power.boost.master.clean.data.configsource.ConfigSourceImpl;
import security.antivirus.power.boost.master.clean.data.wifisource.WifiBoostContract;
import security.antivirus.power.boost.master.clean.data.wifisource.WifiScanRepositoryImpl;
import security.antivirus.power.boost.master.clean.util.Logger;
import security.antivirus.power.boost.master.clean.util.MessageHandlers;

public class WifiAutoScanSafeView extends WifiAutoScanWindow implements AdManager.Listener, MessageHandlers.MessageCallback
{
    private WifiAutoScanListeners.OnWindowDismissListener dismissListener;
    private NativeAdManager adManager;
    @BindView(R.id.applock_service_ad_ps_llyt)
    LinearLayout mAdPsItem;
    @BindView(R.id.applock_service_ad_contain_rlyt)
    RelativeLayout mApplockServiceAdContainRlyt;
    /**
     * True between show and hide. showAd does nothing while it is false, so an ad that finishes
     * loading before show or after hide is not attached.
     */
    private boolean prepared;
    @BindView(R.id.wifi_auto_scan_result)
    TextView mWifiAutoScanResult;
    @BindView(R.id.wifi_auto_scan_retracting_rl)
    RelativeLayout mWifiAutoScanRetractingRl;
    @BindView(R.id.wifi_auto_scan_settings_im)
    ImageView mWifiAutoScanSettingsIm;
    @BindView(R.id.wifi_auto_scan_status_sc)
    SwitchButton mWifiAutoScanStatusSc;
    @BindView(R.id.wifi_auto_settings_ll)
    LinearLayout mWifiAutoSettingsLl;
    /**
     * Created in createView with this view as its callback, so delayed messages arrive in
     * handleMessage.
     */
    private MessageHandlers.MessageHandler handler;
    private View rootView;
    private LockAdSource adRepository;
    private ConfigSource configSource;
    private WifiBoostContract wifiSource;

    /**
     * The handler, data sources and views already exist here, because the base constructor ran
     * createView before this body.
     */
    public WifiAutoScanSafeView(WifiAutoScanListeners.OnWindowDismissListener listener)
    {
        dismissListener = listener;
    }

    @Override
    void createView()
    {
        Logger.log("WifiAutoScanSafeView", "System.currentTimeMillis():" + System.currentTimeMillis());
        handler = new MessageHandlers.MessageHandler(this);
        // These objects must be created in createView rather than in field initializers or the
        // constructor, because the base constructor calls createView before this class initialises
        // its own fields. Fields left without initializers keep what is assigned here.
        wifiSource = new WifiScanRepositoryImpl(DroidApplication.getAppContext());
        configSource = new ConfigSourceImpl(DroidApplication.getAppContext());
        adRepository = new LockAdSourceImpl(DroidApplication.getAppContext());
        rootView = inflater.inflate(R.layout.wifi_auto_scan_window_view_safty, null);
        ButterKnife.bind(this, rootView);
    }

    @Override
    public View getView()
    {
        return rootView;
    }

    /**
     * Switches the settings panel between visible and gone. A panel that is INVISIBLE counts as
     * not visible and becomes visible.
     */
    @OnClick(2131297560)
    public void showSettingLinearLayout()
    {
        if(mWifiAutoSettingsLl.getVisibility() == View.VISIBLE)
        {
            mWifiAutoSettingsLl.setVisibility(View.GONE);
        }
        else
        {
            mWifiAutoSettingsLl.setVisibility(View.VISIBLE);
        }

    }

    @OnClick(2131297559)
    public void removeSafeWindow()
    {
        hide();
    }

    /**
     * Replaces any earlier checked-change listener on the switch, which exists once createView has
     * bound it.
     */
    public void setSwitchListener(CompoundButton.OnCheckedChangeListener listener)
    {
        mWifiAutoScanStatusSc.setOnCheckedChangeListener(listener);
    }

    /**
     * Must run before show or hide, because both use adManager without a null check. The ids are
     * whatever the ad source returns for 12288.
     */
    public void initAds()
    {
        // Registers this view for ad callbacks: onAdLoaded shows the ad, onAdFailed hides the ad
        // area, and onAdClicked closes the window.
        adManager = NativeAdManager.create(DroidApplication.getAppContext(), adRepository.getNativeAdIds(12288));
        adManager.loadAd(this);
    }

    @Override
    public void show()
    {
        // Set before the ad check, so that showAd is allowed to attach the ad whether it is called
        // just below or later from onAdLoaded.
        prepared = true;
        Logger.log("WifiAutoScanSafeView", "mWifiAutoScanRetractingRl is prepare");
        mWifiAutoScanResult.setText(DroidApplication.getContext().getString(R.string.wifi_auto_scan_window_safty));
        // The switch is reset to wifiSource.isComplete() every time the window is shown.
        mWifiAutoScanStatusSc.setChecked(wifiSource.isComplete());
        if(adManager.isAdLoaded())
        {
            showAd();
        }
        else
        {
            Logger.log("WifiAutoScanSafeView", "mWifiAutoScanRetractingRl is Gone");

            // Without a ready ad the window closes itself after three seconds.
            handler.sendEmptyMessageDelayed(8192, 3000L);
        }
    }

    private void hide()
    {
        prepared = false;
        // Drops every pending message, including the delayed auto-close, so handleMessage cannot
        // call hide again after the ad manager is destroyed.
        handler.removeCallbacksAndMessages(null);
        adManager.destroy();
        dismiss();
    }

    @Override
    public void dismiss()
    {
        if(dismissListener != null)
        {
            dismissListener.onWindowDismiss(this);
        }

    }

    private void showAd()
    {
        if(prepared && adManager.isAdLoaded())
        {
            // The container is emptied before the ad is placed into it.
            mAdPsItem.removeAllViews();
            adManager.showAd(R.layout.applock_ad_item, mAdPsItem);
            mAdPsItem.setVisibility(View.VISIBLE);
            mApplockServiceAdContainRlyt.setVisibility(View.VISIBLE);
            mWifiAutoScanSettingsIm.setVisibility(View.VISIBLE);
            // The ad keeps the window open, so cancel the pending auto-close.
            handler.removeMessages(8192);
        }
    }

    @Override
    public void onAdShown()
    {
    }

    @Override
    public void onAdLoaded()
    {
        showAd();
    }

    @Override
    public void onAdFailed(String s)
    {
        // A failed load hides the ad area and the settings icon. Any auto-close already scheduled
        // by show stays in place, so the window still closes itself.
        mApplockServiceAdContainRlyt.setVisibility(View.GONE);
        mWifiAutoScanSettingsIm.setVisibility(View.GONE);
    }

    @Override
    public void onAdClosed()
    {
    }

    @Override
    public void onAdClicked()
    {
        hide();
    }

    @Override
    public void handleMessage(Message msg)
    {
        // Only message code 8192, the code that show schedules and showAd cancels, closes the
        // window. Other codes are ignored.
        if(msg.what == 8192)
        {
            hide();
        }

    }
}
