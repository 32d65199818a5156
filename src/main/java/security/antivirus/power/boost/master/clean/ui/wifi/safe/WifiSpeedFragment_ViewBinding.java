/*
 * Binds the five views of WifiSpeedFragment's layout into its fields and clears them again on
 * unbind.
 */
package security.antivirus.power.boost.master.clean.ui.wifi.safe;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.widget.dashboard.DashboardView;

public class WifiSpeedFragment_ViewBinding<T extends WifiSpeedFragment> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws if an id is missing from source or belongs to a different view
   * type, and the quoted field name appears in that error, so the layout must contain all five
   * ids.
   */
  public WifiSpeedFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbar =
        Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mNameTv =
        Utils.findRequiredViewAsType(source, R.id.wifi_speed_name_tv, "field 'mNameTv'", TextView.class);
    target.mDashBoardView =
        Utils.findRequiredViewAsType(source, R.id.wifi_speed_dashboard_view, "field 'mDashBoardView'",
            DashboardView.class);
    target.mCompleteTv =
        Utils.findRequiredViewAsType(source, R.id.wifi_speed_completed_tv, "field 'mCompleteTv'",
            TextView.class);
    target.mProgressBar =
        Utils.findRequiredViewAsType(source, R.id.wifi_speed_progress_bar, "field 'mProgressBar'",
            ProgressBar.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the fragment's references to the destroyed view hierarchy.
    target.mToolbar = null;
    target.mNameTv = null;
    target.mDashBoardView = null;
    target.mCompleteTv = null;
    target.mProgressBar = null;

    this.target = null;
  }
}
