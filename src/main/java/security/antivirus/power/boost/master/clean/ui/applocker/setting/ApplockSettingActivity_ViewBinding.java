/*
 * Binds the toolbar and root layout of ApplockSettingActivity by id from the source view, and
 * fails if either view is missing. unbind clears both fields and the target. Calling unbind a
 * second time throws IllegalStateException, because the target is already null.
 */
package security.antivirus.power.boost.master.clean.ui.applocker.setting;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;

public class ApplockSettingActivity_ViewBinding<T extends ApplockSettingActivity> implements Unbinder {
  protected T target;

  public ApplockSettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.common_activity_layout, "field 'mLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mLayout = null;

    this.target = null;
  }
}
