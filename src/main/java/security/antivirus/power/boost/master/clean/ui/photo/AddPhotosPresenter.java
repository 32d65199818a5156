/*
 * Passes the user's chosen files from the view straight to PrivatePhotoService, along with the
 * application context. The presenter keeps no result and reports nothing back to the view.
 */
package security.antivirus.power.boost.master.clean.ui.photo;

import java.util.ArrayList;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.data.privatephotosource.PrivatePhotoCommon;
import security.antivirus.power.boost.master.clean.data.storagesource.model.CategoryFile;
import security.antivirus.power.boost.master.clean.ui.photo.service.PrivatePhotoService;

public class AddPhotosPresenter implements AddPhotosContract.Presenter {

  private AddPhotosContract.View view;
  private PrivatePhotoCommon photoCommon;

  public AddPhotosPresenter(AddPhotosContract.View view, PrivatePhotoCommon photoCommon) {
    this.view = view;
    this.photoCommon = photoCommon;
    // Both fields are set before the view receives this presenter, so a view that calls addPhotos
    // from inside accept already works.
    this.view.accept(this);
  }

  @Override
  public void addPhotos(ArrayList<CategoryFile> files) {
    // The list goes to the service unchanged, including when it is empty.
    PrivatePhotoService.startAddPhotos(DroidApplication.getAppContext(), files);
  }
}
