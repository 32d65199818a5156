/*
 * Looks up the root RelativeLayout with id common_activity_layout, which setLayoutBackground
 * paints, and assigns it to mLayout. Binding fails at once if that view is missing or has another
 * type. unbind clears the field and the target and throws if called twice.
 */
package security.antivirus.power.boost.master.clean.ui.wifi.safe;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;

public class WifiSafeActivity_ViewBinding<T extends WifiSafeActivity> implements Unbinder {
  protected T target;

  public WifiSafeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mLayout = Utils.findRequiredViewAsType(source, R.id.common_activity_layout, "field 'mLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayout = null;

    this.target = null;
  }
}
