/*
 * Declares the hide, restore and delete actions on a list of files, and the per-file progress and
 * completion callbacks the view gets for each action. The view receives its presenter through
 * Callback.
 */
package security.antivirus.power.boost.master.clean.ui.photo;

import java.util.List;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.data.storagesource.model.CategoryFile;

public interface PhotoContract {

  interface View extends Callback<PhotoContract.Presenter> {
    /**
     * file, total and progress are passed unchanged from PrivatePhotoManager's callbacks.
     */
    void onHideProgress(CategoryFile file, int total, int progress);

    /**
     * Called once the whole hide run ends, after its progress calls.
     */
    void onHideComplete();

    void onRestoreProgress(CategoryFile file, int total, int progress);

    void onRestoreComplete();

    void onDeleteProgress(CategoryFile file, int total, int progress);

    void onDeleteComplete();
  }

  interface Presenter {

    /**
     * PhotoPresenter sends each of these actions to the matching pair of View callbacks, for
     * example restore to onRestoreProgress and onRestoreComplete.
     */
    void hide(List<CategoryFile> files);

    void restore(List<CategoryFile> files);

    void delete(List<CategoryFile> files);
  }
}
