/*
 * Binds FolderListFragment's recycler and empty layout from the inflated view, failing at bind
 * time if either id is missing, and clears both references again in unbind.
 */
package security.antivirus.power.boost.master.clean.ui.photo;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;

public class FolderListFragment_ViewBinding<T extends FolderListFragment>
  implements Unbinder
{
  protected T target;

  public FolderListFragment_ViewBinding(T paramT, View paramView)
  {
    this.target = paramT;
    paramT.mRecyclerView = Utils.findRequiredViewAsType(paramView, R.id.private_photo_add_list_folder_recycler, "field 'mRecyclerView'", RecyclerView.class);
    paramT.mEmptyLayout = Utils.findRequiredView(paramView, R.id.folder_list_empty_layout, "field 'mEmptyLayout'");
  }

  @Override
  public void unbind()
  {
    T localFolderListFragment = this.target;
    // A second unbind call finds no target and throws instead of silently doing nothing.
    if (localFolderListFragment == null)
      throw new IllegalStateException("Bindings already cleared.");
    localFolderListFragment.mRecyclerView = null;
    localFolderListFragment.mEmptyLayout = null;
    this.target = null;
  }
}
