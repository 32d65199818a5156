/*
 * Binds the details fragment's views for Butter Knife: it finds the toolbar, view pager, toolbar
 * layout and bottom layout in the inflated view and stores them in the fragment's fields. It also
 * wires the move-back and delete controls to clickMoveBack and clickDelete. unbind undoes this: it
 * nulls those fields, removes both click listeners and drops the target, so a second call throws
 * IllegalStateException.
 */
package security.antivirus.power.boost.master.clean.ui.photo;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;

public class PrivatePhotoDetailsFragment_ViewBinding<T extends PrivatePhotoDetailsFragment> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View moveBackView;

  private View deleteView;

  public PrivatePhotoDetailsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is missing or the view has another type. The quoted
    // text names the field or method in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.private_photo_details_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.private_photo_details_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mToolbarLayout = Utils.findRequiredView(source, R.id.private_photo_details_toolbar_layout, "field 'mToolbarLayout'");
    target.mBootomView = Utils.findRequiredView(source, R.id.app_lock_intruders_details_bottom_layout, "field 'mBootomView'");
    view = Utils.findRequiredView(source, R.id.private_photo_details_move_back_tv, "method 'clickMoveBack'");
    moveBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a double tap runs clickMoveBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMoveBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.private_photo_details_delete_img, "method 'clickDelete'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDelete();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so repeated unbinding fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mViewPager = null;
    target.mToolbarLayout = null;
    target.mBootomView = null;

    // Clearing the listeners removes the anonymous classes' references to the fragment that the
    // views still hold.
    moveBackView.setOnClickListener(null);
    moveBackView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;

    this.target = null;
  }
}
