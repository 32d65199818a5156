/*
 * Wires the fragment's four bound views and its clean click. The constructor looks each view up by
 * id, failing when one is missing or of the wrong type, and routes clicks on the clean layout to
 * clickClean through a debouncing listener. unbind nulls the fields and detaches the listener.
 */
package security.antivirus.power.boost.master.clean.notify.manager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import security.antivirus.power.boost.master.clean.R;

public class NoticeManagerFragment_ViewBinding<T extends NoticeManagerFragment> implements Unbinder {
  protected T target;

  private View cleanButtonView;

  public NoticeManagerFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.notify_manager_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mManagerPb = Utils.findRequiredViewAsType(source, R.id.common_loading_center_pgb, "field 'mManagerPb'", CircularProgressView.class);
    target.mNoInfoView = Utils.findRequiredView(source, R.id.common_no_info_layout, "field 'mNoInfoView'");
    // One lookup serves both the field and the click target, so the ImageView cast and the
    // listener refer to the same view.
    View view = Utils.findRequiredView(source, R.id.notify_manager_clean_layout, "field 'mCleanBtn' and method 'clickClean'");
    target.mCleanBtn = Utils.castView(view, R.id.notify_manager_clean_layout, "field 'mCleanBtn'", ImageView.class);
    // Kept so unbind can still detach the listener after the target's field has been nulled.
    cleanButtonView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, on top of the cleaning flag check in clickClean.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClean();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mManagerPb = null;
    target.mNoInfoView = null;
    target.mCleanBtn = null;

    // Detaching the listener drops the anonymous class's reference to the fragment.
    cleanButtonView.setOnClickListener(null);
    cleanButtonView = null;

    this.target = null;
  }
}
