/*
 * Fills the six view fields of a StarsLayout from a source view and clears them again. The
 * constructor looks up each ID with a typed required lookup and writes the result straight into
 * the target's package-private fields, and unbind nulls those fields and drops the target
 * reference.
 */
package security.antivirus.power.boost.master.clean.endpage.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;

public class StarsLayout_ViewBinding<T extends StarsLayout> implements Unbinder {
    protected T target;

    public StarsLayout_ViewBinding(T target, View source) {
        this.target = target;
        // The string names the field so that a failed lookup or a wrong view type can be reported
        // against it; the target's fields must stay package-visible for these direct writes.
        target.mAppIconImg = Utils.findRequiredViewAsType(source, R.id.rate_app_icon_img, "field 'mAppIconImg'", ImageView.class);
        target.mStarOneLayout = Utils.findRequiredViewAsType(source, R.id.rate_app_star_one_layout, "field 'mStarOneLayout'", RelativeLayout.class);
        target.mStarTwoLayout = Utils.findRequiredViewAsType(source, R.id.rate_app_star_two_layout, "field 'mStarTwoLayout'", RelativeLayout.class);
        target.mStarThreeLayout = Utils.findRequiredViewAsType(source, R.id.rate_app_star_three_layout, "field 'mStarThreeLayout'", RelativeLayout.class);
        target.mStarFourLayout = Utils.findRequiredViewAsType(source, R.id.rate_app_star_four_layout, "field 'mStarFourLayout'", RelativeLayout.class);
        target.mStarFiveLayout = Utils.findRequiredViewAsType(source, R.id.rate_app_star_five_layout, "field 'mStarFiveLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end of unbind, so a second call fails here instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mAppIconImg = null;
        target.mStarOneLayout = null;
        target.mStarTwoLayout = null;
        target.mStarThreeLayout = null;
        target.mStarFourLayout = null;
        target.mStarFiveLayout = null;

        this.target = null;
    }
}
