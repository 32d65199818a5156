/*
 * Fills WhiteListFragment's RecyclerView, progress view and description text fields from the given
 * root view, and clears those three fields on unbind. The fields must be visible within the
 * package for this class to assign them.
 */
package security.antivirus.power.boost.master.clean.ui.believe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import security.antivirus.power.boost.master.clean.R;

public class WhiteListFragment_ViewBinding<T extends WhiteListFragment> implements Unbinder{
    protected T target;

    public WhiteListFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type, so a
        // mismatched layout shows up at bind time.
        target.mTrustListRecyVew = Utils.findRequiredViewAsType(source, R.id.trust_list_recyvew, "field 'mTrustListRecyVew'", RecyclerView.class);
        target.mTrustListProgress = Utils.findRequiredViewAsType(source, R.id.common_loading_center_pgb, "field 'mTrustListProgress'", CircularProgressView.class);
        target.mTrustListDecsritpionTv = Utils.findRequiredViewAsType(source, R.id.trust_list_description_tv, "field 'mTrustListDecsritpionTv'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTrustListRecyVew = null;
        target.mTrustListProgress = null;
        target.mTrustListDecsritpionTv = null;

        this.target = null;
    }
}
