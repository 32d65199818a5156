package security.antivirus.power.boost.master.clean.ui.photo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseFragment;
import security.antivirus.power.boost.master.clean.data.storagesource.model.CategoryFile;
import security.antivirus.power.boost.master.clean.ui.photo.adapter.PhotoAdapter;
import security.antivirus.power.boost.master.clean.util.DensityUtil;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;
import security.antivirus.power.boost.master.clean.widget.decoration.GridSpacingItemDecoration;

/**
 * Multi-select grid of photos. The selected photos are handed to the presenter after their visible
 * cells shrink away, and then the activity finishes.
 */
public class PhotoListFragment extends BaseFragment
  implements PhotoAdapter.OnPhotoClickListener, AddPhotosContract.View
{

@BindView(R.id.photo_list_recycler)
        RecyclerView mRecyclerView;

@BindView(R.id.photo_list_hide_btn)
Button mHideBtn;
private PhotoAdapter adapter;

private AddPhotosContract.Presenter presenter;
private List<CategoryFile> photos = new ArrayList();
private List<Animator> animators = new ArrayList();
private AnimatorSet animatorSet;

public static PhotoListFragment newInstance(ArrayList<CategoryFile> paramArrayList) {
    PhotoListFragment localPhotoListFragment = new PhotoListFragment();
    Bundle localBundle = new Bundle();
    localBundle.putParcelableArrayList("KEY_PHOTO_LIST", paramArrayList);
    localPhotoListFragment.setArguments(localBundle);
    return localPhotoListFragment;
}

@Override
protected void initViews(View paramView) {
    Bundle localBundle = getArguments();
    // Without arguments the list stays empty and the hide button stays disabled.
    if (localBundle != null) {
        ArrayList localArrayList = localBundle.getParcelableArrayList("KEY_PHOTO_LIST");
        this.photos.clear();
        this.photos.addAll(localArrayList);
    }
    Context localContext = DroidApplication.getAppContext();
    this.adapter = new PhotoAdapter(localContext, R.layout.photo_list_item, this.photos, this);
    // The decoration's 3 columns must match the GridLayoutManager span count on the next line.
    this.mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dp2px(localContext, 12.0F), true));
    this.mRecyclerView.setLayoutManager(new GridLayoutManager(localContext, 3));
    this.mRecyclerView.setAdapter(this.adapter);
    // Run once at setup so the button matches any flags already set on the passed-in photos.
    updateHideButton();
}

@Override
public void setPresenter(AddPhotosContract.Presenter paramPresenter)
{
  this.presenter = paramPresenter;
}

@Override
public void onPhotoClick(CategoryFile paramCategoryFile)
{
  paramCategoryFile.setSelected(!paramCategoryFile.isSelected());
  // The whole list is refreshed, not just the tapped item. The hide button is recounted after
  // every toggle.
  this.adapter.notifyDataSetChanged();
  updateHideButton();
}

/**
 * Counts the selected photos. With 3 selected, the button is enabled and shows the hide text
 * followed by "(3)". With none selected, it is disabled and shows the plain text.
 */
private void updateHideButton() {
  int i = 0;
  Iterator localIterator = this.photos.iterator();
  while (localIterator.hasNext()) {
    if (((CategoryFile)localIterator.next()).isSelected())
      i++;
  }
  if (i > 0) {
    this.mHideBtn.setEnabled(true);
    this.mHideBtn.setText(getString(R.string.private_photo_hide) + "(" + i + ")");
  } else {
    this.mHideBtn.setEnabled(false);
    this.mHideBtn.setText(R.string.private_photo_hide);
  }
}

@OnClick({R.id.photo_list_hide_btn})
public void onClickHide() {
    // The selection is submitted when the animation ends, not here. Tracking is recorded right
    // away.
    if (this.animatorSet != null)
      return;
    animateOutSelected();
    AnalyticsTracker.getUmeng().trackEvent( "private_photo_import_photo");
  }

private void submitSelection() {
    ArrayList localArrayList = new ArrayList();
    Iterator localIterator = this.photos.iterator();
    while (localIterator.hasNext()) {
      CategoryFile localCategoryFile = (CategoryFile)localIterator.next();
      // Every photo is scanned, not only the visible ones, so selected items that were off screen
      // are still submitted.
      if (localCategoryFile.isSelected())
        localArrayList.add(localCategoryFile);
    }
    this.presenter.addPhotos(localArrayList);
    // Finishing leads to onDestroyView, which clears the flags only after they have been read
    // here.
    getActivity().finish();
  }

  // Shrinks the visible selected items, then submits the selection when done
  private void animateOutSelected()
  {
    // Only on-screen selected cells get an animation; off-screen selected items are still included
    // in submitSelection.
    GridLayoutManager localGridLayoutManager = (GridLayoutManager)this.mRecyclerView.getLayoutManager();
    int i = localGridLayoutManager.findLastVisibleItemPosition();
    for (int j = localGridLayoutManager.findFirstVisibleItemPosition(); j <= i; j++)
    {
      if (((CategoryFile)this.photos.get(j)).isSelected())
      {
        View localView = localGridLayoutManager.findViewByPosition(j);
        // A position can be in the visible range without a laid-out view yet, so those items are
        // not animated.
        if (localView != null)
        {
          AnimatorSet localAnimatorSet = new AnimatorSet();
          // Each cell shrinks on both axes from full size to zero over 300 ms, and all cells run
          // in parallel.
          ObjectAnimator localObjectAnimator1 = ObjectAnimator.ofFloat(localView, "scaleX", new float[] { 1.0F, 0.0F });
          localObjectAnimator1.setDuration(300L);
          localObjectAnimator1.setInterpolator(new AccelerateDecelerateInterpolator());
          ObjectAnimator localObjectAnimator2 = ObjectAnimator.ofFloat(localView, "scaleY", new float[] { 1.0F, 0.0F });
          localObjectAnimator2.setDuration(300L);
          localObjectAnimator2.setInterpolator(new AccelerateDecelerateInterpolator());
          localAnimatorSet.playTogether(new Animator[] { localObjectAnimator1, localObjectAnimator2 });
          this.animators.add(localAnimatorSet);
        }
      }
    }
    this.animatorSet = new AnimatorSet();
    this.animatorSet.playTogether(this.animators);
    this.animatorSet.addListener(new AnimatorListenerAdapter()
    {
      @Override
      public void onAnimationEnd(Animator paramAnimator)
      {
        // The selection is submitted once the combined animation has finished.
        PhotoListFragment.this.submitSelection();
      }
    });
    this.animatorSet.start();
  }

  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    // Resets every photo's selected flag after the view is torn down.
    clearSelection();
  }

  private void clearSelection()
  {
    Iterator localIterator = this.photos.iterator();
    while (localIterator.hasNext())
      ((CategoryFile)localIterator.next()).setSelected(false);
  }

  @Override
  protected int getLayoutId()
  {
    return R.layout.photo_list_fragment;
  }
}
