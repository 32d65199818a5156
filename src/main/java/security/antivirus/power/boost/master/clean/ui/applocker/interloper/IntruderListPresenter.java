/*
 * Loads the grouped intruder photos for the list screen and drives the view's loading, content and
 * empty states. start hides the content and empty views, shows loading, then queries the
 * repository on a computation thread and delivers the groups on the main thread. Other edits are
 * forwarded straight to the repository. Subscriptions are pooled so that stop can cancel a load
 * still in flight.
 */
package security.antivirus.power.boost.master.clean.ui.applocker.interloper;

import java.util.List;

import rx.functions.Action1;
import rx.Observable;
import rx.Subscriber;
import com.google.common.base.Preconditions;
import security.antivirus.power.boost.master.clean.data.applock.AppLockPrefs;
import security.antivirus.power.boost.master.clean.data.photo.Photo;
import security.antivirus.power.boost.master.clean.data.photo.PhotoGroup;
import security.antivirus.power.boost.master.clean.util.scheduling.AppSchedulers;

public class IntruderListPresenter implements IntruderContract.IntruderPresenter {

    private IntruderContract.IntruderView view;
    private rx.subscriptions.CompositeSubscription subscriptions;
    private AppLockPrefs repository;

    public IntruderListPresenter(AppLockPrefs repository, IntruderContract.IntruderView view) {
        this.repository = Preconditions.checkNotNull(repository);
        this.view = Preconditions.checkNotNull(view);

        subscriptions = new rx.subscriptions.CompositeSubscription();
        this.view.accept(this);
    }

    @Override
    public void start() {
        view.setContentVisible(false);
        view.setEmptyVisible(false);
        view.setLoading(true);
        loadPhotos();
    }

    @Override
    public void stop() {
        // clear unsubscribes pending work but keeps the composite usable, so a later start can add
        // a new load.
        subscriptions.clear();
    }

    @Override
    public void removePhoto(Photo photo) {
    }

    @Override
    public void removeItem(int position) {
        repository.setIntruderNewPhotoCount(position);
    }

    @Override
    public void updatePhoto(Photo photo) {
        repository.updateIntruderRecord(photo);
    }

    @Override
    public void removeItemById(long sequenceId) {
        repository.setIntruderActivityShowTime(sequenceId);
    }

    private void loadPhotos() {
        subscriptions.add(Observable
                .create(new Observable.OnSubscribe<List<PhotoGroup>>() {
                    @Override
                    public void call(Subscriber<? super List<PhotoGroup>> subscriber) {
                        // The whole group list is emitted once and the stream then completes; the
                        // subscriber below has no error action, so an exception here reaches
                        // RxJava as an OnErrorNotImplementedException.
                        subscriber.onNext(repository.getIntruderGroups());
                        subscriber.onCompleted();
                    }
                })
                .subscribeOn(AppSchedulers.getInstance().computation())
                .observeOn(AppSchedulers.getInstance().mainThread())
                .subscribe(new Action1<List<PhotoGroup>>() {
                    @Override
                    public void call(List<PhotoGroup> photoGroups) {
                        view.showPhotos(photoGroups);
                        view.setLoading(false);
                        // Loading is switched off either way; a non-empty result shows the content
                        // and refreshes it, while zero groups shows only the empty view.
                        if (photoGroups.size() > 0) {
                            view.setContentVisible(true);
                            view.refreshList();
                        } else {
                            view.setEmptyVisible(true);
                        }
                    }
                }));
    }
}
