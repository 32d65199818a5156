/*
 * Binds WifiBoostActivity's toolbar field to the required view in the layout and clears it on
 * unbind. Because target is set to null, a second unbind throws.
 */
package security.antivirus.power.boost.master.clean.ui.wifi.boost;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;

public class WifiBoostActivity_ViewBinding<T extends WifiBoostActivity> implements Unbinder {
  protected T target;

  public WifiBoostActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a Toolbar, so a layout
    // mismatch fails at bind time.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;

    this.target = null;
  }
}
