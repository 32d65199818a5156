/*
 * Butter Knife binding for WifiSpeedActivity: the constructor looks up the required root
 * RelativeLayout and assigns it, and unbind() clears it once, throwing on a repeated call.
 */
package security.antivirus.power.boost.master.clean.ui.wifi.safe;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;

public class WifiSpeedActivity_ViewBinding<T extends WifiSpeedActivity> implements Unbinder {
  protected T target;

  public WifiSpeedActivity_ViewBinding(T target, View source) {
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
