package security.antivirus.power.boost.master.clean.data.privatephotosource;

import java.util.List;

import security.antivirus.power.boost.master.clean.data.storagesource.model.CategoryFile;

public interface PrivatePhotoManager {

    void hide(List<CategoryFile> files, HideListener listener);

    void restore(List<CategoryFile> files, RestoreListener listener);

    void delete(List<CategoryFile> files, DeleteListener listener);

    /**
     * Callbacks come from the background task, not from the caller's thread.
     */
    public interface DeleteListener {
        /**
         * ps: only called once after all the files are processed, is not called for
         * each file.
         */
        void onDeleteComplete();

        /**
         * called for each single file.
         */
        void onDeleteProgress(CategoryFile file, int total, int progress);
    }

    public interface HideListener {
        /**
         * ps: only called once after all the files are processed, is not called for
         * each file.
         */
        void onHideComplete();

        /**
         * called for each single file
         */
        void onHideProgress(CategoryFile file, int total, int progress);
    }

    public interface RestoreListener {
        /**
         * ps: only called once after all the files are processed, is not called for
         * each file.
         */
        void onComplete();

        /**
         * called for each single file
         */
        void onProgress(CategoryFile file, int total, int progress);
    }
}
