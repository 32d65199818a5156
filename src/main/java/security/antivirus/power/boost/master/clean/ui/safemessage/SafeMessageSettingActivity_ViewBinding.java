/*
 * Binds the settings activity's toolbar and its two fragment containers from the inflated view,
 * throwing when any id is missing. unbind clears those fields, and a second call throws because
 * target is already null.
 */
package security.antivirus.power.boost.master.clean.ui.safemessage;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;

public class SafeMessageSettingActivity_ViewBinding<T extends SafeMessageSettingActivity> implements Unbinder {
  protected T target;

  public SafeMessageSettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // initData and setAppLayoutVisible use these fields with no null checks, so binding must
    // happen before either runs.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPermissionLayout = Utils.findRequiredViewAsType(source, R.id.notify_permission_layout, "field 'mPermissionLayout'", FrameLayout.class);
    target.mAppLayout = Utils.findRequiredViewAsType(source, R.id.notify_app_layout, "field 'mAppLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mPermissionLayout = null;
    target.mAppLayout = null;

    this.target = null;
  }
}
