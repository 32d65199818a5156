/*
 * Binds and unbinds the activity's three view fields: the constructor looks each view up by id in
 * the source view and stores it on the target, and unbind nulls them out.
 */
package security.antivirus.power.boost.master.clean.notify.setting;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;

public class NoticeSettingActivity_ViewBinding<T extends NoticeSettingActivity> implements Unbinder {
  protected T target;

  public NoticeSettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has the wrong type, naming the
    // field in its message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPermissionLayout = Utils.findRequiredViewAsType(source, R.id.notify_permission_layout, "field 'mPermissionLayout'", FrameLayout.class);
    target.mAppLayout = Utils.findRequiredViewAsType(source, R.id.notify_app_layout, "field 'mAppLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mPermissionLayout = null;
    target.mAppLayout = null;

    this.target = null;
  }
}
