/*
 * Fills SafeMessageAppFragment's three view fields from its layout and routes touches on the mask
 * layout to touchMask; unbind clears them again. Each lookup throws if the id is missing or the
 * view is not of the expected type, and calling unbind a second time throws IllegalStateException.
 */
package security.antivirus.power.boost.master.clean.ui.safemessage;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import security.antivirus.power.boost.master.clean.R;

public class SafeMessageAppFragment_ViewBinding<T extends SafeMessageAppFragment> implements Unbinder {
    protected T target;

    private View maskView;

    public SafeMessageAppFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.notify_app_manager_mask_layout, "field 'mMaskLayout' and method 'touchMask'");
        target.mMaskLayout = Utils.castView(view, R.id.notify_app_manager_mask_layout, "field 'mMaskLayout'", FrameLayout.class);
        maskView = view;
        // The touch result is touchMask's return value, so the mask consumes a touch exactly when
        // that method returns true.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View touchedView, MotionEvent event) {
                return target.touchMask();
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.notify_app_manager_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mManagerPb = Utils.findRequiredViewAsType(source, R.id.common_loading_center_pgb, "field 'mManagerPb'", CircularProgressView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mMaskLayout = null;
        target.mRecyclerView = null;
        target.mManagerPb = null;

        // Removing the listener stops the mask view from holding the fragment after unbind.
        maskView.setOnTouchListener(null);
        maskView = null;

        this.target = null;
    }
}
