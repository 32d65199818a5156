/*
 * Pairs an add-photos view, which gets its presenter through Callback, with a presenter that takes
 * the list of files the user chose to add.
 */
package security.antivirus.power.boost.master.clean.ui.photo;

import java.util.ArrayList;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.data.storagesource.model.CategoryFile;

public interface AddPhotosContract {

  interface View extends Callback<AddPhotosContract.Presenter> {
  }

  interface Presenter {
    void addPhotos(ArrayList<CategoryFile> files);
  }
}
