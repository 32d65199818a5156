package security.antivirus.power.boost.master.clean.ui.photo;

import java.util.List;

import security.antivirus.power.boost.master.clean.data.privatephotosource.PrivatePhotoManager;
import security.antivirus.power.boost.master.clean.data.storagesource.model.CategoryFile;

/**
 * One presenter serves as the manager's listener for all three operations and relays each callback
 * to the view.
 */
public class PhotoPresenter implements PrivatePhotoManager.HideListener,
        PrivatePhotoManager.DeleteListener,
        PrivatePhotoManager.RestoreListener,
        PhotoContract.Presenter {

  private PrivatePhotoManager manager;
  private PhotoContract.View view;

  public PhotoPresenter(PhotoContract.View view, PrivatePhotoManager photoManager) {
    this.manager = photoManager;
    this.view = view;
    this.view.accept(this);
  }

  @Override
  public void hide(List<CategoryFile> files) {
    manager.hide(files, this);
  }

  /**
   * onProgress3/onComplete3 are the hide callbacks. onProgress2/onComplete2 handle delete, and the
   * unnumbered pair handles restore.
   */
  @Override
  public void onProgress3(CategoryFile file, int progress, int total) {
    // Every callback checks view first, so a callback with a null view is dropped.
    if (view != null) view.onHideProgress(file, progress, total);
  }

  @Override
  public void onComplete3() {
    if (view != null) view.onHideComplete();
  }

  @Override
  public void restore(List<CategoryFile> files) {
    manager.restore(files, this);
  }

  @Override
  public void onProgress(CategoryFile file, int progress, int total) {
    if (view != null) view.onRestoreProgress(file, progress, total);
  }

  @Override
  public void onComplete() {
    if (view != null) view.onRestoreComplete();
  }

  @Override
  public void delete(List<CategoryFile> files) {
    manager.delete(files, this);
  }

  @Override
  public void onProgress2(CategoryFile file, int progress, int total) {
    if (view != null) view.onDeleteProgress(file, progress, total);
  }

  @Override
  public void onComplete2() {
    if (view != null) view.onDeleteComplete();
  }
}
