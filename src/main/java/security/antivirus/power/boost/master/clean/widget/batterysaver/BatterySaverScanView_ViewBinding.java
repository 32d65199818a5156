/*
 * Connects BatterySaverScanView's three view fields to the children found by id under source, and
 * nulls them again on unbind.
 */
package security.antivirus.power.boost.master.clean.widget.batterysaver;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;

public class BatterySaverScanView_ViewBinding<T extends BatterySaverScanView> implements Unbinder {
    protected T target;

    public BatterySaverScanView_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredView throws an exception that names the field when the id is not found.
        target.mLineView = Utils.findRequiredView(source, R.id.battery_saver_scan_line_view, "field 'mLineView'");
        target.mBelowView = Utils.findRequiredView(source, R.id.battery_saver_scan_below_view, "field 'mBelowView'");
        target.mAboveView = Utils.findRequiredView(source, R.id.battery_saver_scan_above_view, "field 'mAboveView'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLineView = null;
        target.mBelowView = null;
        target.mAboveView = null;

        this.target = null;
    }
}
