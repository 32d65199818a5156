/*
 * Binds the manager fragment's list and loading spinner fields from its inflated layout and clears
 * them again on unbind. A missing or mistyped view throws during construction, and a second unbind
 * throws because target is already null.
 */
package security.antivirus.power.boost.master.clean.ui.applocker.manager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import security.antivirus.power.boost.master.clean.R;

public class ApplockManagerFragment_ViewBinding<T extends ApplockManagerFragment> implements Unbinder {
  protected T target;

  public ApplockManagerFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.applock_container_recyvew, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadAppPb = Utils.findRequiredViewAsType(source, R.id.common_loading_center_pgb, "field 'mLoadAppPb'", CircularProgressView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mRecyclerView = null;
    target.mLoadAppPb = null;

    // Clearing target marks the binding as released.
    this.target = null;
  }
}
