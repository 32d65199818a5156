/*
 * Connects ApplockDefaultLockAppFragment to its layout by looking up its four views in the
 * inflated source and storing them in the fragment's fields. It also attaches a debounced click
 * listener that calls clickProtectAppBtn. unbind clears the fields and the listener so the
 * fragment no longer holds the views.
 */
package security.antivirus.power.boost.master.clean.ui.applocker.manager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import security.antivirus.power.boost.master.clean.R;

/**
 * Keeps the target and the clickable button view so that unbind can detach both.
 */
public class ApplockDefaultLockAppFragment_ViewBinding<T extends ApplockDefaultLockAppFragment> implements Unbinder {
    protected T target;

    private View protectBtnView;

    public ApplockDefaultLockAppFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout. The message names the
        // field and method that need it.
        view = Utils.findRequiredView(source, R.id.applock_protect_app_btn, "field 'mProtectBtn' and method 'clickProtectAppBtn'");
        target.mProtectBtn = Utils.castView(view, R.id.applock_protect_app_btn, "field 'mProtectBtn'", Button.class);
        protectBtnView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
        // tap triggers only one protect action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickProtectAppBtn();
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.applock_container_recyvew, "field 'mRecyclerView'", RecyclerView.class);
        target.mCommonHeadImg = Utils.findRequiredViewAsType(source, R.id.applock_common_head_img, "field 'mCommonHeadImg'", ImageView.class);
        target.mLoadAppPb = Utils.findRequiredViewAsType(source, R.id.common_loading_center_pgb, "field 'mLoadAppPb'", CircularProgressView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws IllegalStateException, because target was cleared to null the
        // first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mProtectBtn = null;
        target.mRecyclerView = null;
        target.mCommonHeadImg = null;
        target.mLoadAppPb = null;

        // The listener is removed before the reference is dropped, so the button no longer calls
        // into the fragment.
        protectBtnView.setOnClickListener(null);
        protectBtnView = null;

        this.target = null;
    }
}
