/*
 * Links a photo details screen to a presenter that follows the Lifecycle start and stop calls and
 * deletes the single photo on display.
 */
package security.antivirus.power.boost.master.clean.ui.photo;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;
import security.antivirus.power.boost.master.clean.data.storagesource.model.CategoryFile;

public interface DetailsContract {

  interface Presenter extends Lifecycle {
    void deletePhoto(CategoryFile privatePhoto);
  }

  interface View2 extends Callback<Presenter> {

  }
}
