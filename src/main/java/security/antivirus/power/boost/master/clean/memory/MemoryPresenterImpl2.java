/*
 * Implements MemoryContract2.Presenter as a thin layer over MemoryBoostRepository, with most
 * methods forwarding to a single repository call. The two list loads subscribe on io, deliver on
 * ui and hand each emitted list to the view, silently dropping errors. Both subscriptions live in
 * one CompositeSubscription that stop() clears along with the repository cache. start() and the
 * three icon-cache callbacks have empty bodies.
 */
package security.antivirus.power.boost.master.clean.memory;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import java.util.List;

import com.fast.android.boostlibrary.model.AppInfo;

import security.antivirus.power.boost.master.clean.data.memory.MemoryBoostRepository;
import security.antivirus.power.boost.master.clean.util.appicon.AppIconCache;
import security.antivirus.power.boost.master.clean.util.scheduling.AppSchedulers;

public class MemoryPresenterImpl2 implements MemoryContract2.Presenter, AppIconCache.IconCacheListener {

	private MemoryContract2.View2    view;
	private MemoryBoostRepository    model;
	private CompositeSubscription subscriptions;

	/**
	 * The arguments are not null-checked, and the view gets this presenter before subscriptions
	 * exists, so the view's setPresenter must not call loadItems or loadNames.
	 */
	public MemoryPresenterImpl2(MemoryContract2.View2 view, MemoryBoostRepository model) {
		this.view = view;
		this.model = model;
		view.setPresenter(this);
		subscriptions = new CompositeSubscription();
	}

	@Override
	public void start() {

	}

	@Override
	public void stop() {
		// The cache is cleared before unsubscribing; clear() leaves the composite reusable, so the
		// loads can be started again afterwards.
		model.clearCache();
		subscriptions.clear();
	}

	@Override
	public void cleanSelected() {
		// Only records the boost time; no app is killed here, since killing goes through
		// removeItems.
		model.recordBoostTime();
	}

	@Override
	public boolean hasSelection() {
		// Returns the repository's boost-timeout flag.
		return model.isBoostTimeout();
	}

	@Override
	public void loadItems() {

         // Errors and completion are ignored, so a failed load leaves the view showing whatever it
         // had before.
         subscriptions.add(model.getAllBoostList(false)
				 .subscribeOn(AppSchedulers.getInstance().io())
				 .observeOn(AppSchedulers.getInstance().ui())
				 .subscribe(new Subscriber<List<AppInfo>>() {
					 @Override
					 public void onCompleted() {

					 }

					 @Override
					 public void onError(Throwable e) {

					 }

					 @Override
					 public void onNext(List<AppInfo> appInfoList) {
						 if(view != null) {
							 view.showItems(appInfoList);
						 }
					 }
				 }));


	}

	@Override
	public void removeItems(List<AppInfo> items) {
		model.killProcesses(items);
	}

	@Override
	public int getSelectedCount() {
		// Returns the repository memory percent.
		return model.getMemoryPercent();
	}

	@Override
	public void loadNames() {
		// subscribeOn applies to the source wherever it is placed in the chain, so the load still
		// runs on io and each names list reaches showNames on ui.
		Subscription sub = model.getRandomPackages()
				.observeOn(AppSchedulers.getInstance().ui())
				.subscribeOn(AppSchedulers.getInstance().io())
				.subscribe(new Subscriber<List<String>>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
					}

					@Override
					public void onNext(List<String> names) {
						if (view != null) {
							view.showNames(names);
						}
					}
				});
		subscriptions.add(sub);
	}

	@Override
	public int getTotalSize() {
		// getTotalSize and setSortType pass through to the repository's get and set of the random
		// memory percent.
		return model.getRandomMemoryPercent();
	}

	@Override
	public void setSortType(int type) {
		model.setRandomMemoryPercent(type);
	}

	@Override
	public void onSuccess() {

	}

	@Override
	public void onFailure() {

	}

	@Override
	public void onFinish() {

	}
}
