/*
 * Decides what the launch screen does and when it leaves. On a first launch, start waits one
 * second and then asks the view to play the splash animation. Otherwise it shows ad content and
 * arms a five-second timer that navigates home or to first-time setup. The subscription field
 * holds whichever timer is pending. dismissDelay, pausedDismissDelay and started let stop and
 * start suspend and rearm that timer across pause and resume. After navigating home,
 * showGuideIfNeeded may open a smart lock guide or a notification dialog, throttled by stored
 * timestamps.
 */
package security.antivirus.power.boost.master.clean.ui.splash;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import java.util.concurrent.TimeUnit;

import com.quick.android.notifylibrary.data.NotifyHelper;
import com.quick.android.notifylibrary.util.NotifyUtils;

import security.antivirus.power.boost.master.clean.data.configsource.ConfigSource;
import security.antivirus.power.boost.master.clean.data.ad.LockAdSource;
import security.antivirus.power.boost.master.clean.data.prefs.SettingsStore;
import security.antivirus.power.boost.master.clean.data.settings.FeatureSettings;
import security.antivirus.power.boost.master.clean.util.TimeUtils;
import security.antivirus.power.boost.master.clean.util.scheduling.AppSchedulers;

public class StartPresenterImpl implements StartContract.Presenter {
  private FeatureSettings settings;
  /**
   * Read once in the constructor, so clearing the first-start flag later does not change this
   * presenter's path.
   */
  private boolean firstLaunch;
  private boolean started;
  private CompositeSubscription subscriptions;
  private Subscription subscription;
  /**
   * Delay of the timer last armed by scheduleAutoDismiss; -1 marks the pending timer as the
   * one-second animation timer instead.
   */
  private long dismissDelay = -1L;
  /**
   * Set by stop when a dismiss timer was interrupted. A value of 0 or more makes the next start
   * rearm that delay and skip everything else.
   */
  private long pausedDismissDelay = -1L;

  private StartContract.View2 view;
  private NotifyHelper notifyRepo;

  private SettingsStore prefs;

  private ConfigSource configSource;

  private LockAdSource adConfig;

  public StartPresenterImpl(
      NotifyHelper notifyRepo,
      SettingsStore prefs,
      FeatureSettings featureSettings,
      ConfigSource configSource,
      LockAdSource adConfig,
      StartContract.View2 view) {

    this.notifyRepo = notifyRepo;
    this.prefs = prefs;
    this.settings = featureSettings;
    this.configSource = configSource;
    this.adConfig = adConfig;

    this.view = view;
    this.view.setPresenter(this);
    this.subscriptions = new CompositeSubscription();
    firstLaunch = prefs.isFirstStart();
  }

  @Override public void stop() {
    subscriptions.clear();
    if (subscription != null && !subscription.isUnsubscribed()) {
      // Captured before cancelScheduledTask, because that call resets pausedDismissDelay. The full
      // delay is kept, not the time left: pausing 2 s into a 5000 ms timer rearms 5000 ms on
      // resume.
      long delay = dismissDelay;
      cancelScheduledTask();
      if (delay >= 0) {
        pausedDismissDelay = delay;
      } else {
        // The interrupted timer was the animation timer, so clearing started lets the next start
        // run it again.
        started = false;
      }
    }
  }

  @Override public void start() {
    prefs.setFirstInstallTime(System.currentTimeMillis());
    if (pausedDismissDelay >= 0) {
      scheduleAutoDismiss(pausedDismissDelay);
      return;
    }
    if (firstLaunch) {
      // started limits each path to one run per presenter. Later resumes start nothing new
      // unless stop cancelled a pending timer.
      if (started) {
        return;
      }
      cancelScheduledTask();
      dismissDelay = -1L;
      subscription = Observable.just("")
          .delay(1000L, TimeUnit.MILLISECONDS)
          .subscribeOn(AppSchedulers.getInstance().computation())
          .observeOn(AppSchedulers.getInstance().mainThread())
          .subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
              view.startSplashAnimation();
            }

            @Override
            public void onError(Throwable e) {
              e.printStackTrace();
            }

            @Override
            public void onNext(String s) {
            }
          });
    } else {
      if (!started) {
        view.showAdContent();
        scheduleAutoDismiss(5000L);
      }
    }
    started = true;
  }

  @Override public void clearPendingState() {
    prefs.setFirstStart(false);
  }

  @Override
  public void cancelScheduledTask() {
    // Reset here so that an explicit cancel, as in onAdLoaded, is not undone by the next start.
    pausedDismissDelay = -1L;
    if (subscription != null && !subscription.isUnsubscribed()) {
      subscription.unsubscribe();
    }
  }

  @Override
  public void scheduleAutoDismiss(long delay) {
    cancelScheduledTask();
    dismissDelay = delay;
    subscription = Observable.just("")
        .delay(delay, TimeUnit.MILLISECONDS)
        .subscribeOn(AppSchedulers.getInstance().computation())
        .observeOn(AppSchedulers.getInstance().mainThread())
        .subscribe((rx.functions.Action1<String>) result -> navigateAfterSplash(result));
  }

  private void navigateAfterSplash(String result) {
    if (!configSource.isServiceModeTwo()) {
      view.openHome();
      showGuideIfNeeded();
    } else {
      view.initPreferences();
    }
  }

  public void showGuideIfNeeded() {
    // Acts only when TimeUtils finds both the stored install time and the last prompt time more
    // than one day old. The smart lock guide takes priority over the notification dialog.
    if (TimeUtils.isOlderThanDays(prefs.getFirstInstallTime(), 1)  &&
        TimeUtils.isOlderThanDays(prefs.getNotifyPermissionShowTime(), 1)) {
      if (configSource.isAdAllowed() && !settings.isSafeLock()) {
        view.openSmartLockGuide();
      } else if (NotifyUtils.isSupported() && !notifyRepo.isNotifyManagerEnabled()) {
        view.openNotifyManagerDialog();
      }
      // Recorded whenever the outer check passes, even if neither prompt was shown, so the next
      // prompt waits at least another day.
      prefs.setNotifyPermissionShowTime(System.currentTimeMillis());
    }
  }

  @Override
  public void setSmartLockEnabled(boolean enabled) {
    settings.setSafeLock(enabled);
  }

  @Override
  public void setServiceEnabled(boolean enabled) {
    settings.setFloatBallShown(enabled);
  }

  @Override
  public boolean shouldStartService() {
    return configSource.isFloatWindowEnabled();
  }

  @Override
  public String[] getAdIds() {
    return adConfig.getNativeAdIds(73728);
  }

}
