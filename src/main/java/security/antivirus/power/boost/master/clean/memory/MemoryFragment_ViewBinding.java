/*
 * Butter Knife binding for MemoryFragment. The constructor looks up seven views by id and writes
 * them into the fragment's fields. unbind clears those fields and then its own target, so a second
 * unbind throws IllegalStateException.
 */
package security.antivirus.power.boost.master.clean.memory;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.widget.boost.BoostAnimOreoView;
import security.antivirus.power.boost.master.clean.widget.memory.MemoryLoadingOreoView;

public class MemoryFragment_ViewBinding<T extends MemoryFragment> implements Unbinder {
  protected T target;

  public MemoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws, and the quoted
    // field name appears in the message.
    target.mBoostingView = Utils.findRequiredViewAsType(source, R.id.memory_boosting_view, "field 'mBoostingView'", BoostAnimOreoView.class);
    target.mBoostingSizeTxt = Utils.findRequiredViewAsType(source, R.id.boost_boosting_size_txt, "field 'mBoostingSizeTxt'", TextView.class);
    target.mBoostingUnitTxt = Utils.findRequiredViewAsType(source, R.id.boost_boosting_unit_txt, "field 'mBoostingUnitTxt'", TextView.class);
    target.mBoostingSizeLayout = Utils.findRequiredView(source, R.id.boost_boosting_size_layout, "field 'mBoostingSizeLayout'");
    target.mBoostingSizeInfoLayout = Utils.findRequiredView(source, R.id.boost_boosting_size_info_layout, "field 'mBoostingSizeInfoLayout'");
    target.mBoostDesc = Utils.findRequiredViewAsType(source, R.id.boost_boosting_desc, "field 'mBoostDesc'", TextView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.memory_loading_view, "field 'mLoadingView'", MemoryLoadingOreoView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBoostingView = null;
    target.mBoostingSizeTxt = null;
    target.mBoostingUnitTxt = null;
    target.mBoostingSizeLayout = null;
    target.mBoostingSizeInfoLayout = null;
    target.mBoostDesc = null;
    target.mLoadingView = null;

    // Clearing target last is what makes a repeated unbind fail the null check above.
    this.target = null;
  }
}
