/*
 * Connects the gallery fragment to its layout. The constructor finds each required view by id,
 * casts it to the field's type and stores it, and attaches click listeners that forward to
 * clickActionBtn, clickDelete and clickCancel. Views that carry listeners are also kept here so
 * unbind can detach them. unbind clears every field and listener, and a second call throws
 * IllegalStateException.
 */
package security.antivirus.power.boost.master.clean.ui.photo;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.widget.privatephoto.PrivatePhotoMoveLoading;

public class PrivateGalleryFragment_ViewBinding<T extends PrivateGalleryFragment> implements Unbinder {
  protected T target;

  private View floatBtnView;

  private View deleteView;

  private View cancelView;

  public PrivateGalleryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // The description string is used only in the error raised when the id is missing or the view
    // has the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.private_gallery_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mMovingLoading = Utils.findRequiredViewAsType(source, R.id.private_gallery_moving_loading_view, "field 'mMovingLoading'", PrivatePhotoMoveLoading.class);
    View view;
    // The floating button is looked up once and serves both as the field and as the click target.
    view = Utils.findRequiredView(source, R.id.private_gallery_float_action_btn, "field 'mFloatBtn' and method 'clickActionBtn'");
    target.mFloatBtn = Utils.castView(view, R.id.private_gallery_float_action_btn, "field 'mFloatBtn'", FloatingActionButton.class);
    floatBtnView = view;
    // Debouncing drops a rapid repeat click, so a double tap does not open the add screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickActionBtn();
      }
    });
    target.mBottomBtnLayout = Utils.findRequiredView(source, R.id.private_gallery_bottom_btn_layout, "field 'mBottomBtnLayout'");
    target.mEmptyLayout = Utils.findRequiredView(source, R.id.private_gallery_empty_layout, "field 'mEmptyLayout'");
    view = Utils.findRequiredView(source, R.id.private_gallery_delete_llyt, "field 'mDeleteView' and method 'clickDelete'");
    target.mDeleteView = view;
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDelete();
      }
    });
    // The fragment has no field for the cancel view; it is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.private_gallery_cancle_llyt, "method 'clickCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mMovingLoading = null;
    target.mFloatBtn = null;
    target.mBottomBtnLayout = null;
    target.mEmptyLayout = null;
    target.mDeleteView = null;

    // Removing the listeners means the views no longer hold the anonymous handlers that reference
    // the fragment.
    floatBtnView.setOnClickListener(null);
    floatBtnView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
