/*
 * Loads the file list from FileSource on the computation scheduler and delivers it to the view on
 * the main thread. Deletions go to PrivatePhotoService with the application context. Each load
 * subscription is kept in a CompositeSubscription, and stop clears that set so results still
 * pending no longer reach the view.
 */
package security.antivirus.power.boost.master.clean.ui.photo;

import rx.Subscriber;
import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.data.privatephotosource.FileSource;
import security.antivirus.power.boost.master.clean.data.storagesource.model.CategoryFile;
import security.antivirus.power.boost.master.clean.ui.photo.service.PrivatePhotoService;
import security.antivirus.power.boost.master.clean.util.scheduling.AppSchedulers;

public class GalleryPresenter implements GalleryContract.Presenter {

  private GalleryContract.View2 view;
  private FileSource fileSource;
  private rx.subscriptions.CompositeSubscription subscriptions;

  public GalleryPresenter(GalleryContract.View2 view, FileSource fileSource) {
    this.view = view;
    this.fileSource = fileSource;
    // loadPhotos adds to the subscription set that is created on the next line, so it is safe to
    // call only after the constructor returns.
    this.view.accept(this);
    subscriptions = new rx.subscriptions.CompositeSubscription();
  }

  @Override
  public void loadPhotos() {
    // Each call adds one more subscription. Every emitted list goes to showPhotos while view is
    // non-null. An error is dropped without telling the view, so the screen keeps what it already
    // shows.
    Subscription subscription = fileSource.getFiles()
            .subscribeOn(AppSchedulers.getInstance().computation())
            .observeOn(AppSchedulers.getInstance().mainThread())
            .subscribe(new Subscriber<List<CategoryFile>>() {

              @Override
              public void onCompleted() {
              }

              @Override
              public void onNext(List<CategoryFile> list) {
                if (view != null) view.showPhotos(list);
              }

              @Override
              public void onError(Throwable throwable) {
              }
            });

    subscriptions.add(subscription);
  }

  @Override
  public void deletePhotos(ArrayList<CategoryFile> files) {
    // Files are handed over unchanged. The list shown is not reloaded here, so it changes only on
    // a later loadPhotos.
    PrivatePhotoService.startDeletePhotos(DroidApplication.getAppContext(), files);
  }

  @Override
  public void start() {

  }

  @Override
  public void stop() {
    // Unsubscribing stops pending loads from calling showPhotos after stop. A later loadPhotos
    // still works because clear leaves the set usable.
    subscriptions.clear();
  }

}
