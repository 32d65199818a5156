/*
 * Wires NoticeAppFragment's annotated fields to views found in the given root and sends touches on
 * the mask layout to touchMask, whose result decides whether the touch is consumed. Each lookup
 * throws if its view is missing or of the wrong type. unbind clears the three fields and the mask
 * listener, and a second call throws IllegalStateException.
 */
package security.antivirus.power.boost.master.clean.notify.setting;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import security.antivirus.power.boost.master.clean.R;

public class NoticeAppFragment_ViewBinding<T extends NoticeAppFragment> implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  protected T target;

  private View maskLayoutView;

  public NoticeAppFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.notify_app_manager_mask_layout, "field 'mMaskLayout' and method 'touchMask'");
    target.mMaskLayout = Utils.castView(view, R.id.notify_app_manager_mask_layout, "field 'mMaskLayout'", FrameLayout.class);
    // The mask view is kept so unbind can detach its touch listener.
    maskLayoutView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.touchMask();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.notify_app_manager_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mManagerPb = Utils.findRequiredViewAsType(source, R.id.common_loading_center_pgb, "field 'mManagerPb'", CircularProgressView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMaskLayout = null;
    target.mRecyclerView = null;
    target.mManagerPb = null;

    maskLayoutView.setOnTouchListener(null);
    maskLayoutView = null;

    this.target = null;
  }
}
