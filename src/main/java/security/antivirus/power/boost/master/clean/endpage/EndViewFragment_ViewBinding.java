/*
 * Connects EndViewFragment's ButterKnife fields to views in the inflated layout and wires the back
 * image's click to onClickEndViewBack; unbind reverses all of it.
 */
package security.antivirus.power.boost.master.clean.endpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.endpage.widget.ResultGuideView;

/**
 * Holds the target until unbind, and a null target marks bindings that were already cleared.
 */
public class EndViewFragment_ViewBinding<T extends EndViewFragment> implements Unbinder {
    protected T target;
    private View backClickView;

    public EndViewFragment_ViewBinding(final T target, View source) {
        this.target = target;
        // Each findRequired call throws if the id is missing or the view has the wrong type, so
        // the layout must contain all seven bound views.
        target.mItemTittle = Utils.findRequiredViewAsType(source, R.id.end_page_tittle_tv, "field 'mItemTittle'", TextView.class);
        target.mItemTittleTo = Utils.findRequiredViewAsType(source, R.id.end_page_tittle_to_tv, "field 'mItemTittleTo'", TextView.class);
        target.mItemInfo = Utils.findRequiredViewAsType(source, R.id.end_page_info_tv, "field 'mItemInfo'", TextView.class);
        target.mItemInfoTo = Utils.findRequiredViewAsType(source, R.id.end_page_info_to_tv, "field 'mItemInfoTo'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.end_page_back_img, "field 'mItemBack' and method 'onClickEndViewBack'");
        target.mItemBack = Utils.castView(view, R.id.end_page_back_img, "field 'mItemBack'", ImageView.class);
        // Kept so unbind can detach the click listener from the back view.
        backClickView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls
        // onClickEndViewBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEndViewBack();
            }
        });
        target.mItemIcon = Utils.findRequiredViewAsType(source, R.id.end_page_icon_img, "field 'mItemIcon'", ImageView.class);
        target.mGuideView = Utils.findRequiredViewAsType(source, R.id.common_result_page_guide_view, "field 'mGuideView'", ResultGuideView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Clears every bound field and the back listener so the fragment no longer holds its
        // views; a second call finds target null and throws.
        if (target != null) {
            target.mItemTittle = null;
            target.mItemTittleTo = null;
            target.mItemInfo = null;
            target.mItemInfoTo = null;
            target.mItemBack = null;
            target.mItemIcon = null;
            target.mGuideView = null;
            backClickView.setOnClickListener(null);
            backClickView = null;
            this.target = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
