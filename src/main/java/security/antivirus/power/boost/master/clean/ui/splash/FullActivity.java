/*
 * Shows a guide screen offering to turn on smart lock, backed by FullLockPresenterImpl. initData
 * creates the presenter, whose constructor hands itself back through setPresenter, and onResume
 * and onPause then forward to its start and stop. The open button enables safe lock, logs the
 * click to two analytics trackers and closes; the close button only closes.
 */
package security.antivirus.power.boost.master.clean.ui.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseActivity;
import security.antivirus.power.boost.master.clean.data.settings.FeatureSettings;
import security.antivirus.power.boost.master.clean.data.settings.FeatureSettingsImpl;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;

public final class FullActivity extends BaseActivity implements FullLockContract.View2 {

  private FullLockContract.Presenter presenter;

  public static void start(Context context) {
    Intent intent = new Intent(context, FullActivity.class);
    // A non-Activity context such as a service has no task to join, so Android needs
    // FLAG_ACTIVITY_NEW_TASK here.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public void setPresenter(FullLockContract.Presenter presenter) {
    this.presenter = presenter;
  }

  @Override protected void onResume() {
    super.onResume();
    // presenter exists only once initData has built FullLockPresenterImpl, so this relies on
    // initData running before the first resume.
    presenter.start();
  }

  @Override protected void onPause() {
    super.onPause();
    presenter.stop();
  }

  @Override protected void initData() {
    FeatureSettings featureSettings = new FeatureSettingsImpl(this);
    // The instance is not stored here; its constructor registers it through setPresenter.
    new FullLockPresenterImpl(featureSettings, this);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  @OnClick(R.id.full_close_img) public void clickClose() {
    finish();
  }

  @OnClick(R.id.full_open_btn) public void clickOpen() {
    presenter.setSmartLockEnabled(true);
    AnalyticsTracker.getUmeng().trackEvent("splash_smart_lock_guide_click");
    AnalyticsTracker.getAppsFlyer().trackEvent("开屏引导智能锁屏点击开启");
    finish();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.full_smart_lock_activity;
  }

  @Override
  protected void initViews() {

  }

}
