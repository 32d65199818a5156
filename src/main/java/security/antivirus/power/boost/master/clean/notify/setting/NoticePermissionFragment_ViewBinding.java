/*
 * Wires NoticePermissionFragment's button, animation layout and close image to views found in the
 * given root, sending clicks on the button to clickPermission and on the image to clickClose. Both
 * click listeners are debouncing, so a quick second tap is ignored. Each lookup throws if its view
 * is missing or of the wrong type. unbind clears the fields and both listeners, and calling it
 * twice throws.
 */
package security.antivirus.power.boost.master.clean.notify.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.endpage.widget.NotifyLayout;

public class NoticePermissionFragment_ViewBinding<T extends NoticePermissionFragment>
    implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the button's click listener.
   */
  private View permissionBtnView;

  /**
   * Kept so unbind can remove the close image's click listener.
   */
  private View closeImgView;

  public NoticePermissionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.notify_permission_btn, "field 'mPermissionBtn'" +
        " and method 'clickPermission'");
    target.mPermissionBtn = Utils.castView(view, R.id.notify_permission_btn, "field "
        + "'mPermissionBtn'", Button.class);
    permissionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPermission();
      }
    });
    target.mNotifyLayout = Utils.findRequiredViewAsType(source, R.id
            .notify_permission_notify_layout, "field 'mNotifyLayout'", NotifyLayout
        .class);
    view = Utils.findRequiredView(source, R.id.notify_permission_close_img, "field " +
        "'mCloseImg' and method 'clickClose'");
    target.mCloseImg = Utils.castView(view, R.id.notify_permission_close_img, "field "
        + "'mCloseImg'", ImageView.class);
    closeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClose();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A binding whose target is already null has been cleared and cannot be unbound again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.mPermissionBtn = null;
    target.mNotifyLayout = null;
    target.mCloseImg = null;

    permissionBtnView.setOnClickListener(null);
    permissionBtnView = null;
    closeImgView.setOnClickListener(null);
    closeImgView = null;

    this.target = null;
  }
}
