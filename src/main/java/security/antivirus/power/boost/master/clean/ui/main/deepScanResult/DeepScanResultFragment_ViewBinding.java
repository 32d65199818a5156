/*
 * Binds DeepScanResultFragment's annotated fields to views found by id in the inflated layout, and
 * routes clean-button clicks to clickScanClean. The constructor fills every field and throws if a
 * required view is missing or has another type. unbind clears the fields and the click listener,
 * and it may run only once.
 */
package security.antivirus.power.boost.master.clean.ui.main.deepScanResult;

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

public class DeepScanResultFragment_ViewBinding<T extends DeepScanResultFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View cleanButtonView;

  public DeepScanResultFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.scan_result_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mScanResultBar = Utils.findRequiredViewAsType(source, R.id.scan_result_bar_layout, "field 'mScanResultBar'", CollapsingToolbarLayout.class);
    // Looked up as a plain View first because the same view serves as both the field and the click
    // target.
    View view = Utils.findRequiredView(source, R.id.scan_result_clean_btn, "field 'mCleanButton' and method 'clickScanClean'");
    target.mCleanButton = Utils.castView(view, R.id.scan_result_clean_btn, "field 'mCleanButton'", Button.class);
    cleanButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // previous one, so a double tap does not call clickScanClean twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickScanClean();
      }
    });
    target.mResultAllText = Utils.findRequiredViewAsType(source, R.id.tv_scan_result_all_text, "field 'mResultAllText'", TextView.class);
    target.mGetResultAllContent = Utils.findRequiredViewAsType(source, R.id.tv_scan_result_all_content, "field 'mGetResultAllContent'",
        TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mScanResultBar = null;
    target.mCleanButton = null;
    target.mResultAllText = null;
    target.mGetResultAllContent = null;

    // Detaching the listener keeps a later click from reaching a fragment whose view fields are
    // now null.
    cleanButtonView.setOnClickListener(null);
    cleanButtonView = null;

    this.target = null;
  }
}
