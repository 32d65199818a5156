/*
 * Presenter variant that only deletes intruder records: removePhoto passes the photo to the
 * repository, while start, the item edits and updatePhoto do nothing. It hands itself to the view
 * on construction and clears its subscription pool on stop, though nothing in this class adds to
 * that pool.
 */
package security.antivirus.power.boost.master.clean.ui.applocker.interloper;

import com.google.common.base.Preconditions;

import security.antivirus.power.boost.master.clean.data.applock.AppLockPrefs;
import security.antivirus.power.boost.master.clean.data.photo.Photo;

public class IntruderStubPresenter implements IntruderContract.IntruderPresenter {

    private IntruderContract.IntruderView view;
    private rx.subscriptions.CompositeSubscription subscriptions;
    private AppLockPrefs repository;

    public IntruderStubPresenter(AppLockPrefs repository, IntruderContract.IntruderView view) {
        this.repository = Preconditions.checkNotNull(repository);
        this.view = Preconditions.checkNotNull(view);

        subscriptions = new rx.subscriptions.CompositeSubscription();
        this.view.accept(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        subscriptions.clear();
    }

    @Override
    public void removePhoto(Photo photo) {
        // The deletion goes to the repository only; the view is not told to refresh.
        repository.removeIntruderRecord(photo);
    }

    @Override
    public void removeItem(int position) {
    }

    @Override
    public void removeItemById(long sequenceId) {
    }

    @Override
    public void updatePhoto(Photo photo) {
    }
}
