/*
 * Error variant of the auto-scan popup. It shows a given message with fixed advice text, and on
 * tap it either closes or opens the system Wi-Fi settings and then closes. Closing only reports
 * this window to the dismiss listener and leaves the view itself untouched. Views and click
 * handlers are attached through the ButterKnife binding class when the base constructor calls
 * createView.
 */
package security.antivirus.power.boost.master.clean.ui.wifi.autoscan;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.util.AppIconLoader;

public class WifiAutoScanError extends WifiAutoScanWindow
{
    private View rootView;
    private WifiAutoScanListeners.OnWindowDismissListener dismissListener;
    @BindView(R.id.wifi_auto_scan_error_advice_tv)
    TextView mWifiAutoScanErrorAdviceTv;
    @BindView(R.id.wifi_auto_scan_error_go_tv)
    TextView mWifiAutoScanErrorGoTv;
    @BindView(R.id.wifi_auto_scan_error_info_tv)
    TextView mWifiAutoScanErrorInfoTv;
    @BindView(R.id.wifi_auto_scan_retracting_rl)
    RelativeLayout mWifiAutoScanRetractingRl;

    /**
     * The base constructor has already run createView by the time this assignment runs, so no
     * listener exists during inflation.
     */
    public WifiAutoScanError(WifiAutoScanListeners.OnWindowDismissListener listener)
    {
        dismissListener = listener;
    }

    @Override
    public View getView()
    {
        return rootView;
    }

    @Override
    void createView()
    {
        // Inflated without a parent, so nothing displays it until the view from getView() is added
        // to a container.
        rootView = inflater.inflate(R.layout.wifi_auto_scan_window_view_error, null);
        ButterKnife.bind(this, rootView);
    }

    @OnClick(2131297559)
    public void removeSafeWindow()
    {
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

    @OnClick(2131297556)
    public void moveToWifiSetting()
    {
        AppIconLoader.openWifiSettings(DroidApplication.getAppContext());
        // The settings screen is opened with the application context before the popup reports its
        // dismissal.
        dismiss();
    }

    /**
     * Relies on createView having bound the text views. The message is shown as given, and the
     * advice line is always the same string resource.
     */
    public void showError(String msg)
    {
        mWifiAutoScanErrorInfoTv.setText(msg);
        mWifiAutoScanErrorAdviceTv.setText(DroidApplication.getContext().getString(R.string.wifi_result_select_wifi));
    }
}
