/*
 * Loads the trusted package list from TrustListStore for the white list view, and removes entries
 * from it. The constructor hands the presenter to the view. start loads in the background and
 * delivers the list on the main-thread scheduler, and stop cancels pending work while keeping the
 * container usable for the next start.
 */
package security.antivirus.power.boost.master.clean.ui.believe;

import rx.Observable;

import java.util.List;

import security.antivirus.power.boost.master.clean.data.trustlist.TrustListStore;
import security.antivirus.power.boost.master.clean.util.scheduling.AppSchedulers;

/**
 * MVP
 * Presenter of the white list screen
 *
 */
public class WhiteListPresenterImpl implements WhiteListContract.WhiteListPresenter {

    private TrustListStore model;
    private WhiteListContract.WhiteListView view;
    private rx.subscriptions.CompositeSubscription subscriptions;

    public WhiteListPresenterImpl(TrustListStore model, WhiteListContract.WhiteListView view) {
        this.model = model;
        this.view = view;
        view.accept(this);
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void start() {
        loadItems();
    }

    public void loadItems() {
        // getTrustList is called here, on the thread running loadItems. Only iterating and
        // collecting into a list happen on the computation scheduler. showLoading runs as soon as
        // subscribe is called, before that work starts.
        subscriptions.add(
                Observable.from(model.getTrustList())
                        .toList()
                        .subscribeOn(AppSchedulers.getInstance().computation())
                        .doOnSubscribe(() -> showLoading())
                        .observeOn(AppSchedulers.getInstance().mainThread())
                        .subscribe(new rx.functions.Action1() {
                            @Override
                            public void call(Object o) {
                                showItems((List<String>) o);
                            }

                            public void showItems(List<String> data) {
                                view.showItems(data);
                            }
                        }));
    }

    private void showLoading() {
        view.showLoading();
    }

    @Override
    public void stop() {
        // Unlike unsubscribe, clear leaves the container open, so the next start can add a new
        // load.
        subscriptions.clear();
    }

    @Override
    public void removeItem(String item) {
        model.removeTrustItem(item);
    }
}
