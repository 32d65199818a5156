/*
 * Connects ScanCompleteFragment to its layout. The constructor looks up six required views by id,
 * casts them into the fragment's fields and wires the clean button to clickScanClean through a
 * debouncing click listener. unbind reverses this by nulling every field and the listener. It may
 * run only once, because a second call finds target null and throws IllegalStateException.
 */
package security.antivirus.power.boost.master.clean.ui.main.scancomplete;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;

public class ScanCompleteFragment_ViewBinding<T extends ScanCompleteFragment>
    implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View cleanButtonView;

  public ScanCompleteFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'",
        Toolbar.class);
    target.mRecyclerView =
        Utils.findRequiredViewAsType(source, R.id.scan_result_recycler, "field 'mRecyclerView'",
            RecyclerView.class);
    target.mScanResultBar = Utils.findRequiredViewAsType(source, R.id.scan_result_bar_layout,
        "field 'mScanResultBar'", CollapsingToolbarLayout.class);
    View view;
    // Looked up without a cast first, so the same view can be cast into mCleanButton and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.scan_result_clean_btn,
        "field 'mCleanButton' and method 'clickScanClean'");
    target.mCleanButton = Utils.castView(view, R.id.scan_result_clean_btn, "field 'mCleanButton'",
        Button.class);
    cleanButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickScanClean();
      }
    });
    target.mResultAllText =
        Utils.findRequiredViewAsType(source, R.id.tv_scan_result_all_text, "field 'mResultAllText'",
            TextView.class);
    target.mGetResultAllContent =
        Utils.findRequiredViewAsType(source, R.id.tv_scan_result_all_content,
            "field 'mGetResultAllContent'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mScanResultBar = null;
    target.mCleanButton = null;
    target.mResultAllText = null;
    target.mGetResultAllContent = null;

    cleanButtonView.setOnClickListener(null);
    cleanButtonView = null;

    this.target = null;
  }
}
