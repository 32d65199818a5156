/*
 * Binds and unbinds the activity's toolbar field. The constructor looks up common_toolbar in the
 * source view and fails if it is absent or not a Toolbar, and unbind nulls the field.
 */
package security.antivirus.power.boost.master.clean.notify.manager;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;

public class NoticeManagerActivity_ViewBinding<T extends NoticeManagerActivity> implements Unbinder {
  protected T target;

  public NoticeManagerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;

    this.target = null;
  }
}
