/*
 * ButterKnife binding for the scanning popup. It looks up five views and assigns them to the
 * popup's fields without attaching any click handlers. unbind clears those fields and the target,
 * and may run once.
 */
package security.antivirus.power.boost.master.clean.ui.wifi.autoscan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.widget.SpinKitView;

public class WifiAutoScanView_ViewBinding<T extends WifiAutoScanView> implements Unbinder
{
    protected T target;

    public WifiAutoScanView_ViewBinding(T target, View source)
    {
        this.target = target;
        // Each lookup throws if the layout lacks the id or the view has another type, so a layout
        // mismatch fails here rather than on first use.
        target.mWifiAutoScanAnimationIm = Utils.findRequiredViewAsType(source, R.id.wifi_auto_scan_animation_im, "field 'mWifiAutoScanAnimationIm'", ImageView.class);
        target.mWifiAutoScanWifiNameTv = Utils.findRequiredViewAsType(source, R.id.wifi_auto_scan_wifi_name_tv, "field 'mWifiAutoScanWifiNameTv'", TextView.class);
        target.mWifiAutoScanWifiScanItemNameTv = Utils.findRequiredViewAsType(source, R.id.wifi_auto_scan_wifi_scan_item_name_tv, "field 'mWifiAutoScanWifiScanItemNameTv'", TextView.class);
        target.mWifiSafePb = Utils.findRequiredViewAsType(source, R.id.wifi_safe_pb, "field 'mWifiSafePb'", SpinKitView.class);
        target.mWifiSafeImg = Utils.findRequiredViewAsType(source, R.id.wifi_safe_img, "field 'mWifiSafeImg'", ImageView.class);
    }

    @Override
    public void unbind()
    {
        T target = this.target;
        if(target == null)
        {
            // Thrown on a second call, since the first call set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mWifiAutoScanAnimationIm = null;
        target.mWifiAutoScanWifiNameTv = null;
        target.mWifiAutoScanWifiScanItemNameTv = null;
        target.mWifiSafePb = null;
        target.mWifiSafeImg = null;
    }
}
