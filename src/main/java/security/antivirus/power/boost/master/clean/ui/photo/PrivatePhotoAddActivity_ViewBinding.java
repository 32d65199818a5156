/*
 * Binds the add-photo activity's toolbar by id on construction and clears it in unbind; unbinding
 * twice throws IllegalStateException.
 */
package security.antivirus.power.boost.master.clean.ui.photo;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;

public class PrivatePhotoAddActivity_ViewBinding<T extends PrivatePhotoAddActivity> implements Unbinder {
  protected T target;

  public PrivatePhotoAddActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;

    this.target = null;
  }
}
