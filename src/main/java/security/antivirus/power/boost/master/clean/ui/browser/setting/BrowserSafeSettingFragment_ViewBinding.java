/*
 * Binds the fragment's RecyclerView field to the browser_safe_setting_search_recycle view inside
 * source, failing if it is absent or of another type. unbind nulls both the field and the target.
 */
package security.antivirus.power.boost.master.clean.ui.browser.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;

public class BrowserSafeSettingFragment_ViewBinding<T extends BrowserSafeSettingFragment> implements Unbinder {
  protected T target;

  public BrowserSafeSettingFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mSearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.browser_safe_setting_search_recycle, "field 'mSearchRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchRecyclerView = null;
    this.target = null;
  }
}
