/*
 * Links the private gallery view to a presenter that follows Lifecycle start and stop, loads the
 * stored photos for showPhotos and sends a selection of files for deletion.
 */
package security.antivirus.power.boost.master.clean.ui.photo;

import java.util.ArrayList;
import java.util.List;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;
import security.antivirus.power.boost.master.clean.data.storagesource.model.CategoryFile;

public interface GalleryContract {

  interface View2 extends Callback<Presenter> {

    void showPhotos(List<CategoryFile> files);
  }

  interface Presenter extends Lifecycle {

    void loadPhotos();

    void deletePhotos(ArrayList<CategoryFile> files);
  }
}
