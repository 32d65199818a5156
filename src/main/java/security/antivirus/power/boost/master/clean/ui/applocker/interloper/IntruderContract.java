/*
 * Declares the view and presenter pair for the intruder photo screen: the view is handed its
 * presenter (presenters call accept(this) on it) and shows grouped photos plus loading, empty and
 * content states, while the presenter, tied to a start/stop Lifecycle, takes photo and item edits.
 */
package security.antivirus.power.boost.master.clean.ui.applocker.interloper;

import java.util.List;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;
import security.antivirus.power.boost.master.clean.data.photo.Photo;
import security.antivirus.power.boost.master.clean.data.photo.PhotoGroup;

public interface IntruderContract {
    interface IntruderView extends Callback<IntruderPresenter> {
        void showPhotos(List<PhotoGroup> photos);

        void setContentVisible(boolean visible);

        void setLoading(boolean loading);

        void setEmptyVisible(boolean visible);

        void refreshList();
    }

    interface IntruderPresenter extends Lifecycle {
        void removePhoto(Photo photo);

        void removeItem(int position);

        void updatePhoto(Photo photo);

        void removeItemById(long itemId);
    }
}
