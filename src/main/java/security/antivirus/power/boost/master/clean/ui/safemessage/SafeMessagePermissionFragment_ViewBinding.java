/*
 * Links the permission fragment's annotated fields and click methods to views in an inflated
 * layout. The constructor finds each required id in source, casts it, stores it on the target, and
 * attaches debounced listeners that call clickPermission and clickClose. unbind undoes all of
 * this, and calling it a second time throws because target is already null.
 */
package security.antivirus.power.boost.master.clean.ui.safemessage;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.endpage.widget.NotifyLayout;

public class SafeMessagePermissionFragment_ViewBinding<T extends SafeMessagePermissionFragment> implements Unbinder {
  protected T target;

  /**
   * The button and close image views are kept here so that unbind can detach their listeners after
   * the target's fields are cleared.
   */
  private View permissionBtnView;

  private View closeImgView;

  public SafeMessagePermissionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id throws an exception, and this description string names the field and the method
    // in that error.
    view = Utils.findRequiredView(source, R.id.notify_permission_btn, "field 'mPermissionBtn' and method 'clickPermission'");
    target.mPermissionBtn = Utils.castView(view, R.id.notify_permission_btn, "field 'mPermissionBtn'", Button.class);
    permissionBtnView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one, so a
    // quick double tap calls clickPermission once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPermission();
      }
    });
    // Views with no click method are looked up and cast in a single call.
    target.mNotifyLayout = Utils.findRequiredViewAsType(source, R.id.notify_permission_notify_layout, "field 'mNotifyLayout'", NotifyLayout.class);
    target.mManyTv = Utils.findRequiredViewAsType(source, R.id.notify_permission_many_tv, "field 'mManyTv'", TextView.class);
    target.mManyContentTv = Utils.findRequiredViewAsType(source, R.id.notify_permission_many_content_tv, "field 'mManyContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.notify_permission_close_img, "field 'mCloseImg' and method 'clickClose'");
    target.mCloseImg = Utils.castView(view, R.id.notify_permission_close_img, "field 'mCloseImg'", ImageView.class);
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
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPermissionBtn = null;
    target.mNotifyLayout = null;
    target.mManyTv = null;
    target.mManyContentTv = null;
    target.mCloseImg = null;

    // The listeners capture the target, so they are removed as well as the field references.
    permissionBtnView.setOnClickListener(null);
    permissionBtnView = null;
    closeImgView.setOnClickListener(null);
    closeImgView = null;

    this.target = null;
  }
}
