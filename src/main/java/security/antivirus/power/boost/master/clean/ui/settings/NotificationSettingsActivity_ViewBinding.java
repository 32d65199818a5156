/*
 * ButterKnife binder that sets the activity's toolbar from common_toolbar, throwing if it is
 * missing or not a Toolbar, and clears it in unbind; a second unbind call throws.
 */
package security.antivirus.power.boost.master.clean.ui.settings;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;

public class NotificationSettingsActivity_ViewBinding<T extends NotificationSettingsActivity> implements Unbinder {
  protected T target;

  public NotificationSettingsActivity_ViewBinding(T target, View source) {
    this.target = target;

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
