/*
 * Drives a Wi-Fi status screen. When the repository reports a non-empty path, the presenter fills
 * the view with that path and the count. It shows a timeout notice once after 2 seconds, and it
 * refreshes the network name and security type on every tick of the repository timer. With an
 * empty path it shows the disconnected state instead. All Rx work goes into one
 * CompositeSubscription that stop and onDisconnected clear. The scanStarted flag stops repeated
 * start calls from restarting the timers until one of those two methods resets it.
 */
package security.antivirus.power.boost.master.clean.ui.wifi.safe;

import android.text.TextUtils;

import com.fast.android.boostlibrary.util.ThreadUtils;
import com.google.common.base.Preconditions;

import rx.Observable;

import java.util.concurrent.TimeUnit;

import security.antivirus.power.boost.master.clean.data.wifisource.WifiBoostContract;
import security.antivirus.power.boost.master.clean.util.scheduling.AppSchedulers;
import security.antivirus.power.boost.master.clean.util.scheduling.SchedulerProvider;

public class WifiSafePresenter implements WifiSafeContract.Presenter {
  public static final String TAG = "b";
  private final WifiSafeContract.View2 view;
  private final SchedulerProvider schedulers;
  private final WifiBoostContract repository;
  private rx.subscriptions.CompositeSubscription subscriptions;
  /**
   * True from onRelease until stop or onDisconnected; start reads it, so resuming while a scan is
   * already running leaves the timers alone.
   */
  private boolean scanStarted;

  public WifiSafePresenter(WifiBoostContract repository, WifiSafeContract.View2 view,
      SchedulerProvider schedulers) {
    this.repository = Preconditions.checkNotNull(repository);
    this.view = Preconditions.checkNotNull(view);
    this.schedulers = Preconditions.checkNotNull(schedulers);
    subscriptions = new rx.subscriptions.CompositeSubscription();

    view.setPresenter(this);
  }

  @Override public void start() {
    if (!TextUtils.isEmpty(repository.getPath())) {
      if (!scanStarted) {
        onRelease();
      }
    } else {
      onDisconnected();
    }
  }

  /**
   * Resetting the flag lets the next start call run onRelease again; clear unsubscribes the timer
   * and the polling but keeps the composite usable for new additions.
   */
  @Override public void stop() {
    scanStarted = false;
    subscriptions.clear();
  }

  @Override public void onDisconnected() {
    view.setConnected(false);
    view.setScanning(true);
    view.setWarningVisible(false);
    scanStarted = false;
    subscriptions.clear();
  }

  @Override public void onRelease() {
    startTimer();
    scanStarted = true;
    view.setSsid(repository.getPath());
    view.setSignalLevel(repository.getCount());
    view.setConnected(true);
    view.setScanning(false);
    view.setWarningVisible(true);
    startPolling();
  }

  /**
   * Fires once after 2000 ms and shows the timeout notice; it uses the AppSchedulers singleton
   * rather than the injected schedulers.
   */
  public void startTimer() {
    subscriptions.add(Observable.timer(2000L, TimeUnit.MILLISECONDS)
        .subscribeOn(AppSchedulers.getInstance().computation())
        .observeOn(AppSchedulers.getInstance().mainThread())
        .subscribe((rx.functions.Action1<Long>) l -> {
          onTimeout(l);
    }));
  }

  private void onTimeout(Long l) {
    view.showCheckTimeout();
  }

  /**
   * Each emission of the repository timer (requested with 1000) re-reads the name and security
   * type; the view is updated only on the main thread.
   */
  private void startPolling() {
    subscriptions.add(repository.observeTimer(1000)
        .subscribeOn(schedulers.computation())
        .observeOn(schedulers.mainThread())
        .subscribe(new rx.functions.Action1<Long>() {
          @Override public void call(Long aLong) {
            onTick(aLong);
          }

          public void onTick(Long aLong) {
            // Read the network details off the main thread, then hand them to the view
            ThreadUtils.runOnWorkerThread(new Runnable() {
              @Override public void run() {
                final String ssid = repository.getSubtitle();
                final String type = repository.getMessage();
                ThreadUtils.runOnMainThread(new Runnable() {
                  @Override public void run() {
                    view.setNetworkName(ssid);
                    view.setSecurityType(type);
                  }
                });
              }
            });
          }
        }));
  }
}
