/*
 * Looks up the five notify image views in a source view and assigns them to a NotifyLayout's
 * fields. Each lookup requires the view to exist with the ImageView type, and the quoted field
 * name is used in the message when it is missing. unbind clears those fields and the stored
 * target, and can succeed only once.
 */
package security.antivirus.power.boost.master.clean.endpage.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;

public class NotifyLayout_ViewBinding<T extends NotifyLayout> implements Unbinder {
    protected T target;

    public NotifyLayout_ViewBinding(T target, View source) {
        this.target = target;

        target.mOneImg = Utils.findRequiredViewAsType(source, R.id.notify_one_img, "field 'mOneImg'", ImageView.class);
        target.mTwoImg = Utils.findRequiredViewAsType(source, R.id.notify_two_img, "field 'mTwoImg'", ImageView.class);
        target.mThreeImg = Utils.findRequiredViewAsType(source, R.id.notify_three_img, "field 'mThreeImg'", ImageView.class);
        target.mFourImg = Utils.findRequiredViewAsType(source, R.id.notify_four_img, "field 'mFourImg'", ImageView.class);
        target.mFiveImg = Utils.findRequiredViewAsType(source, R.id.notify_five_img, "field 'mFiveImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Releases the view references so the layout no longer holds the image views.
        target.mOneImg = null;
        target.mTwoImg = null;
        target.mThreeImg = null;
        target.mFourImg = null;
        target.mFiveImg = null;

        this.target = null;
    }
}
