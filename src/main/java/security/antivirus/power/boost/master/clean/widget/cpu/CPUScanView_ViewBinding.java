/*
 * ButterKnife binding. The constructor looks up the three scan-layout children by id, casting two
 * of them to their field types, and stores them in the target. unbind nulls those fields and drops
 * the target, so a second unbind throws IllegalStateException.
 */
package security.antivirus.power.boost.master.clean.widget.cpu;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;

public class CPUScanView_ViewBinding<T extends CPUScanView> implements Unbinder {
  protected T target;

  public CPUScanView_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field description is used in the error raised when the id is missing or of
    // another type.
    target.mAboveView = Utils.findRequiredViewAsType(source, R.id.cpu_scan_above_view,
        "field 'mAboveView'", CropImageView.class);
    target.mBelowView = Utils.findRequiredView(source, R.id.cpu_scan_below_view,
        "field 'mBelowView'");
    target.mLine = Utils.findRequiredViewAsType(source, R.id.cpu_scan_line, "field 'mLine'",
        ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.mAboveView = null;
    target.mBelowView = null;
    target.mLine = null;

    this.target = null;
  }
}
