/*
 * Links a folder-list view, which gets its presenter through Callback, to a presenter whose
 * loadFolders result arrives at showFolders.
 */
package security.antivirus.power.boost.master.clean.ui.photo;

import java.util.List;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.data.storagesource.model.FileCategory;

public interface FolderContract {
    interface View extends Callback<FolderContract.Presenter> {

        void showFolders(List<FileCategory> folders);
    }

    interface Presenter {
        void loadFolders();
    }
}
