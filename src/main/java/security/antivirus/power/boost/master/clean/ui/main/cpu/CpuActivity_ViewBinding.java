/*
 * Binds CpuActivity's view fields using ButterKnife helpers. The constructor looks up each view by
 * id in the given root, casts it to the field's type, assigns it, and wires the cool button's
 * click to onCooling. unbind reverses this by clearing every field and the click listener, so the
 * activity no longer refers to its views. The constructor must run before the fields are used, and
 * unbind works only once.
 */
package security.antivirus.power.boost.master.clean.ui.main.cpu;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.widget.cpu.CPUCoolingOreoView;
import security.antivirus.power.boost.master.clean.widget.cpu.CPUScanOreoView;

public final class CpuActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind clears the same activity's fields. It is null after unbind.
     */
    private CpuActivity target;

    /**
     * Kept apart from mCoolBtn so unbind can still remove the click listener after that field is
     * nulled.
     */
    private View coolButtonView;

    public CpuActivity_ViewBinding(final CpuActivity target, View source) {
        this.target = target;

        // The required lookups throw IllegalStateException, naming the field from the quoted text,
        // when the id is missing from the layout. The typed lookups also fail when the view has a
        // different type.
        target.mScanView = Utils.findRequiredViewAsType(source, R.id.cpu_temp_scan_view, "field 'mScanView'", CPUScanOreoView.class);
        target.mLoading = Utils.findRequiredView(source, R.id.cpu_temp_loading_layout, "field 'mLoading'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.cpu_cool_result_recycler, "field 'mRecyclerView'", RecyclerView.class);
        // The button is fetched once as a plain View, so the same object is both cast into
        // mCoolBtn and given the listener.
        View view = Utils.findRequiredView(source, R.id.cpu_cool_start_btn, "field 'mCoolBtn' and method 'onCooling'");
        target.mCoolBtn = Utils.castView(view, R.id.cpu_cool_start_btn, "field 'mCoolBtn'", Button.class);
        coolButtonView = view;
        // DebouncingOnClickListener drops further clicks until the re-enable it posts to the view
        // has run, so a quick double tap starts one cooling pass.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCooling();
            }
        });

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_txt, "field 'mTitleTxt'", TextView.class);
        target.mCoolingLayout = Utils.findRequiredView(source, R.id.cpu_cooling_layout, "field 'mCoolingLayout'");
        target.mFanView = Utils.findRequiredViewAsType(source, R.id.cpu_cooling_fanview, "field 'mFanView'", CPUCoolingOreoView.class);
        target.mCoolingView = Utils.findRequiredView(source, R.id.cpu_cooling_view, "field 'mCoolingView'");
        target.mResultData = Utils.findRequiredView(source, R.id.cpu_cooling_result_data_lLyt, "field 'mResultData'");
        target.mResultTempTxt = Utils.findRequiredViewAsType(source, R.id.cpu_cooling_result_temp_txt, "field 'mResultTempTxt'", TextView.class);
        target.mResultUnitTxt = Utils.findRequiredViewAsType(source, R.id.cpu_cool_result_temp_unit_txt, "field 'mResultUnitTxt'", TextView.class);
        target.mStatusTxt = Utils.findRequiredViewAsType(source, R.id.cpu_cooling_status, "field 'mStatusTxt'", TextView.class);
        target.mTopTempTxt = Utils.findRequiredViewAsType(source, R.id.cpu_cool_temp_txt, "field 'mTopTempTxt'", TextView.class);
        target.mTopTempUnitTxt = Utils.findRequiredViewAsType(source, R.id.cpu_cool_temp_unit_txt, "field 'mTopTempUnitTxt'", TextView.class);
        target.mTopStatusTxt = Utils.findRequiredViewAsType(source, R.id.cpu_cool_status_txt, "field 'mTopStatusTxt'", TextView.class);
        target.mTopLayout = Utils.findRequiredView(source, R.id.cpu_cool_top_layout, "field 'mTopLayout'");
    }

    @Override
    public void unbind() {
        CpuActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field drops the activity's references to its views.
        target.mScanView = null;
        target.mLoading = null;
        target.mRecyclerView = null;
        target.mCoolBtn = null;
        target.mToolbar = null;
        target.mTitleTxt = null;
        target.mCoolingLayout = null;
        target.mFanView = null;
        target.mCoolingView = null;
        target.mResultData = null;
        target.mResultTempTxt = null;
        target.mResultUnitTxt = null;
        target.mStatusTxt = null;
        target.mTopTempTxt = null;
        target.mTopTempUnitTxt = null;
        target.mTopStatusTxt = null;
        target.mTopLayout = null;

        // Removing the listener breaks the button's path back to the activity through the
        // anonymous listener.
        coolButtonView.setOnClickListener(null);
        coolButtonView = null;

        this.target = null;
    }
}
