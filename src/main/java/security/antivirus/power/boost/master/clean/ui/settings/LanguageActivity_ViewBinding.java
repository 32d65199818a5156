/*
 * ButterKnife binder that fills LanguageActivity's toolbar and RecyclerView fields from source,
 * throwing if either id is missing or has another type, and sets both fields to null in unbind.
 */
package security.antivirus.power.boost.master.clean.ui.settings;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;

public class LanguageActivity_ViewBinding<T extends LanguageActivity> implements Unbinder {
  protected T target;

  public LanguageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLanguageListRecyclerView = Utils.findRequiredViewAsType(source, R.id.language_list_recycler_view, "field 'mLanguageListRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mLanguageListRecyclerView = null;

    this.target = null;
  }
}
