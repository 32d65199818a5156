/*
 * Binds WifiConnectionFragment's views to its @BindView fields and routes clicks on the circle,
 * the open-Wi-Fi text, the speed-test area and the boost area to the fragment's click methods. The
 * constructor fails fast through ButterKnife's Utils if a required id is missing from the layout
 * or has the wrong view type, and the error names the field. The four clickable views are also
 * kept in private fields, because unbind must still reach them to remove their listeners after the
 * fragment's own references are cleared. unbind may run once; a second call throws
 * IllegalStateException.
 */
package security.antivirus.power.boost.master.clean.ui.wifi.safe;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.widget.device.AutoResizeTextView;

public class WifiConnectionFragment_ViewBinding<T extends WifiConnectionFragment> implements Unbinder {
  protected T target;

  /**
   * Held only for unbind. The fragment's own field for the same view is nulled first, so these
   * remain the handles used to detach the listeners.
   */
  private View circleView;

  private View openView;

  private View speedView;

  private View boostView;

  public WifiConnectionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    // findRequiredView followed by castView splits the lookup from the type check, so one view
    // serves both the field and the click binding. The description string names both in any error.
    view = Utils.findRequiredView(source, R.id.wifi_circle_bg_layout, "field 'mCircleLayout' and method 'clickCircle'");
    target.mCircleLayout = Utils.castView(view, R.id.wifi_circle_bg_layout, "field 'mCircleLayout'", FrameLayout.class);
    circleView = view;
    // DebouncingOnClickListener ignores a repeat click until the main thread has moved past the
    // first one, so a quick double tap starts WifiSafeActivity once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Reaches the fragment through the final constructor parameter, so the listener does not
        // depend on this.target. unbind removes the listener itself rather than relying on that
        // field becoming null.
        target.clickCircle();
      }
    });
    target.mTitleNoConnectionLayout = Utils.findRequiredViewAsType(source, R.id.wifi_title_no_connection_layout, "field 'mTitleNoConnectionLayout'", RelativeLayout.class);
    target.mTitleNoConnectionImg = Utils.findRequiredViewAsType(source, R.id.wifi_title_no_connection_img, "field 'mTitleNoConnectionImg'", ImageView.class);
    target.mTitleNoConnectionTv = Utils.findRequiredViewAsType(source, R.id.wifi_title_no_connection_tv, "field 'mTitleNoConnectionTv'", AutoResizeTextView.class);
    view = Utils.findRequiredView(source, R.id.wifi_open_tv, "field 'mOpenTv' and method 'clickOpenWifi'");
    target.mOpenTv = Utils.castView(view, R.id.wifi_open_tv, "field 'mOpenTv'", TextView.class);
    openView = view;
    // Same pattern for the open-Wi-Fi text, which setScanning shows or hides; while it is GONE it
    // gets no clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOpenWifi();
      }
    });
    target.mTitleConnectionLayout = Utils.findRequiredViewAsType(source, R.id.wifi_title_connection_layout, "field 'mTitleConnectionLayout'", RelativeLayout.class);
    target.mTitleConnectionTv = Utils.findRequiredViewAsType(source, R.id.wifi_title_connection_tv, "field 'mTitleConnectionTv'", AutoResizeTextView.class);
    target.mTitleSubConnectionTv = Utils.findRequiredViewAsType(source, R.id.wifi_title_sub_connection_tv, "field 'mTitleSubConnectionTv'", AutoResizeTextView.class);
    target.mDescriptionLayout = Utils.findRequiredViewAsType(source, R.id.wifi_description_layout, "field 'mDescriptionLayout'", RelativeLayout.class);
    target.mDeviceTv = Utils.findRequiredViewAsType(source, R.id.wifi_device_tv, "field 'mDeviceTv'", TextView.class);
    target.mUpLoadTv = Utils.findRequiredViewAsType(source, R.id.wifi_speed_upload_tv, "field 'mUpLoadTv'", TextView.class);
    target.mDownLoadTv = Utils.findRequiredViewAsType(source, R.id.wifi_speed_download_tv, "field 'mDownLoadTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wifi_speed_test_layout, "field 'mSpeedTestLayout' and method 'clickSpeed'");
    target.mSpeedTestLayout = Utils.castView(view, R.id.wifi_speed_test_layout, "field 'mSpeedTestLayout'", RelativeLayout.class);
    speedView = view;
    // The speed and boost areas stay bound even when setWarningVisible(false) runs. Its later
    // setClickable(false) blocks touch clicks from reaching these listeners without removing them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSpeed();
      }
    });
    target.mSpeedTestImg = Utils.findRequiredViewAsType(source, R.id.wifi_speed_test_img, "field 'mSpeedTestImg'", ImageView.class);
    target.mSpeedTestTv = Utils.findRequiredViewAsType(source, R.id.wifi_speed_test_tv, "field 'mSpeedTestTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wifi_boost_layout, "field 'mBoostLayout' and method 'clickBoost'");
    target.mBoostLayout = Utils.castView(view, R.id.wifi_boost_layout, "field 'mBoostLayout'", RelativeLayout.class);
    boostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBoost();
      }
    });
    target.mBoostImg = Utils.findRequiredViewAsType(source, R.id.wifi_boost_img, "field 'mBoostImg'", ImageView.class);
    target.mBoostTv = Utils.findRequiredViewAsType(source, R.id.wifi_boost_tv, "field 'mBoostTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target means the bindings were already released, so a second unbind is treated as
    // an error instead of a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mCircleLayout = null;
    target.mTitleNoConnectionLayout = null;
    target.mTitleNoConnectionImg = null;
    target.mTitleNoConnectionTv = null;
    target.mOpenTv = null;
    target.mTitleConnectionLayout = null;
    target.mTitleConnectionTv = null;
    target.mTitleSubConnectionTv = null;
    target.mDescriptionLayout = null;
    target.mDeviceTv = null;
    target.mUpLoadTv = null;
    target.mDownLoadTv = null;
    target.mSpeedTestLayout = null;
    target.mSpeedTestImg = null;
    target.mSpeedTestTv = null;
    target.mBoostLayout = null;
    target.mBoostImg = null;
    target.mBoostTv = null;

    // The listeners are detached so the views, which can outlive this binding in the view
    // hierarchy, no longer hold a path back to the fragment.
    circleView.setOnClickListener(null);
    circleView = null;
    openView.setOnClickListener(null);
    openView = null;
    speedView.setOnClickListener(null);
    speedView = null;
    boostView.setOnClickListener(null);
    boostView = null;

    this.target = null;
  }
}
