/*
 * Lets the user pick photos from a passed-in list shown in a three-column grid and hide the chosen
 * ones. Taps toggle each photo's selected flag and refresh the count on the hide button. The hide
 * button shrinks the visible selected cells, and when that animation ends every selected photo
 * goes to the presenter and the activity closes. The photo list comes in through newInstance's
 * arguments and the presenter through setPresenter, and the selection flags are reset when the
 * view is destroyed.
 */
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

public class PhotoListFragment extends BaseFragment
  implements PhotoAdapter.OnPhotoClickListener, AddPhotosContract.View
{

@BindView(R.id.photo_list_recycler)
        RecyclerView mRecyclerView;

@BindView(R.id.photo_list_hide_btn)
Button mHideBtn;
private PhotoAdapter adapter;

private AddPhotosContract.Presenter presenter;
/**
 * Filled from the arguments in initViews and shared with the adapter, so the selected flags live
 * on these objects.
 */
private List<CategoryFile> photos = new ArrayList();
private List<Animator> animators = new ArrayList();
/**
 * Stays null until the first hide, and once set it blocks any further hide for the life of the
 * fragment.
 */
private AnimatorSet animatorSet;

public static PhotoListFragment newInstance(ArrayList<CategoryFile> photoList) {
    PhotoListFragment fragment = new PhotoListFragment();
    Bundle args = new Bundle();
    // The list must stay parcelable, because initViews reads it back under this same key.
    args.putParcelableArrayList("KEY_PHOTO_LIST", photoList);
    fragment.setArguments(args);
    return fragment;
}

@Override
protected void initViews(View view) {
    Bundle args = getArguments();
    if (args != null) {
        ArrayList photoList = args.getParcelableArrayList("KEY_PHOTO_LIST");
        // Cleared first so that a second initViews does not duplicate entries.
        this.photos.clear();
        this.photos.addAll(photoList);
    }
    Context context = DroidApplication.getAppContext();
    this.adapter = new PhotoAdapter(context, R.layout.photo_list_item, this.photos, this);
    this.mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dp2px(context, 12.0F), true));
    this.mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
    this.mRecyclerView.setAdapter(this.adapter);
    // Sets the button's initial state from any flags the photos already carry.
    updateHideButton();
}

@Override
public void setPresenter(AddPhotosContract.Presenter presenter)
{
  this.presenter = presenter;
}

@Override
public void onPhotoClick(CategoryFile photo)
{
  photo.setSelected(!photo.isSelected());
  // Redraws the whole grid, because the changed position is not looked up.
  this.adapter.notifyDataSetChanged();
  updateHideButton();
}

/**
 * Counts selected photos by a full scan. With two selected, for example, the button is enabled and
 * reads the hide label followed by (2). With zero selected it is disabled and shows the plain
 * label.
 */
private void updateHideButton() {
  int selectedCount = 0;
  Iterator iterator = this.photos.iterator();
  while (iterator.hasNext()) {
    if (((CategoryFile)iterator.next()).isSelected())
      selectedCount++;
  }
  if (selectedCount > 0) {
    this.mHideBtn.setEnabled(true);
    this.mHideBtn.setText(getString(R.string.private_photo_hide) + "(" + selectedCount + ")");
  } else {
    this.mHideBtn.setEnabled(false);
    this.mHideBtn.setText(R.string.private_photo_hide);
  }
}

@OnClick({R.id.photo_list_hide_btn})
public void onClickHide() {
    // Repeat taps during or after the animation are ignored, so the selection is submitted at most
    // once.
    if (this.animatorSet != null)
      return;
    animateOutSelected();
    AnalyticsTracker.getUmeng().trackEvent( "private_photo_import_photo");
  }

private void submitSelection() {
    ArrayList selected = new ArrayList();
    Iterator iterator = this.photos.iterator();
    while (iterator.hasNext()) {
      CategoryFile photo = (CategoryFile)iterator.next();
      if (photo.isSelected())
        selected.add(photo);
    }
    this.presenter.addPhotos(selected);
    getActivity().finish();
  }

  // Shrinks the visible selected items, then submits the selection when done
  private void animateOutSelected()
  {
    GridLayoutManager layoutManager = (GridLayoutManager)this.mRecyclerView.getLayoutManager();
    // Only cells currently on screen are animated. Selected photos scrolled out of view are still
    // submitted, because submitSelection scans the whole list.
    int lastVisible = layoutManager.findLastVisibleItemPosition();
    for (int position = layoutManager.findFirstVisibleItemPosition(); position <= lastVisible; position++)
    {
      if (((CategoryFile)this.photos.get(position)).isSelected())
      {
        View cell = layoutManager.findViewByPosition(position);
        // A position in the visible range can lack a view, and such a position is skipped.
        if (cell != null)
        {
          AnimatorSet cellAnimator = new AnimatorSet();
          ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(cell, "scaleX", new float[] { 1.0F, 0.0F });
          scaleXAnimator.setDuration(300L);
          scaleXAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
          ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(cell, "scaleY", new float[] { 1.0F, 0.0F });
          scaleYAnimator.setDuration(300L);
          scaleYAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
          // Both axes shrink from full size to zero together over 300 ms, so the cell collapses
          // toward its pivot.
          cellAnimator.playTogether(new Animator[] { scaleXAnimator, scaleYAnimator });
          this.animators.add(cellAnimator);
        }
      }
    }
    this.animatorSet = new AnimatorSet();
    this.animatorSet.playTogether(this.animators);
    // Submission waits for the end of the combined animation, so the shrink is seen before the
    // activity closes.
    this.animatorSet.addListener(new AnimatorListenerAdapter()
    {
      @Override
      public void onAnimationEnd(Animator animation)
      {
        PhotoListFragment.this.submitSelection();
      }
    });
    this.animatorSet.start();
  }

  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    // Resets every photo's selected flag once the view is gone.
    clearSelection();
  }

  private void clearSelection()
  {
    Iterator iterator = this.photos.iterator();
    while (iterator.hasNext())
      ((CategoryFile)iterator.next()).setSelected(false);
  }

  @Override
  protected int getLayoutId()
  {
    return R.layout.photo_list_fragment;
  }
}
