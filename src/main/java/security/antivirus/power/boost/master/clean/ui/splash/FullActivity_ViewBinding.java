/*
 * Wires FullActivity's close image and open button to clickClose and clickOpen through ButterKnife
 * debounced listeners. It keeps both views so that unbind can detach the listeners and drop every
 * reference.
 */
package security.antivirus.power.boost.master.clean.ui.splash;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;

public final class FullActivity_ViewBinding implements Unbinder {
  private FullActivity target;

  private View closeView;

  private View openView;

  public FullActivity_ViewBinding(final FullActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the quoted method when the layout lacks
    // this id.
    view = Utils.findRequiredView(source, R.id.full_close_img, "method 'clickClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.full_open_btn, "method 'clickOpen'");
    openView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOpen();
      }
    });
  }

  @Override
  public void unbind() {
    FullActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    closeView.setOnClickListener(null);
    closeView = null;
    openView.setOnClickListener(null);
    openView = null;
    this.target = null;
  }
}
