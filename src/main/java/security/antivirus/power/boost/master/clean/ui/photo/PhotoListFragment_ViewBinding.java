/*
 * Wires PhotoListFragment's recycler and hide button from the inflated view and routes hide-button
 * clicks to onClickHide. The clicks go through a debouncing listener, which drops rapid repeat
 * clicks. The button view is kept separately so that unbind can detach its click listener before
 * clearing the fragment's fields.
 */
package security.antivirus.power.boost.master.clean.ui.photo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;

public class PhotoListFragment_ViewBinding<T extends PhotoListFragment>
  implements Unbinder
{
  protected T target;
  private View hideBtnView;

  public PhotoListFragment_ViewBinding(final T paramT, View paramView)
  {
    this.target = paramT;
    paramT.mRecyclerView = Utils.findRequiredViewAsType(paramView, R.id.photo_list_recycler, "field 'mRecyclerView'", RecyclerView.class);
    View localView = Utils.findRequiredView(paramView, R.id.photo_list_hide_btn, "field 'mHideBtn' and method 'onClickHide'");
    paramT.mHideBtn = Utils.castView(localView, R.id.photo_list_hide_btn, "field 'mHideBtn'", Button.class);
    this.hideBtnView = localView;
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View paramView)
      {
        paramT.onClickHide();
      }
    });
  }

  @Override
  public void unbind()
  {
    T localPhotoListFragment = this.target;
    if (localPhotoListFragment == null)
      throw new IllegalStateException("Bindings already cleared.");
    localPhotoListFragment.mRecyclerView = null;
    localPhotoListFragment.mHideBtn = null;
    // Detaching the listener stops a late click from calling onClickHide on a fragment whose views
    // are already cleared.
    this.hideBtnView.setOnClickListener(null);
    this.hideBtnView = null;
    this.target = null;
  }
}
