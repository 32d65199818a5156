/*
 * Runs a Wi-Fi check as a chain of asynchronous stages and reports either a list of risks or a
 * speed result to the view. The first start launches the connection stage plus two independent
 * streams, polling and observeMessage. Each stage's handler shows the outcome and starts the next
 * stage: connection, the 204 probe, observeTitle, observeRemove, observeUpdate and observeAdd.
 * Every stage keeps its Subscription in a field so that cancelAll can stop it. A failure either
 * ends the chain through onError or appends a risk line and continues, and the final result
 * reaches the view after a 2-second delayed stream.
 */
package security.antivirus.power.boost.master.clean.ui.wifi.safe;

import android.text.TextUtils;

import com.fast.android.boostlibrary.util.ThreadUtils;
import com.google.common.base.Preconditions;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.wifisource.WifiBoostContract;
import security.antivirus.power.boost.master.clean.data.wifisource.model.WifiCheckResult;
import security.antivirus.power.boost.master.clean.util.Logger;
import security.antivirus.power.boost.master.clean.util.scheduling.SchedulerProvider;

public class WifiSpeedPresenter implements WifiSpeedContract.Presenter {

  public static final String TAG = "d";
  private final WifiSpeedContract.View2 view;
  private final SchedulerProvider schedulers;
  private final WifiBoostContract repository;
  /**
   * stop clears this composite, but the stages keep their subscriptions in the separate fields
   * below, so only cancelAll stops them.
   */
  private rx.subscriptions.CompositeSubscription subscriptions;
  private Subscription connectionSubscription;
  private Subscription captivePortalSubscription;
  private Subscription internetSubscription;
  private Subscription speedSubscription;
  private Subscription securitySubscription;
  private Subscription signalSubscription;
  private Subscription pollingSubscription;
  private Subscription dnsSubscription;
  private Subscription resultSubscription;
  /**
   * Passed to the view's showResult. onError overwrites this title and the detail below, while the
   * security and signal stages set the title and fill the detail only when it is needed.
   */
  private String resultTitle;
  private String resultDetail;
  /**
   * Set on the first start and never cleared, so the chain runs at most once per presenter.
   */
  private boolean initialized;
  /**
   * True from the first start until onError or onSpeedMeasured runs; isRunning exposes it.
   */
  private boolean running = false;
  /**
   * Ensures requestResult schedules only one delayed result; cancelResult resets it.
   */
  private boolean resultRequested = false;
  /**
   * The security and signal stages append lines here, and onError replaces the list with one line;
   * a non-empty list at the end selects the risk result over the speed result.
   */
  private List<String> resultItems = new ArrayList<>();

  public WifiSpeedPresenter(WifiBoostContract repository, WifiSpeedContract.View2 view,
      SchedulerProvider schedulers) {
    this.repository = Preconditions.checkNotNull(repository);
    this.view = Preconditions.checkNotNull(view);
    this.schedulers = Preconditions.checkNotNull(schedulers);
    subscriptions = new rx.subscriptions.CompositeSubscription();

    view.setPresenter(this);
  }

  /**
   * resetView runs on every call, but the stages start only on the first, so a resume after stop
   * shows a reset view without restarting any stage.
   */
  @Override public void start() {
    view.resetView();
    if (!running && !initialized) {
      view.showSsid(repository.getPath());
      startConnectionCheck();
      startPolling();
      startDnsLookup();
      initialized = true;
      running = true;
    }
  }

  @Override public void stop() {
    view.stopLoading();
    subscriptions.clear();
  }

  /**
   * Only clears the repository's items; nothing here restarts the chain, and initialized stays
   * true.
   */
  @Override public void onRetry() {
    repository.clearItems();
  }

  /**
   * cancelAll stops every pending stage, timer and scheduled result so that no later stage appends
   * to the no-connection result; it also clears resultRequested so that this result gets its own
   * 2-second delay.
   */
  @Override public void onNoConnection() {
    cancelAll();
    onError(repository.getStringRes(R.string.wifi_result_no_connection),
        repository.getStringRes(R.string.wifi_result_no_connection_sub),
        repository.getStringRes(R.string.wifi_result_no_connection));
  }

  @Override public void cancelAll() {
    cancelConnectionCheck();
    cancelCaptivePortal();
    cancelInternetCheck();
    cancelSecurityCheck();
    cancelSignalCheck();
    cancelAllTimers();
    cancelResult();
  }

  /**
   * The same pattern holds in each cancel helper: the field is null until its stage starts, and a
   * finished subscription is skipped.
   */
  private void cancelConnectionCheck() {
    if (connectionSubscription != null && !connectionSubscription.isUnsubscribed()) {
      connectionSubscription.unsubscribe();
    }
  }

  /**
   * First stage: shows the loading state and the current item, then waits for observeScanItem to
   * report that item's outcome.
   */
  private void startConnectionCheck() {
    view.showLoading();
    final WifiCheckResult item = repository.getCurrentItem();
    view.showConnectivityCheck(item);
    connectionSubscription = repository.observeScanItem(item)
        .subscribeOn(schedulers.computation())
        .observeOn(schedulers.mainThread())
        .subscribe((rx.functions.Action1<WifiCheckResult>) result -> {
          onConnectionChecked(result);
        });
  }

  /**
   * A failure calls repository.refresh and ends the chain through onError; only a success moves on
   * to the 204 probe.
   */
  private void onConnectionChecked(WifiCheckResult result) {
    view.showConnectionResult(result);
    if (!result.isSuccess()) {
      repository.refresh();
      onError(repository.getStringRes(R.string.wifi_result_no_connection),
          repository.getStringRes(R.string.wifi_result_no_connection_sub),
          repository.getStringRes(R.string.wifi_result_no_connection));
    } else {
      checkCaptivePortal();
    }
  }

  private void cancelCaptivePortal() {
    if (captivePortalSubscription != null && !captivePortalSubscription.isUnsubscribed()) {
      captivePortalSubscription.unsubscribe();
    }
  }

  /**
   * A request error counts as a pass, so the chain continues to checkInternet and pauses the
   * repository's scan; only a response whose code is not 204 ends the chain.
   */
  private void checkCaptivePortal() {
    final WifiCheckResult item = repository.getSelectedItem();
    view.showCaptivePortalCheck(item);
    captivePortalSubscription = repository.observeLabels()
        .subscribeOn(schedulers.computation())
        .observeOn(schedulers.mainThread())
        .subscribe(new Subscriber<retrofit2.Response<String>>() {
          @Override public void onError(Throwable e) {
            Logger.info("TAG", "==onResponse:" + e.getMessage());
            item.setSuccess(true);
            item.setFinished(true);
            view.showInternetCheck(item);
            checkInternet();
            repository.pauseScan();
          }

          @Override public void onNext(retrofit2.Response<String> stringResponse) {
            Logger.info("TAG", "==onResponse:" + stringResponse.code());
            // Any answer other than 204 means a captive portal intercepted the request
            boolean onPortal = (stringResponse.code() != 204);
            if (onPortal) {
              WifiSpeedPresenter.this.onError(repository.getStringRes(R.string.wifi_result_disconnected),
                  repository.formatStringRes(R.string.wifi_result_disconnected_sub, repository.getPath()),
                  repository.getStringRes(R.string.wifi_result_captive_portal));
            } else {
              item.setSuccess(true);
              item.setFinished(true);
              view.showInternetCheck(item);
              checkInternet();
            }
          }

          @Override public void onCompleted() {
          }
        });
  }

  private void cancelInternetCheck() {
    if (internetSubscription != null && !internetSubscription.isUnsubscribed()) {
      internetSubscription.unsubscribe();
    }
  }

  /**
   * observeTitle's value arrives at least two seconds late. Any value passes and starts
   * checkSecurity, while an error marks the item failed, calls startScan and ends the chain with
   * the no-network line.
   */
  private void checkInternet() {
    final WifiCheckResult item = repository.getFirstItem();
    view.showDnsCheck(item);
    internetSubscription = repository.observeTitle()
        .subscribeOn(schedulers.computation())
        .delay(2, TimeUnit.SECONDS)
        .observeOn(schedulers.mainThread())
        .subscribe(new Subscriber<String>() {
          @Override public void onError(Throwable e) {
            item.setSuccess(false);
            item.setFinished(true);
            view.showSecurityCheck(item);
            repository.startScan();
            WifiSpeedPresenter.this.onError(repository.getStringRes(R.string.wifi_result_disconnected),
                repository.formatStringRes(R.string.wifi_result_disconnected_sub, repository.getPath()),
                repository.getStringRes(R.string.wifi_result_no_network));
          }

          @Override public void onNext(String message) {
            item.setSuccess(true);
            item.setFinished(true);
            view.showSecurityCheck(item);
            checkSecurity();
          }

          @Override public void onCompleted() {
          }
        });
  }

  private void cancelSecurityCheck() {
    if (securitySubscription != null && !securitySubscription.isUnsubscribed()) {
      securitySubscription.unsubscribe();
    }
  }

  private void checkSecurity() {
    final WifiCheckResult item = repository.getLastItem();
    view.showGatewayCheck(item);
    securitySubscription = repository.observeRemove(item)
        .subscribeOn(schedulers.computation())
        .observeOn(schedulers.mainThread())
        .subscribe((rx.functions.Action1<WifiCheckResult>) result -> {
          onSecurityChecked(result);
        });
  }

  /**
   * A failure records a risk without ending the chain; checkSignal runs in both cases.
   */
  private void onSecurityChecked(WifiCheckResult result) {
    view.showPortCheck(result);
    if (!result.isSuccess()) {
      showRiskBackground();
      repository.stopScan();
      resultTitle = repository.getStringRes(R.string.wifi_result_risk);
      resultDetail = repository.formatStringRes(R.string.wifi_result_no_encryption_sub,
          repository.getPath());
      resultItems.add(repository.getStringRes(R.string.wifi_result_no_encryption));
    }
    checkSignal();
  }

  private void cancelSignalCheck() {
    if (signalSubscription != null && !signalSubscription.isUnsubscribed()) {
      signalSubscription.unsubscribe();
    }
  }

  private void checkSignal() {
    final WifiCheckResult item = repository.getNextItem();
    view.showSignalCheck(item);
    signalSubscription = repository.observeUpdate(item)
        .subscribeOn(schedulers.computation())
        .observeOn(schedulers.mainThread())
        .subscribe((rx.functions.Action1<WifiCheckResult>) result -> {
          onSignalChecked(result);
        });
  }

  /**
   * hideLoading runs whatever the outcome. On failure the detail is filled only if it is empty,
   * e.g. when both stages fail the encryption detail stays and two lines are listed.
   */
  private void onSignalChecked(WifiCheckResult result) {
    view.showEncryptionCheck(result);
    view.hideLoading();
    if (!result.isSuccess()) {
      showRiskBackground();
      repository.resumeScan();
      resultTitle = repository.getStringRes(R.string.wifi_result_risk);
      if (TextUtils.isEmpty(resultDetail)) {
        resultDetail =
            repository.getStringRes(R.string.wifi_result_low_signal_strength_sub);
      }
      resultItems.add(repository.getStringRes(R.string.wifi_result_low_signal_strength));
    }
    startSpeedTest();
  }

  private void cancelPolling() {
    if (pollingSubscription != null && !pollingSubscription.isUnsubscribed()) {
      pollingSubscription.unsubscribe();
    }
  }

  private void cancelDnsLookup() {
    if (dnsSubscription != null && !dnsSubscription.isUnsubscribed()) {
      dnsSubscription.unsubscribe();
    }
  }

  private void cancelSpeedTest() {
    if (speedSubscription != null && !speedSubscription.isUnsubscribed()) {
      speedSubscription.unsubscribe();
    }
  }

  private void cancelAllTimers() {
    cancelPolling();
    cancelDnsLookup();
    cancelSpeedTest();
  }

  /**
   * Each tick with a value of 8 or less copies getMaxProgress into setProgress, reading it on a
   * worker thread and writing it on the main thread. The first tick above 8 cancels polling, the
   * message stream and the speed test, so a speed item not yet delivered by then is dropped.
   */
  private void startPolling() {
    pollingSubscription = repository.observeTimer(1000)
        .subscribeOn(schedulers.computation())
        .observeOn(schedulers.mainThread())
        .subscribe(new rx.functions.Action1<Long>() {
          @Override public void call(Long aLong) {
            onPollTick(aLong);
          }

          public void onPollTick(Long aLong) {
            if (aLong > 8) {
              cancelAllTimers();
            } else {
              ThreadUtils.runOnWorkerThread(new Runnable() {
                @Override public void run() {
                  final double speed = repository.getMaxProgress();
                  ThreadUtils.runOnMainThread(new Runnable() {
                    @Override public void run() {
                      repository.setProgress(speed);
                    }
                  });
                }
              });
            }
          }
        });
  }

  /**
   * Subscribes only so that observeMessage runs; every callback is empty, so values, errors and
   * completion are all ignored.
   */
  private void startDnsLookup() {
    dnsSubscription = repository.observeMessage()
        .subscribeOn(schedulers.computation())
        .observeOn(schedulers.mainThread())
        .subscribe(new Subscriber<String>() {
          @Override public void onError(Throwable e) {
          }

          @Override public void onNext(String message) {
          }

          @Override public void onCompleted() {
          }
        });
  }

  /**
   * Final stage: the view switches to its result layout, then observeAdd's item, delayed two
   * seconds, is shown and the repository's progress is reported as the speed.
   */
  private void startSpeedTest() {
    view.showNoConnection();
    view.setResultVisible(true);
    view.setScanning(false);
    final WifiCheckResult item = repository.getPreviousItem();
    view.showDhcpCheck(item);
    speedSubscription = repository.observeAdd(item)
        .subscribeOn(schedulers.computation())
        .delay(2, TimeUnit.SECONDS)
        .observeOn(schedulers.mainThread())
        .subscribe(new rx.functions.Action1<WifiCheckResult>() {
          @Override public void call(WifiCheckResult result) {
            onSpeedItem(result);
          }

          public void onSpeedItem(WifiCheckResult result) {
            view.showSpeedCheck(result);
            onSpeedMeasured(repository.getProgress());
          }
        });
  }

  private void cancelResult() {
    if (resultSubscription != null && !resultSubscription.isUnsubscribed()) {
      resultSubscription.unsubscribe();
    }
    resultRequested = false;
  }

  /**
   * The Boolean is ignored. After two seconds the view gets whatever title, detail and items the
   * fields hold at that moment, not the values they held when this was called.
   */
  private void requestResult() {
    if (!resultRequested) {
      resultRequested = true;
      resultSubscription = Observable.just(false)
          .delay(2, TimeUnit.SECONDS)
          .subscribeOn(schedulers.computation())
          .observeOn(schedulers.mainThread())
          .subscribe((rx.functions.Action1<Boolean>) ready -> {
            showResult(ready);
          });
    }
  }

  private void showResult(Boolean aBoolean) {
    view.showResult(resultTitle, resultDetail, resultItems);
  }

  /**
   * Has no resultRequested guard; onSpeedMeasured calls it once per speed item that arrives with
   * an empty risk list.
   */
  private void requestFinalResult() {
    resultSubscription = Observable.just(true)
        .delay(2, TimeUnit.SECONDS)
        .subscribeOn(schedulers.computation())
        .observeOn(schedulers.mainThread())
        .subscribe((rx.functions.Action1<Boolean>) ready -> {
          finishCheck(ready);
        });
  }

  /**
   * The finished notice appears only when the repository is not complete and its summary names
   * lack the current path; the progress is shown in both cases.
   */
  private void finishCheck(Boolean aBoolean) {
    boolean checkFinished = (repository.isComplete() || repository.getSummary()
        .getNames()
        .contains(repository.getPath()));
    if (!checkFinished) {
      view.showSpeedFinished();
    }
    view.showSpeedProgress(repository.getProgress());
  }

  /**
   * Replaces any risks collected so far with this single line, e.g. [no encryption] becomes
   * [captive portal], and then schedules the result.
   */
  private void onError(String title, String detail, String item) {
    running = false;
    showRiskBackground();
    resultTitle = title;
    resultDetail = detail;
    resultItems.clear();
    resultItems.add(item);
    requestResult();
  }

  private void showRiskBackground() {
    view.showRiskBackground();
  }

  /**
   * An empty risk list here means every stage passed, so the speed result is shown through
   * finishCheck.
   */
  private void onSpeedMeasured(double speed) {
    Logger.debug(TAG, "speed ："+speed);
    view.showSpeedValue(speed);
    running = false;
    if (!resultItems.isEmpty()) {
      requestResult();
    } else {
      requestFinalResult();
    }
  }

  public boolean isRunning() {
    return running;
  }
}
