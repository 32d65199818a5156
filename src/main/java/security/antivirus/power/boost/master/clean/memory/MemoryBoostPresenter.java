/*
 * Drives a memory-boost screen. On the first start it animates the view and then takes one of two
 * paths. If the last boost was two or more minutes ago, it scans, kills the scanned entries and
 * calls loadData(true); otherwise it waits 3.5 seconds and calls loadData(false). Every step is a
 * repository observable subscribed on the io scheduler and observed on the ui scheduler. All of
 * them are held in one CompositeSubscription that stop() clears. The scan fills items and
 * totalSize, which loadData then shows after a further two-second delay.
 */
package security.antivirus.power.boost.master.clean.memory;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

import security.antivirus.power.boost.master.clean.data.Security;
import security.antivirus.power.boost.master.clean.data.memory.MemoryBoostRepository;
import security.antivirus.power.boost.master.clean.util.scheduling.AppSchedulers;

import static android.text.format.DateUtils.MINUTE_IN_MILLIS;

public class MemoryBoostPresenter implements ShortcutContract.Presenter {

	private ShortcutContract.View2 view;
	private MemoryBoostRepository model;
	private CompositeSubscription subscriptions;
	private long totalSize;
	private List<Security> items = new ArrayList<>();
	/**
	 * Starts true so only the first start() runs the flow; later starts, such as after a pause, do
	 * nothing.
	 */
	private boolean initialized = true;

	public MemoryBoostPresenter(MemoryBoostRepository model, ShortcutContract.View2 view) {
		this.model = com.google.common.base.Preconditions.checkNotNull(model);
		this.view = com.google.common.base.Preconditions.checkNotNull(view);
		// The view receives this presenter during construction, so the view must accept it before
		// start() is called.
		view.setPresenter(this);
		subscriptions = new CompositeSubscription();
	}

	@Override
	public void start() {
		if (initialized) {
			view.startAnim();
			view.updateBackground();
			checkLastScan();
			initialized = false;
		}
	}

	@Override
	public void stop() {
		// Unsubscribes every pending step; since initialized is already false, a later start()
		// does not restart the flow, so a boost interrupted here is not resumed.
		subscriptions.clear();
	}

	public void loadData(final boolean refresh) {
		// Stops the start animation before the two-second wait. With refresh true it also records
		// the boost time and writes back the value from getRandomMemoryPercent(); with false it
		// only shows the result.
		view.stopAnim();
			subscriptions.add(model.getDelayedEmpty(2000)
					.subscribeOn(AppSchedulers.getInstance().io())
					.observeOn(AppSchedulers.getInstance().ui())
					.subscribe(new Action1<String>() {
					@Override
					public void call(String s) {
						onResult(s);
					}

					public void onResult(String data) {
						// totalSize is the sum from the last scan; on the recent-boost path no
						// scan ran, so it is still zero here.
						view.showResult(model.formatTime(totalSize));
						if (refresh) {
							model.recordBoostTime();
							model.setRandomMemoryPercent(model.getRandomMemoryPercent());
						}
					}
					})
			);
	}

	@Override
	public void finishFlow() {
		// Closes the activity three seconds after the call; the close is dropped if stop() clears
		// the subscriptions first.
		subscriptions.add(model.getDelayedEmpty(3000)
				.subscribeOn(AppSchedulers.getInstance().io())
				.observeOn(AppSchedulers.getInstance().ui())
				.subscribe(new Action1<String>() {
				@Override
				public void call(String s) {
					onResult(s);
				}

				public void onResult(String data) {
					view.closeActivity();
				}
				}));
	}

	public void cleanAll() {
		cleanSecurities(items);
	}

	/**
	 * 判断上次扫描距离该次扫描的时间
	 */
	private void checkLastScan() {
		long lastBoostTime = model.getLastBoostTime();
		long curTime = System.currentTimeMillis();
		// Example: a boost recorded 90 seconds ago gives 90000 ms, below 120000, so the scan is
		// skipped and the result appears after the 3.5-second delay.
		if ((curTime - lastBoostTime) >= 2*MINUTE_IN_MILLIS ) {
			scanSecurities();
		} else {
			loadWithDelay();
		}
	}

	/**
	 * 扫描内存占用
	 */
	private void scanSecurities() {
		subscriptions.add(model.getRunningSecurities(true)
				.subscribeOn(AppSchedulers.getInstance().io())
				.observeOn(AppSchedulers.getInstance().ui())
				.subscribe(new Subscriber<List<Security>>() {
					@Override
					public void onCompleted() {
						// Completion and error both go on to the kill step, so a failed scan still
						// kills whatever items were gathered before the error.
						cleanAll();
					}

					@Override
					public void onError(Throwable e) {
						cleanAll();
					}

					@Override
					public void onNext(List<Security> securities) {
						for (Security security : securities) {
							// Sizes are added for every emitted list, so a source that emits
							// several lists builds one running total.
							totalSize += security.getSize();
						}
						items.addAll(securities);
					}

					@Override
					public void onStart() {
						super.onStart();
						// Emptied after super.onStart() so a repeated scan does not count earlier items
						// or sizes.
						items.clear();
						totalSize = 0;
					}
				})
		);
	}

	/**
	 * kill内存占用
	 * @param securities
	 */
	private void cleanSecurities(List<Security> securities) {
		// Emissions of the kill step are ignored; completion or error both end in loadData(true),
		// so the boost time is recorded even when killing fails.
		subscriptions.add(model.killSecurityApps(securities)
				.subscribeOn(AppSchedulers.getInstance().io())
				.observeOn(AppSchedulers.getInstance().ui())
				.subscribe(new Subscriber<List<Security>>() {
					@Override
					public void onCompleted() {
						loadData(true);
					}

					@Override
					public void onError(Throwable e) {
						loadData(true);
					}

					@Override
					public void onNext(List<Security> securities) {
					}
				}));
	}

	/**
	 * 延迟3.5s加载结果页
	 */
	private void loadWithDelay() {
		subscriptions.add(model.getDelayedEmpty(3500)
				.subscribeOn(AppSchedulers.getInstance().io())
				.observeOn(AppSchedulers.getInstance().ui())
				.subscribe(new Action1<String>() {
					@Override
					public void call(String s) {
						onResult(s);
					}

					public void onResult(String data) {
						// Passing false leaves the recorded boost time unchanged, so the
						// two-minute window still counts from the last real boost.
						loadData(false);
					}
				}));
	}
}
