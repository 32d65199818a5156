package security.antivirus.power.boost.master.clean.ui.believe;

import e.f_2;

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
    private e.i.b_2 subscriptions;

    public WhiteListPresenterImpl(TrustListStore model, WhiteListContract.WhiteListView view) {
        this.model = model;
        this.view = view;
        // The view gets this presenter during construction, so creating the presenter wires both
        // sides.
        view.accept(this);
        subscriptions = new e.i.b_2();
    }

    @Override
    public void start() {
        loadItems();
    }

    /**
     * Every call adds one more subscription to the composite, and start calls this each time the
     * view resumes.
     */
    public void loadItems() {
        subscriptions.a(
                f_2.a(model.getTrustList())
                        .f()
                        .b(AppSchedulers.getInstance().mainThread())
                        .a(() -> hideLoading())
                        .a(AppSchedulers.getInstance().computation())
                        .a(new e.c.b_2() {
                            @Override
                            public void call(Object o) {
                                showItems((List<String>) o);
                            }

                            public void showItems(List<String> data) {
                                view.showItems(data);
                            }
                        }));
    }

    private void hideLoading() {
        view.showLoading();
    }

    @Override
    public void stop() {

    }

    @Override
    public void removeItem(String item) {
        // Only the store is updated here, because the adapter has already dropped the row from its
        // own list.
        model.removeTrustItem(item);
    }
}
