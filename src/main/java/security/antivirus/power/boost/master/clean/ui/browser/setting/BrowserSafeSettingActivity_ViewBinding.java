/*
 * Binds the activity's toolbar field to the common_toolbar view inside source, failing if that
 * view is missing or is not a Toolbar, and clears the field again in unbind.
 */
package security.antivirus.power.boost.master.clean.ui.browser.setting;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;

public class BrowserSafeSettingActivity_ViewBinding<T extends BrowserSafeSettingActivity> implements Unbinder {
  protected T target;

  public BrowserSafeSettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    this.target = null;
  }
}
