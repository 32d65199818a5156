/*
 * ButterKnife binding for the safe-result popup. It finds seven views in the inflated layout and
 * assigns them to the popup's fields. It wires debounced clicks on the settings icon to
 * showSettingLinearLayout and on the retract area to removeSafeWindow. unbind clears the fields,
 * detaches both listeners and drops the target, and it may run only once.
 */
package security.antivirus.power.boost.master.clean.ui.wifi.autoscan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;

import security.antivirus.power.boost.master.clean.R;

public class WifiAutoScanSafeView_ViewBinding<T extends WifiAutoScanSafeView> implements Unbinder
{
    protected T target;
    /**
     * Both clickable views are held so unbind can remove each listener from the exact view it was
     * set on.
     */
    private View view2131297560;
    private View view2131297559;

    public WifiAutoScanSafeView_ViewBinding(final T target, View source)
    {
        this.target = target;
        View view;
        // findRequiredView throws with this description if the layout lacks the id, so the layout
        // must contain every view looked up here.
        view = Utils.findRequiredView(source, R.id.wifi_auto_scan_settings_im, "field 'mWifiAutoScanSettingsIm' and method 'showSettingLinearLayout'");
        target.mWifiAutoScanSettingsIm = Utils.castView(view, R.id.wifi_auto_scan_settings_im, "field 'mWifiAutoScanSettingsIm'", ImageView.class);
        view2131297560 = view;
        // Debounced, so a rapid second tap does not immediately toggle the settings panel back.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.showSettingLinearLayout();
            }
        });

        // The switch gets no click binding here; its listener comes from setSwitchListener.
        target.mWifiAutoScanStatusSc = Utils.findRequiredViewAsType(source, R.id.wifi_auto_scan_status_sc, "field 'mWifiAutoScanStatusSc'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.wifi_auto_scan_retracting_rl, "field 'mWifiAutoScanRetractingRl' and method 'removeSafeWindow'");
        target.mWifiAutoScanRetractingRl = Utils.castView(view, R.id.wifi_auto_scan_retracting_rl, "field 'mWifiAutoScanRetractingRl'", RelativeLayout.class);
        view2131297559 = view;
        // Routes to removeSafeWindow, which runs the full hide path rather than only dismiss.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.removeSafeWindow();
            }
        });

        target.mWifiAutoSettingsLl = Utils.findRequiredViewAsType(source, R.id.wifi_auto_settings_ll, "field 'mWifiAutoSettingsLl'", LinearLayout.class);
        target.mApplockServiceAdContainRlyt = Utils.findRequiredViewAsType(source, R.id.applock_service_ad_contain_rlyt, "field 'mApplockServiceAdContainRlyt'", RelativeLayout.class);
        target.mAdPsItem = Utils.findRequiredViewAsType(source, R.id.applock_service_ad_ps_llyt, "field 'mAdPsItem'", LinearLayout.class);
        target.mWifiAutoScanResult = Utils.findRequiredViewAsType(source, R.id.wifi_auto_scan_result, "field 'mWifiAutoScanResult'", TextView.class);
    }

    @Override
    public void unbind()
    {
        T target = this.target;
        if(target == null)
        {
            // Guards against a second unbind, after which the stored view references are already
            // null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mWifiAutoScanSettingsIm = null;
        target.mWifiAutoScanStatusSc = null;
        target.mWifiAutoScanRetractingRl = null;
        target.mWifiAutoSettingsLl = null;
        target.mApplockServiceAdContainRlyt = null;
        target.mAdPsItem = null;
        target.mWifiAutoScanResult = null;
        view2131297560.setOnClickListener(null);
        view2131297560 = null;
        view2131297559.setOnClickListener(null);
        view2131297559 = null;
    }
}
