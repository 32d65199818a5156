package security.antivirus.power.boost.master.clean.ui.wifi.safe;

import android.text.TextUtils;

import com.google.common.base.Preconditions;

import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.wifisource.WifiBoostContract;
import security.antivirus.power.boost.master.clean.util.scheduling.SchedulerProvider;

/**
 * Speed test of the connected network for WifiSpeedFragment. It downloads the test file while it
 * samples the download rate once a second (KB/s); after 8 samples the view gets the average of the
 * samples above the mean (repository.getProgress). No connection, or a download that fails, opens
 * the result page instead.
 */
public class WifiSpeedPresenter2 implements WifiResultContract.Presenter {

  private final WifiBoostContract repository;
  private final WifiResultContract.View2 view;
  private final SchedulerProvider schedulers;
  private rx.subscriptions.CompositeSubscription subscriptions;
  private boolean running;
  private boolean finished;

  public WifiSpeedPresenter2(WifiBoostContract repository, WifiResultContract.View2 view,
      SchedulerProvider schedulers) {
    this.repository = Preconditions.checkNotNull(repository);
    this.view = Preconditions.checkNotNull(view);
    this.schedulers = Preconditions.checkNotNull(schedulers);
    subscriptions = new rx.subscriptions.CompositeSubscription();

    view.setPresenter(this);
  }

  /**
   * Starts the test unless it is running or has already given its result.
   */
  @Override public void start() {
    if (!running && !finished) {
      startDetection();
    }
  }

  /**
   * A test stopped here starts again on the next start.
   */
  @Override public void stop() {
    stopDetection();
  }

  @Override public void onBackPressed() {
    stopDetection();
    finished = true;
  }

  /**
   * Also called by the view when the connection is lost. Once a result was given it does nothing,
   * so the result is never given twice.
   */
  @Override public void startDetection() {
    if (finished) {
      return;
    }
    stopDetection();
    final String path = repository.getPath();
    // A null or empty path counts as disconnected.
    if (TextUtils.isEmpty(path)) {
      finished = true;
      openResultPage(repository.getStringRes(R.string.wifi_result_no_connection),
          repository.getStringRes(R.string.wifi_result_no_connection_sub),
          repository.getStringRes(R.string.wifi_result_no_connection));
      return;
    }
    running = true;
    view.setNetworkName(path);
    view.startProgressAnimation();
    // The rate is read before the download starts, so the first sample measures the download.
    repository.getMaxProgress();
    subscriptions.add(repository.observeMessage()
        .subscribeOn(schedulers.io())
        .observeOn(schedulers.mainThread())
        .subscribe(new Subscriber<String>() {
          @Override public void onError(Throwable e) {
            stopDetection();
            finished = true;
            openResultPage(repository.getStringRes(R.string.wifi_result_disconnected),
                repository.formatStringRes(R.string.wifi_result_disconnected_sub, path),
                repository.getStringRes(R.string.wifi_result_no_network));
          }

          @Override public void onNext(String message) {
          }

          @Override public void onCompleted() {
          }
        }));
    subscriptions.add(repository.observeTimer(1000)
        .skip(1)
        .subscribeOn(schedulers.computation())
        .observeOn(schedulers.mainThread())
        .subscribe((rx.functions.Action1<Long>) tick -> onTick(tick)));
  }

  private void onTick(Long tick) {
    // Ticks 1 to 8 (one a second) each add one sample; tick 9 ends the test with the result.
    if (tick <= 8) {
      double speed = repository.getMaxProgress();
      repository.setProgress(speed);
      view.setSpeedVelocity(speed);
    } else {
      stopDetection();
      finished = true;
      view.showResult(repository.getProgress());
    }
  }

  @Override public void stopDetection() {
    running = false;
    subscriptions.clear();
  }

  private void openResultPage(String title, String detail, String item) {
    List<String> items = new ArrayList<>();
    items.add(item);
    view.openResultPage(title, detail, items);
  }
}
