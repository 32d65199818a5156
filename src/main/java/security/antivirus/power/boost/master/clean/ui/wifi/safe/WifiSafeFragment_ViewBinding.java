/*
 * Butter Knife binding for WifiSafeFragment. The constructor finds each bound view in the inflated
 * root and writes it straight into the fragment's package-visible fields, and unbind() clears
 * them. The required-view helpers fail when an id is missing or has the wrong type, naming the
 * field in the message. The typed lookups cast to the declared widget class; the six row views are
 * plain View, so they are only checked for presence.
 */
package security.antivirus.power.boost.master.clean.ui.wifi.safe;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.widget.SpinKitView;
import security.antivirus.power.boost.master.clean.widget.dashboard.DashboardView;

public class WifiSafeFragment_ViewBinding<T extends WifiSafeFragment> implements Unbinder {
  /**
   * Becomes null after unbind(), which marks the bindings as cleared.
   */
  protected T target;

  /**
   * source is the root view that was inflated for the fragment; every id below must exist under
   * it.
   */
  public WifiSafeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.wifi_safe_name_tv, "field 'mNameTv'", TextView.class);
    target.mScanningLayout = Utils.findRequiredViewAsType(source, R.id.wifi_safe_scanning_layout, "field 'mScanningLayout'", RelativeLayout.class);
    target.mCircleSv = Utils.findRequiredViewAsType(source, R.id.wifi_safe_circle_sv, "field 'mCircleSv'", SpinKitView.class);
    target.mIconImg = Utils.findRequiredViewAsType(source, R.id.wifi_safe_icon_img, "field 'mIconImg'", ImageView.class);
    target.mSecurityImg = Utils.findRequiredViewAsType(source, R.id.wifi_security_img, "field 'mSecurityImg'", ImageView.class);
    target.mSecurityFinishImg = Utils.findRequiredViewAsType(source, R.id.wifi_security_finish_img, "field 'mSecurityFinishImg'", ImageView.class);
    target.mSecurityTv = Utils.findRequiredViewAsType(source, R.id.wifi_security_tv, "field 'mSecurityTv'", TextView.class);
    target.mDashboardView = Utils.findRequiredViewAsType(source, R.id.wifi_safe_speed_dashboard_view, "field 'mDashboardView'", DashboardView.class);
    target.mSpeedImg = Utils.findRequiredViewAsType(source, R.id.wifi_speed_img, "field 'mSpeedImg'", ImageView.class);
    target.mSpeedKbTv = Utils.findRequiredViewAsType(source, R.id.wifi_speed_kb_tv, "field 'mSpeedKbTv'", TextView.class);
    target.mSpeedTv = Utils.findRequiredViewAsType(source, R.id.wifi_speed_tv, "field 'mSpeedTv'", TextView.class);
    target.mListLayout = Utils.findRequiredViewAsType(source, R.id.wifi_safe_list_layout, "field 'mListLayout'", LinearLayout.class);
    // Row views are bound as plain View; the fragment finds their children by id later, in
    // bindItem.
    target.mItemOneView = Utils.findRequiredView(source, R.id.wifi_safe_item_one_view, "field 'mItemOneView'");
    target.mItemTwoView = Utils.findRequiredView(source, R.id.wifi_safe_item_two_view, "field 'mItemTwoView'");
    target.mItemThreeView = Utils.findRequiredView(source, R.id.wifi_safe_item_three_view, "field 'mItemThreeView'");
    target.mItemFourView = Utils.findRequiredView(source, R.id.wifi_safe_item_four_view, "field 'mItemFourView'");
    target.mItemFiveView = Utils.findRequiredView(source, R.id.wifi_safe_item_five_view, "field 'mItemFiveView'");
    target.mItemSixView = Utils.findRequiredView(source, R.id.wifi_safe_item_six_view, "field 'mItemSixView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the fragment's references to the old view hierarchy, so it is not
    // held after the view is destroyed.
    target.mToolbar = null;
    target.mNameTv = null;
    target.mScanningLayout = null;
    target.mCircleSv = null;
    target.mIconImg = null;
    target.mSecurityImg = null;
    target.mSecurityFinishImg = null;
    target.mSecurityTv = null;
    target.mDashboardView = null;
    target.mSpeedImg = null;
    target.mSpeedKbTv = null;
    target.mSpeedTv = null;
    target.mListLayout = null;
    target.mItemOneView = null;
    target.mItemTwoView = null;
    target.mItemThreeView = null;
    target.mItemFourView = null;
    target.mItemFiveView = null;
    target.mItemSixView = null;

    // Releasing the target makes any later unbind() hit the cleared-state check above.
    this.target = null;
  }
}
