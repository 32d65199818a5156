/*
 * Binds TransparentView's recycler field to the transparent_item_recycler view, and
 * findRequiredViewAsType fails if that view is missing or has the wrong type. unbind clears the
 * field and the stored target.
 */
package security.antivirus.power.boost.master.clean.widget.transparent;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;

public class TransparentView_ViewBinding<T extends TransparentView> implements Unbinder {
  protected T target;

  public TransparentView_ViewBinding(T target, View source) {
    this.target = target;

    target.mNativeAdRecycler = Utils.findRequiredViewAsType(source, R.id.transparent_item_recycler, "field 'mNativeAdRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNativeAdRecycler = null;

    this.target = null;
  }
}
