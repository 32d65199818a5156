/*
 * Connects DeviceFragment's view fields to an inflated layout. The constructor looks up each id
 * under source and assigns the view into the target, and unbind clears those fields again.
 * Utils.findRequiredView and findRequiredViewAsType throw IllegalStateException, naming the field,
 * when an id is absent or the view has the wrong type. So a layout missing any of these nine ids
 * fails at bind time.
 */
package security.antivirus.power.boost.master.clean.device;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;

public class DeviceFragment_ViewBinding<T extends DeviceFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the binding as cleared.
     */
    protected T target;

    public DeviceFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.device_recycler, "field 'mRecycler'", RecyclerView.class);
        target.mBg = Utils.findRequiredView(source, R.id.device_root, "field 'mBg'");
        target.mModelTxt = Utils.findRequiredViewAsType(source, R.id.device_title_model_txt, "field 'mModelTxt'", TextView.class);
        target.mSystemVersionTxt = Utils.findRequiredViewAsType(source, R.id.device_title_system_version_txt, "field 'mSystemVersionTxt'", TextView.class);
        target.mFakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'mFakeStatusBar'");
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.device_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mBottomBg = Utils.findRequiredView(source, R.id.device_bottom_bg, "field 'mBottomBg'");
        target.mGuideLayout = Utils.findRequiredViewAsType(source, R.id.device_slide_guide_layout, "field 'mGuideLayout'", FrameLayout.class);
        target.mGuideImg = Utils.findRequiredViewAsType(source, R.id.device_slide_guide_img, "field 'mGuideImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mRecycler = null;
        target.mBg = null;
        target.mModelTxt = null;
        target.mSystemVersionTxt = null;
        target.mFakeStatusBar = null;
        target.mToolbar = null;
        target.mBottomBg = null;
        target.mGuideLayout = null;
        target.mGuideImg = null;

        // Dropping the reference lets the fragment be garbage-collected and arms the check above.
        this.target = null;
    }
}
