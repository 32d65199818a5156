/*
 * Binds the fragment's view fields to views in the inflated layout and wires the back image to
 * onClickEndViewBack; unbind reverses all of it. Each lookup is required, so a missing id or a
 * wrong view class fails at bind time with a message naming the field.
 */
package security.antivirus.power.boost.master.clean.endpage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;

public class EndNativeFragment_ViewBinding<T extends EndNativeFragment> implements Unbinder {
  protected T target;

  private View backView;

  public EndNativeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mItemTittle = Utils.findRequiredViewAsType(source, R.id.end_page_tittle_tv, "field 'mItemTittle'", TextView.class);
    target.mItemTittleTo = Utils.findRequiredViewAsType(source, R.id.end_page_tittle_to_tv, "field 'mItemTittleTo'", TextView.class);
    target.mItemInfo = Utils.findRequiredViewAsType(source, R.id.end_page_info_tv, "field 'mItemInfo'", TextView.class);
    target.mItemInfoTo = Utils.findRequiredViewAsType(source, R.id.end_page_info_to_tv, "field 'mItemInfoTo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.end_page_back_img, "field 'mItemBack' and method 'onClickEndViewBack'");
    target.mItemBack = Utils.castView(view, R.id.end_page_back_img, "field 'mItemBack'", ImageView.class);
    // The back view is kept so unbind can detach its click listener after the target field has
    // been cleared.
    backView = view;
    // The debouncing listener drops taps that arrive while an earlier one is still being handled,
    // so a quick double tap does not call onClickEndViewBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEndViewBack();
      }
    });
    target.mItemIcon = Utils.findRequiredViewAsType(source, R.id.end_page_icon_img, "field 'mItemIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mItemTittle = null;
    target.mItemTittleTo = null;
    target.mItemInfo = null;
    target.mItemInfoTo = null;
    target.mItemBack = null;
    target.mItemIcon = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
