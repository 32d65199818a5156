/*
 * Launch screen driven by a StartPresenterImpl. initData builds the presenter, which registers
 * itself through setPresenter, and parks the two texts and the privacy link below the screen.
 * onResume and onPause forward to the presenter's start and stop. On a first launch the presenter
 * triggers startSplashAnimation, after which the views slide up and a tap on scan continues.
 * Otherwise an ad loads, and the presenter's timer or the ad's close moves on. openHome and
 * initPreferences finish this activity without a transition.
 */
package security.antivirus.power.boost.master.clean.ui.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quick.android.notifylibrary.data.NotifyHelperImpl;
import com.screenlocklibrary.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.base.BaseActivity;
import security.antivirus.power.boost.master.clean.data.ad.LockAdSourceImpl;
import security.antivirus.power.boost.master.clean.data.configsource.ConfigSourceImpl;
import security.antivirus.power.boost.master.clean.data.prefs.SettingsStoreImpl;
import security.antivirus.power.boost.master.clean.data.settings.FeatureSettingsImpl;
import security.antivirus.power.boost.master.clean.notify.setting.NoticeSettingActivity;
import security.antivirus.power.boost.master.clean.ui.browser.BrowserActivity;
import security.antivirus.power.boost.master.clean.ui.main.MainActivity;
import security.antivirus.power.boost.master.clean.util.OverlayUtils;
import security.antivirus.power.boost.master.clean.util.AnimatorUtils;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;
import security.antivirus.power.boost.master.clean.util.bus.EventBus;
import security.antivirus.power.boost.master.clean.util.notification.NotifyStub;
import security.antivirus.power.boost.master.clean.service.FloatWindowController;
import security.antivirus.power.boost.master.clean.widget.splash.SplashAdView;
import security.antivirus.power.boost.master.clean.widget.splash.SplashView;

public final class StartActivity extends BaseActivity implements StartContract.View2,
    SplashAdView.OnAdLoadListener {

  private StartContract.Presenter mPresenter;

  @BindView(R.id.splash_contain_rl) LinearLayout mSplashContain;
  @BindView(R.id.splash_hidden_tv) TextView mHiddenTv;
  @BindView(R.id.splash_scan_tv) TextView mScanTv;
  @BindView(R.id.ly_splash_privacy) LinearLayout mLinearLayout;
  @BindView(R.id.tv_privacy_content) TextView mPrivacyContent;
  @BindView(R.id.splash_root_rl) ConstraintLayout mSplashRootRl;
  @BindView(R.id.splash_preparing_layout) SplashView mPreparingView;
  @BindView(R.id.splash_ad_layout) SplashAdView mAdView;

  @BindView(R.id.splash_battery_layout) RelativeLayout mBatteryLayout;

  /**
   * Display height in pixels. It is the off-screen starting Y for the three views that slide in.
   */
  private int screenHeight;

  private ObjectAnimator hiddenTvAnimator;
  private ObjectAnimator scanTvAnimator;
  private ObjectAnimator privacyAnimator;

  /**
   * When true, back closes the battery panel instead of leaving the screen.
   */
  private boolean privacyPending;

  /**
   * Background choices for the ad screen. showAdContent picks one at random, so the list must not
   * be empty, because nextInt(0) throws. With the one entry added in initData, nextInt(1) always
   * returns 0.
   */
  private List<Integer> backgroundResIds = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (ScreenUtils.shouldHideSystemUi(this)) {
      hideSystemUi();
    }
    com.a.a.b_2.a(this, 0);
  }

  @Override public void setPresenter(StartContract.Presenter presenter) {
    mPresenter = presenter;
  }

  @Override protected void onResume() {
    super.onResume();
    // mPresenter exists only after initData has built StartPresenterImpl, so this relies on
    // initData running before the first resume.
    mPresenter.start();
  }

  @Override protected void onPause() {
    super.onPause();
    mPresenter.stop();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.splash_activity;
  }

  @Override
  protected void initViews() {
  }

  @Override
  protected void initData() {
    new StartPresenterImpl(
        new NotifyHelperImpl(this),
        new SettingsStoreImpl(this),
        new FeatureSettingsImpl(this),
        new ConfigSourceImpl(this),
        new LockAdSourceImpl(this),
        this);
    final DisplayMetrics dm = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(dm);
    screenHeight = dm.heightPixels;
    mPrivacyContent.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    mPrivacyContent.getPaint().setAntiAlias(true);
    // Setting Y to the screen height puts each view's top edge at the bottom of the display, which
    // hides it until the slide-in animations run.
    mHiddenTv.setY(screenHeight);
    mScanTv.setY(screenHeight);
    mLinearLayout.setY(screenHeight);
    backgroundResIds.add(R.mipmap.splash_bg);
    // The battery panel starts transparent and gone; clickClose fades it out and hides it again.
    mBatteryLayout.setAlpha(0);
    mBatteryLayout.setBackgroundResource(android.R.color.transparent);
    mBatteryLayout.setVisibility(View.GONE);
    // Starts transparent so that onAdLoaded can fade it in.
    mAdView.setAlpha(0);
    mAdView.setOnAdLoadListener(this);
  }

  @Override
  @Subscribe
  public void onEvent(String event) {
    switch (event) {
      // Finishes only on this exact event name; any other string is ignored.
      case "ACTIVITY_FINISH_EVENT":
        finish();
        break;
      default:
    }
  }

  @Override public void openHome() {
    MainActivity.start(this);
    // Passing 0 for both animations turns off the transition, and finish removes the splash screen
    // from the back stack.
    overridePendingTransition(0, 0);
    finish();
  }

  @Override public void initPreferences() {
    MainActivity.startFirstTime(this);
    overridePendingTransition(0, 0);
    finish();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    mPreparingView.releaseAnimator();
    // Cancels the presenter's pending timer so that it cannot call navigation on a destroyed
    // activity.
    mPresenter.cancelScheduledTask();
    cancelAnimator(scanTvAnimator);
    cancelAnimator(privacyAnimator);
    cancelAnimator(hiddenTvAnimator);
  }

  private void cancelAnimator(ObjectAnimator animator) {
    if (animator != null) {
      // Listeners are removed first so that cancel and end fire none of their callbacks. The null
      // check covers animators that were never created, as on the ad path.
      animator.removeAllListeners();
      animator.cancel();
      animator.end();
    }
  }

  @Override public void startSplashAnimation() {
    mPreparingView.prepareAnimator();
    mPreparingView.setOnAnimatorEndListener(new SplashView.OnAnimatorEndListener() {
      @Override public void onAnimatorEnd() {

        // Each view slides up from screenHeight, where initData parked it, over 900 ms with a
        // slight overshoot. Start delays of 0, 150 and 300 ms stagger the three views.
        hiddenTvAnimator = AnimatorUtils.translateY(mHiddenTv, 900, screenHeight, 0);
        hiddenTvAnimator.setInterpolator(new OvershootInterpolator(0.5f));
        hiddenTvAnimator.start();
        scanTvAnimator = AnimatorUtils.translateY(mScanTv, 900, screenHeight, 0);
        scanTvAnimator.setInterpolator(new OvershootInterpolator(0.5f));
        scanTvAnimator.setStartDelay(150);
        scanTvAnimator.start();
        privacyAnimator = AnimatorUtils.translateY(mLinearLayout, 900, screenHeight, 0);
        privacyAnimator.setInterpolator(new OvershootInterpolator(0.5f));
        privacyAnimator.setStartDelay(300);
        privacyAnimator.start();
      }
    });

    mPreparingView.startAnimator();
  }

  @OnClick(R.id.full_close_img)
  public void clickClose() {
    // Back also reaches this method when privacyPending is set, and clickOpen reaches it as well.
    privacyPending = false;
    ObjectAnimator alphaAnimator = AnimatorUtils.alpha(mBatteryLayout, 1, 0, 200);
    alphaAnimator.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        mBatteryLayout.setVisibility(View.GONE);
      }
    });
    alphaAnimator.start();
    // Replaces the preparing view's end listener and restarts its animator without
    // prepareAnimator, so the texts slide in again once it ends.
    mPreparingView.setOnAnimatorEndListener(new SplashView.OnAnimatorEndListener() {
      @Override public void onAnimatorEnd() {
        hiddenTvAnimator = AnimatorUtils.translateY(mHiddenTv, 900, screenHeight, 0);
        hiddenTvAnimator.setInterpolator(new OvershootInterpolator(0.5f));
        hiddenTvAnimator.start();
        scanTvAnimator = AnimatorUtils.translateY(mScanTv, 900, screenHeight, 0);
        scanTvAnimator.setInterpolator(new OvershootInterpolator(0.5f));
        scanTvAnimator.setStartDelay(150);
        scanTvAnimator.start();
        privacyAnimator = AnimatorUtils.translateY(mLinearLayout, 900, screenHeight, 0);
        privacyAnimator.setInterpolator(new OvershootInterpolator(0.5f));
        privacyAnimator.setStartDelay(300);
        privacyAnimator.start();
      }
    });
    mPreparingView.startAnimator();
  }

  @OnClick(R.id.full_open_btn)
  public void clickOpen() {
    mPresenter.setSmartLockEnabled(true);
    // Enables smart lock first, then reuses the close path so the panel fades out the same way.
    clickClose();
  }

  @Override public void showAdContent() {
    mSplashContain.setVisibility(View.GONE);
    mPreparingView.setVisibility(View.GONE);
    mBatteryLayout.setVisibility(View.GONE);
    mSplashRootRl.setBackgroundResource(
        backgroundResIds.get(new Random().nextInt(backgroundResIds.size())));
    mAdView.loadAd(mPresenter.getAdIds());
  }

  @Override public void openSmartLockGuide() {
    AnalyticsTracker.getUmeng().trackEvent("splash_smart_lock_guide_show");
    FullActivity.start(this);
  }

  @Override public void openNotifyManagerDialog() {
    AnalyticsTracker.getUmeng().trackEvent("notify_manager_dialog_show");
    NoticeSettingActivity.start(this, true);
  }

  @OnClick(R.id.splash_scan_tv) public void firstStart() {
    AnalyticsTracker.getAppsFlyer().trackEvent("开启应用后直接进行一键扫描");
    AnalyticsTracker.getUmeng().trackEvent("splash_scan_click");
    mPresenter.clearPendingState();
    EventBus.getDefault().post(new NotifyStub());
    initPreferences();
    // initPreferences has already called finish, but this method keeps running. The float window
    // starts only when the config enables it and overlay permission is granted.
    if (mPresenter.shouldStartService() && OverlayUtils.hasOverlayPermission(this)) {
      mPresenter.setServiceEnabled(true);
      FloatWindowController.getInstance(this).showIfAllowed();
    }
  }

  @OnClick(R.id.ly_splash_privacy) public void privacyContent() {
    BrowserActivity.start(this,
        getString(R.string.settings_privacy_policy),
        getString(R.string.url_privacy));
  }

  @Override public void onAdLoaded() {
    // A loaded ad cancels the five-second auto-dismiss, so the screen then waits for onAdClosed.
    mPresenter.cancelScheduledTask();
    AnimatorUtils.alpha(mAdView, 0, 1, 200).start();
    mSplashRootRl.setBackgroundResource(R.mipmap.splash_ad_bg);
  }

  @Override public void onAdClosed() {
    // A delay of 0 navigates as soon as the timer result reaches the main thread.
    mPresenter.scheduleAutoDismiss(0);
  }

  @Override
  public void onBackPressed() {
    if (privacyPending) {
      clickClose();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected int getStatusBarColor() {
    return 0;
  }

}
