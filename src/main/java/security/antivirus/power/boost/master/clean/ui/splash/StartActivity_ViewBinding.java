/*
 * Connects StartActivity's fields and click handlers to its layout with ButterKnife. The
 * constructor assigns nine view fields and attaches debounced click listeners for scan, privacy,
 * close and open. unbind nulls those fields, detaches the four listeners and clears target, after
 * which a second unbind throws.
 */
package security.antivirus.power.boost.master.clean.ui.splash;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.widget.splash.SplashAdView;
import security.antivirus.power.boost.master.clean.widget.splash.SplashView;

public final class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  private View scanView;

  private View privacyView;

  private View closeView;

  private View openView;

  public StartActivity_ViewBinding(final StartActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // missing or the view has another type.
    target.mSplashContain = Utils.findRequiredViewAsType(source, R.id.splash_contain_rl, "field 'mSplashContain'", LinearLayout.class);
    target.mHiddenTv = Utils.findRequiredViewAsType(source, R.id.splash_hidden_tv, "field 'mHiddenTv'", TextView.class);
    // A view that is both a field and a click target is looked up once and then cast, so the same
    // View goes into the field and gets the listener.
    view = Utils.findRequiredView(source, R.id.splash_scan_tv, "field 'mScanTv' and method 'firstStart'");
    target.mScanTv = Utils.castView(view, R.id.splash_scan_tv, "field 'mScanTv'", TextView.class);
    scanView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
    // clicks, so a quick double tap runs firstStart only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.firstStart();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_splash_privacy, "field 'mLinearLayout' and method 'privacyContent'");
    target.mLinearLayout = Utils.castView(view, R.id.ly_splash_privacy, "field 'mLinearLayout'", LinearLayout.class);
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacyContent();
      }
    });
    target.mPrivacyContent = Utils.findRequiredViewAsType(source, R.id.tv_privacy_content, "field 'mPrivacyContent'", TextView.class);
    target.mSplashRootRl = Utils.findRequiredViewAsType(source, R.id.splash_root_rl, "field 'mSplashRootRl'", ConstraintLayout.class);
    target.mPreparingView = Utils.findRequiredViewAsType(source, R.id.splash_preparing_layout, "field 'mPreparingView'", SplashView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.splash_ad_layout, "field 'mAdView'", SplashAdView.class);
    target.mBatteryLayout = Utils.findRequiredViewAsType(source, R.id.splash_battery_layout, "field 'mBatteryLayout'", RelativeLayout.class);
    // The close and open buttons are not fields of StartActivity, so only their View is kept here
    // for unbind.
    view = Utils.findRequiredView(source, R.id.full_close_img, "method 'clickClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.full_open_btn, "method 'clickOpen'");
    openView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOpen();
      }
    });
  }

  @Override
  public void unbind() {
    StartActivity target = this.target;
    // target is nulled at the end of unbind, so this guard turns a repeated call into an exception
    // instead of a null dereference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSplashContain = null;
    target.mHiddenTv = null;
    target.mScanTv = null;
    target.mLinearLayout = null;
    target.mPrivacyContent = null;
    target.mSplashRootRl = null;
    target.mPreparingView = null;
    target.mAdView = null;
    target.mBatteryLayout = null;

    // Detaching the listeners drops the anonymous classes' references to target, so the views no
    // longer keep the activity alive.
    scanView.setOnClickListener(null);
    scanView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    openView.setOnClickListener(null);
    openView = null;
    this.target = null;
  }
}
