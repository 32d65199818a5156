/*
 * Shows the loaded folder categories as a two-column grid and hands the files of a tapped folder
 * to a listener. initViews builds the adapter over the fragment's own folder list and then asks
 * the presenter to load. The presenter answers through showFolders, which refills that same list
 * in place. setPresenter must therefore be called before the view is created, and
 * setFolderSelectListener before taps are expected.
 */
package security.antivirus.power.boost.master.clean.ui.photo;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseFragment;
import security.antivirus.power.boost.master.clean.data.storagesource.model.CategoryFile;
import security.antivirus.power.boost.master.clean.data.storagesource.model.FileCategory;
import security.antivirus.power.boost.master.clean.ui.photo.adapter.FolderAdapter;
import security.antivirus.power.boost.master.clean.util.DensityUtil;
import security.antivirus.power.boost.master.clean.widget.decoration.GridSpacingItemDecoration;

public class FolderListFragment extends BaseFragment
  implements FolderContract.View, FolderAdapter.OnFolderClickListener
{
  @BindView(R.id.folder_list_empty_layout)
  View mEmptyLayout;

  @BindView(R.id.private_photo_add_list_folder_recycler)
  RecyclerView mRecyclerView;
  /**
   * Optional, since taps are dropped while it is null.
   */
  private FolderSelectListener folderSelectListener;
  private FolderContract.Presenter presenter;
  /**
   * The adapter holds this exact list, so the list is only cleared and refilled and never
   * replaced.
   */
  private List<FileCategory> folders = new ArrayList();
  private FolderAdapter adapter;

  public static FolderListFragment newInstance() {
    return new FolderListFragment();
  }

  @Override
  protected void initViews(View view) {
    Context context = DroidApplication.getAppContext();
    this.adapter = new FolderAdapter(context, R.layout.layout_photo_folder_list_item, this.folders, this);
    this.mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
    // 16 dp converted to pixels for the current screen density, used as the gap between and around
    // the two columns.
    int spacing = DensityUtil.dp2px(context, 16.0F);
    this.mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, spacing, true));
    this.mRecyclerView.setAdapter(this.adapter);
    // Loading starts last, once the adapter is attached, so the list that showFolders fills is
    // already on screen.
    this.presenter.loadFolders();
  }

  @Override
  public void onFolderClick(FileCategory folder) {
    if (this.folderSelectListener != null)
      this.folderSelectListener.onFoldersSelected(folder.getFiles());
  }

  @Override
  public void showFolders(List<FileCategory> loaded) {
    this.folders.clear();
    this.folders.addAll(loaded);
    this.adapter.notifyDataSetChanged();
    // An empty result shows the empty-state layout instead of leaving a blank grid.
    this.mEmptyLayout.setVisibility(this.folders.isEmpty() ? View.VISIBLE : View.GONE);
  }

  @Override
  public void setPresenter(FolderContract.Presenter presenter) {
    this.presenter = presenter;
  }

  public void setFolderSelectListener(FolderSelectListener listener) {
    this.folderSelectListener = listener;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.layout_photo_add_folder_list_fragment;
  }

  public static abstract interface FolderSelectListener
  {
    public abstract void onFoldersSelected(List<CategoryFile> files);
  }
}
