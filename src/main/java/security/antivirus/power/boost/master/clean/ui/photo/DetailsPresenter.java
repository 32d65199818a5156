/*
 * Wraps one photo in a one-element list and sends it to PrivatePhotoService for deletion, using
 * the application context. The presenter registers itself with the view when constructed. stop
 * clears its subscription set, and start does nothing.
 */
package security.antivirus.power.boost.master.clean.ui.photo;

import java.util.ArrayList;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.data.applock.AppLockPrefs;
import security.antivirus.power.boost.master.clean.data.privatephotosource.FileSource;
import security.antivirus.power.boost.master.clean.data.storagesource.model.CategoryFile;
import security.antivirus.power.boost.master.clean.ui.photo.service.PrivatePhotoService;

public class DetailsPresenter implements DetailsContract.Presenter {

  private FileSource fileSource;
  private DetailsContract.View2 view;
  private AppLockPrefs prefs;
  private rx.subscriptions.CompositeSubscription subscriptions;

  public DetailsPresenter(final AppLockPrefs prefs, FileSource fileSource, final DetailsContract.View2 view) {
    // A null prefs or view fails here with NullPointerException, while fileSource is stored as
    // given.
    this.prefs = com.google.common.base.Preconditions.checkNotNull(prefs);
    this.fileSource = fileSource;
    this.view = com.google.common.base.Preconditions.checkNotNull(view);
    subscriptions = new rx.subscriptions.CompositeSubscription();
    this.view.accept(this);
  }

  @Override
  public void start() {
  }

  @Override
  public void stop() {
    // CompositeSubscription.clear unsubscribes everything it holds but leaves the set usable, so
    // subscriptions added later are kept again.
    subscriptions.clear();
  }

  @Override
  public void deletePhoto(CategoryFile privatePhoto) {
    // The service only takes lists, so the single photo becomes a list of size one.
    ArrayList<CategoryFile> arrayList = new ArrayList<>();
    arrayList.add(privatePhoto);
    PrivatePhotoService.startDeletePhotos(DroidApplication.getAppContext(), arrayList);
  }
}
