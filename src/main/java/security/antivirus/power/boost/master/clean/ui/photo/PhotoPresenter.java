/*
 * Forwards hide, restore and delete requests to PrivatePhotoManager, passing itself as the
 * listener each time, and relays the manager's per-file progress and completion callbacks to the
 * matching View methods. Every relay first checks that view is non-null. The presenter holds no
 * state of its own beyond the manager and the view.
 */
package security.antivirus.power.boost.master.clean.ui.photo;

import java.util.List;

import security.antivirus.power.boost.master.clean.data.privatephotosource.PrivatePhotoManager;
import security.antivirus.power.boost.master.clean.data.storagesource.model.CategoryFile;

public class PhotoPresenter implements PrivatePhotoManager.HideListener,
        PrivatePhotoManager.DeleteListener,
        PrivatePhotoManager.RestoreListener,
        PhotoContract.Presenter {

  private PrivatePhotoManager manager;
  private PhotoContract.View view;

  public PhotoPresenter(PhotoContract.View view, PrivatePhotoManager photoManager) {
    this.manager = photoManager;
    this.view = view;
    // manager and view are both set before the view receives this presenter, so an action started
    // from inside accept already works.
    this.view.accept(this);
  }

  @Override
  public void hide(List<CategoryFile> files) {
    // Passing this as the listener sends this run's progress to onHideProgress and onHideComplete
    // below.
    manager.hide(files, this);
  }

  /**
   * The onHide pair handles hide, the onDelete pair handles delete, and the unprefixed
   * onProgress/onComplete pair handles restore.
   */
  @Override
  public void onHideProgress(CategoryFile file, int total, int progress) {
    if (view != null) view.onHideProgress(file, total, progress);
  }

  @Override
  public void onHideComplete() {
    if (view != null) view.onHideComplete();
  }

  @Override
  public void restore(List<CategoryFile> files) {
    // The manager reports the restore through the unprefixed onProgress and onComplete, which
    // rename the calls for the view.
    manager.restore(files, this);
  }

  @Override
  public void onProgress(CategoryFile file, int total, int progress) {
    // total and progress pass through unchanged, so any counting convention comes from
    // PrivatePhotoManager.
    if (view != null) view.onRestoreProgress(file, total, progress);
  }

  @Override
  public void onComplete() {
    if (view != null) view.onRestoreComplete();
  }

  @Override
  public void delete(List<CategoryFile> files) {
    // Like hide and restore, several delete calls share the same listener, so the view cannot tell
    // which run a callback belongs to.
    manager.delete(files, this);
  }

  @Override
  public void onDeleteProgress(CategoryFile file, int total, int progress) {
    if (view != null) view.onDeleteProgress(file, total, progress);
  }

  @Override
  public void onDeleteComplete() {
    if (view != null) view.onDeleteComplete();
  }
}
