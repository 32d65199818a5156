/*
 * Shows a speed-measurement screen made of a dashboard, a network name and a progress bar that an
 * 8-second animation fills from 0 to 100 percent. Lifecycle callbacks are forwarded to a
 * WifiResultContract.Presenter. From onCreate to onDestroy the fragment observes WifiStateReceiver
 * and asks the presenter to start detection whenever a disconnected state arrives. Results come
 * back either as a rated title handed to the host activity or as a switch to WifiResultActivity.
 */
package security.antivirus.power.boost.master.clean.ui.wifi.safe;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.google.common.base.Preconditions;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseFragment;
import security.antivirus.power.boost.master.clean.data.model.ConnectableItem;
import security.antivirus.power.boost.master.clean.data.wifisource.model.WifiResultInfo;
import security.antivirus.power.boost.master.clean.data.wifisource.utils.WifiSpeedFormatter;
import security.antivirus.power.boost.master.clean.endpage.EndViewCallback;
import security.antivirus.power.boost.master.clean.receiver.WifiStateReceiver;
import security.antivirus.power.boost.master.clean.ui.wifi.result.WifiResultActivity;
import security.antivirus.power.boost.master.clean.util.AnimatorUtils;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;
import security.antivirus.power.boost.master.clean.widget.dashboard.DashboardView;

public class WifiSpeedFragment extends BaseFragment implements Observer, WifiResultContract.View2 {

  @BindView(R.id.common_toolbar) Toolbar mToolbar;
  @BindView(R.id.wifi_speed_name_tv) TextView mNameTv;
  @BindView(R.id.wifi_speed_dashboard_view) DashboardView mDashBoardView;
  @BindView(R.id.wifi_speed_completed_tv) TextView mCompleteTv;
  @BindView(R.id.wifi_speed_progress_bar) ProgressBar mProgressBar;

  /**
   * Assigned through setPresenter. onResume, onPause, onDestroy and update dereference it, so it
   * must be set before the fragment resumes.
   */
  private WifiResultContract.Presenter presenter;
  /**
   * Stays null until startProgressAnimation runs; AnimatorUtils.cancel receives it in onDestroy
   * either way.
   */
  private ValueAnimator animator;

  public static WifiSpeedFragment newInstance() {
    return new WifiSpeedFragment();
  }

  @Override protected void initViews(View root) {

  }

  @Override protected int getLayoutId() {
    return R.layout.wifi_speed_fragment;
  }

  @Override public void setPresenter(WifiResultContract.Presenter presenter) {
    this.presenter = Preconditions.checkNotNull(presenter);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    WifiStateReceiver.getInstance(getContext()).addObserver(this);
  }

  /**
   * The animator is cancelled before the presenter stops, so no further frames write into views
   * being torn down; the observer added in onCreate is removed last.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    AnimatorUtils.cancel(animator);
    presenter.stopDetection();
    presenter.onBackPressed();
    WifiStateReceiver.getInstance(getContext()).deleteObserver(this);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupToolbar();
  }

  @Override public void onResume() {
    super.onResume();
    presenter.start();
  }

  @Override public void onPause() {
    super.onPause();
    presenter.stop();
  }

  /**
   * The receiver's argument is cast to ConnectableItem; only a disconnected item triggers
   * detection, and connected ones are ignored.
   */
  @Override public void update(Observable observable, Object o) {
    if (observable instanceof WifiStateReceiver) {
      ConnectableItem item = (ConnectableItem) o;
      if (!item.isConnect()) {
        presenter.startDetection();
      }
    }
  }

  /**
   * The host must be an AppCompatActivity or these casts throw; the title is cleared and the bar
   * made transparent before it becomes the support action bar.
   */
  private void setupToolbar() {
    mToolbar.setTitle("");
    mToolbar.setBackgroundColor(
        ContextCompat.getColor(getContext(), android.R.color.transparent));
    ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
    ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  @Override public void setNetworkName(String name) {
    mNameTv.setText(name);
  }

  /**
   * The double is truncated for the dashboard, e.g. 37.9 becomes 37.
   */
  @Override public void setSpeedVelocity(double progress) {
    mDashBoardView.setVelocity((int) progress);
  }

  /**
   * For progress 42 the label reads the completed string, a space and "42%".
   */
  public void updateProgress(int progress) {
    mCompleteTv.setText(getString(R.string.wifi_speed_detect_completed) + " " + progress + "%");
    mProgressBar.setProgress(progress);
  }

  /**
   * Runs from 0 to 100 over 8000 ms, slow at both ends; each frame passes the current integer to
   * updateProgress.
   */
  @Override public void startProgressAnimation() {
    animator = ValueAnimator.ofInt(0, 100);
    animator.setDuration(8000);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator animation) {
        int progress = (int) animation.getAnimatedValue();
        updateProgress(progress);
      }
    });
    animator.setInterpolator(new AccelerateDecelerateInterpolator());
    animator.start();
  }

  /**
   * The thresholds are strict: 2000 gives the high title and 500 the ordinary one, while exactly
   * 1024 falls to ordinary and exactly 128 to low.
   */
  @Override public void showResult(double speed) {
    String title;
    if (speed > 1024) {
      title = getString(R.string.wifi_speed_level_high);
    } else if (speed > 128) {
      title = getString(R.string.wifi_speed_level_ordinary);
    } else {
      title = getString(R.string.wifi_speed_level_low);
    }

    AnalyticsTracker.getUmeng().trackEvent("wifi_scan_end_show");
    AnalyticsTracker.getAppsFlyer().trackEvent("WiFi扫描结束页展示");

    // The host activity must implement EndViewCallback or this cast throws ClassCastException; the
    // speed is truncated to int before formatting.
    EndViewCallback callback = (EndViewCallback) getActivity();
    callback.showTitleAndInfo(title, WifiSpeedFormatter.format(getContext(), (int) speed));
  }

  @Override public void openResultPage(final String path, final String message,
      final List<String> details) {

    // The host is finished first; the path becomes the title, the message the detail and the
    // details the items of the info passed to WifiResultActivity.
    getActivity().finish();
    final WifiResultInfo info = new WifiResultInfo.Builder()
        .setTitle(path)
        .setDetail(message)
        .setItems(details)
        .build();
    WifiResultActivity.start(getContext(), info);
  }
}
