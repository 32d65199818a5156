/*
 * Looks up each of BatteryActivity's annotated view fields in the inflated layout and wires the
 * start button's click to onHibernating. unbind later clears the fields and the listener. Bound
 * fields are usable only after the constructor has run, and unbind may run only once.
 */
package security.antivirus.power.boost.master.clean.ui.battery;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.widget.batterysaver.BatterySaverScanView;
import security.antivirus.power.boost.master.clean.widget.batterysaver.BlackHoleView;

public class BatteryActivity_ViewBinding<T extends BatteryActivity> implements Unbinder {
    protected T target;

    private View clickListenerBinding;

    /**
     * Each lookup by ID throws when the view is missing or has the wrong type, quoting the given
     * description. A layout that lacks one of these IDs therefore fails at bind time rather than
     * on first use.
     */
    public BatteryActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mScanView = Utils.findRequiredViewAsType(source, R.id.battery_saver_scan_view, "field 'mScanView'", BatterySaverScanView.class);
        target.mLoading = Utils.findRequiredView(source, R.id.battery_saver_loading_layout, "field 'mLoading'");
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_txt, "field 'mTitleTxt'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.battery_saver_start_btn, "field 'mBatteryBtn' and method 'onHibernating'");
        target.mBatteryBtn = Utils.castView(view, R.id.battery_saver_start_btn, "field 'mBatteryBtn'", Button.class);
        // The button is kept so that unbind can detach the listener installed here.
        clickListenerBinding = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so repeated taps
        // do not start hibernation twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onHibernating();
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.battery_saver_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mTimeTxt = Utils.findRequiredViewAsType(source, R.id.battery_saver_time_txt, "field 'mTimeTxt'", TextView.class);
        target.mUnitTxt = Utils.findRequiredViewAsType(source, R.id.battery_saver_unit_txt, "field 'mUnitTxt'", TextView.class);
        target.mHibernatingRoot = Utils.findRequiredView(source, R.id.battery_saver_hibernating_layout_root, "field 'mHibernatingRoot'");
        target.mHibernatingView = Utils.findRequiredViewAsType(source, R.id.battery_saver_hibernating_view, "field 'mHibernatingView'", BlackHoleView.class);
        target.mLockerGuide = Utils.findRequiredView(source, R.id.battery_saver_locker_card, "field 'mLockerGuide'");
        target.mLockerSwitch = Utils.findRequiredViewAsType(source, R.id.battery_saver_locker_switch, "field 'mLockerSwitch'", SwitchCompat.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws instead of touching the
        // cleared listener field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields stops the activity from holding views, which is why BatteryActivity's
        // onDestroy null-checks them.
        target.mScanView = null;
        target.mLoading = null;
        target.mToolbar = null;
        target.mTitleTxt = null;
        target.mBatteryBtn = null;
        target.mRecyclerView = null;
        target.mTimeTxt = null;
        target.mUnitTxt = null;
        target.mHibernatingRoot = null;
        target.mHibernatingView = null;
        target.mLockerGuide = null;
        target.mLockerSwitch = null;

        clickListenerBinding.setOnClickListener(null);
        clickListenerBinding = null;

        this.target = null;
    }
}
