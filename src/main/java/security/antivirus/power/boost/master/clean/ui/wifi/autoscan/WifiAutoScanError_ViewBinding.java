/*
 * ButterKnife binding for the error popup. The constructor looks up four views in the inflated
 * layout and stores them in the popup's fields. It also attaches debounced click listeners that
 * call moveToWifiSetting and removeSafeWindow. unbind reverses all of this once, clearing the
 * fields and detaching both listeners so the views stop referring to the popup.
 */
package security.antivirus.power.boost.master.clean.ui.wifi.autoscan;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;

public class WifiAutoScanError_ViewBinding<T extends WifiAutoScanError> implements Unbinder
{
    protected T target;
    /**
     * Both clickable views are kept only so unbind can detach the listener from the same view it
     * was set on.
     */
    private View view2131297556;
    private View view2131297559;

    public WifiAutoScanError_ViewBinding(final T target, View source)
    {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type. The description string names the field in that error.
        target.mWifiAutoScanErrorInfoTv = Utils.findRequiredViewAsType(source, R.id.wifi_auto_scan_error_info_tv, "field 'mWifiAutoScanErrorInfoTv'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.wifi_auto_scan_error_go_tv, "field 'mWifiAutoScanErrorGoTv' and method 'moveToWifiSetting'");
        target.mWifiAutoScanErrorGoTv = Utils.castView(view, R.id.wifi_auto_scan_error_go_tv, "field 'mWifiAutoScanErrorGoTv'", TextView.class);
        view2131297556 = view;
        // DebouncingOnClickListener drops clicks that follow one another too quickly, so a fast
        // double tap opens the settings screen only once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.moveToWifiSetting();
            }
        });
        // The retract area is bound the same way as the go button, with removeSafeWindow as its
        // click target.
        view = Utils.findRequiredView(source, R.id.wifi_auto_scan_retracting_rl, "field 'mWifiAutoScanRetractingRl' and method 'removeSafeWindow'");
        target.mWifiAutoScanRetractingRl = Utils.castView(view, R.id.wifi_auto_scan_retracting_rl, "field 'mWifiAutoScanRetractingRl'", RelativeLayout.class);
        view2131297559 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.removeSafeWindow();
            }
        });

        target.mWifiAutoScanErrorAdviceTv = Utils.findRequiredViewAsType(source, R.id.wifi_auto_scan_error_advice_tv, "field 'mWifiAutoScanErrorAdviceTv'", TextView.class);
    }

    @Override
    public void unbind()
    {
        // A second call throws, because the first call sets target to null.
        T target = this.target;
        if(target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mWifiAutoScanErrorInfoTv = null;
        target.mWifiAutoScanErrorGoTv = null;
        target.mWifiAutoScanRetractingRl = null;
        target.mWifiAutoScanErrorAdviceTv = null;
        view2131297556.setOnClickListener(null);
        view2131297556 = null;
        view2131297559.setOnClickListener(null);
        view2131297559 = null;
    }
}
