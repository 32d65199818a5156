/*
 * Hides, restores and deletes photos by moving them into and out of a private directory under the
 * app's files dir. Each public method hands a loop to TaskExecutor; the loop processes the files
 * in list order, reports progress for each file and reports completion once. Hiding names the
 * moved file after the encoded source path and drops it from the media store. Restoring decodes
 * that name to find the original path and adds the file back.
 */
package security.antivirus.power.boost.master.clean.data.privatephotosource;

import android.content.Context;
import android.text.TextUtils;

import com.fast.android.boostlibrary.utils.TaskExecutor;

import java.io.File;
import java.util.List;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.data.storagesource.model.CategoryFile;
import security.antivirus.power.boost.master.clean.util.DesCipher;
import security.antivirus.power.boost.master.clean.util.FileUtil;

public class PrivatePhotoManagerImpl implements PrivatePhotoManager {
    /**
     * Computed when the class loads, from the application context, so that context must already be
     * available; PrivateDirectoryFileSource reads this same path.
     */
    public static final String PRIVATE_PHOTO_DIR = DroidApplication.getAppContext().getFilesDir()
            .getAbsolutePath() + File.separator + ".private_photo";
    private Context context;
    private DesCipher nameEncoder;

    public PrivatePhotoManagerImpl(Context context) {
        this.context = context;
        this.nameEncoder = new DesCipher();
    }

    private void hideFile(CategoryFile file) {
        if (file == null) {
            return;
        }
        String srcPath = file.getPath();
        if (TextUtils.isEmpty(srcPath)) {
            return;
        }
        //ensure private photo directory exists
        ensurePrivateDirExists();

        //the hidden file is named after its encrypted original path
        String encryptedName = nameEncoder.encrypt(srcPath);
        // The encoded full path is the only record of where the file came from, and restoreFile
        // relies on it.
        String dstPath = PRIVATE_PHOTO_DIR + File.separator + encryptedName;

        FileUtil.moveFile(srcPath, dstPath);

        FileUtil.removeThumbnail(srcPath);
        // Uses the original path, because the media store entry still points there after the move.
        FileUtil.removeFromMediaStore(context, file.getPath());
    }

    private void restoreFile(CategoryFile file) {
        if (file == null) {
            return;
        }

        String encryptedFile = file.getPath();
        // Path is the file's location inside the private directory and name is its encoded file
        // name, as PrivateDirectoryFileSource fills them.
        String encryptedName = file.getName();

        if (TextUtils.isEmpty(encryptedFile) || TextUtils.isEmpty(encryptedName)) {
            return;
        }

        //the decrypted name is the original path of the file
        String decryptedName = nameEncoder.decrypt(encryptedName);
        FileUtil.moveFile(encryptedFile, decryptedName);

        FileUtil.removeThumbnail(encryptedFile);
        // The thumbnail is cleared under the private path, while the media store entry is added
        // under the decoded original path.
        FileUtil.addToMediaStore(context, decryptedName);
    }

    private void deleteFile(CategoryFile file) {
        // Unlike hideFile and restoreFile, there is no null check on file here; directories and
        // paths that do not exist are left untouched.
        String path = file.getPath();
        if (TextUtils.isEmpty(path)) {
            return;
        }

        File f = new File(path);
        if (f.isFile()) {
            f.delete();
        }
    }

    @Override
    public void hide(final List<CategoryFile> files, final HideListener listener) {
        // total is taken on the calling thread, so the list must not shrink before the task runs.
        // Progress is 0-based: three files report 0, 1 and 2 with total 3. An empty list only gets
        // onHideComplete.
        final int total = files.size();
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < total; i++) {
                    CategoryFile file = files.get(i);
                    hideFile(file);
                    if (listener != null) {
                        listener.onHideProgress(file, total, i);
                    }
                }
                if (listener != null) {
                    listener.onHideComplete();
                }
            }
        });
    }

    @Override
    public void restore(final List<CategoryFile> files, final RestoreListener listener) {
        final int total = files.size();
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < total; i++) {
                    CategoryFile file = files.get(i);
                    restoreFile(file);
                    if (listener != null) {
                        listener.onProgress(file, total, i);
                    }
                }
                if (listener != null) {
                    listener.onComplete();
                }
            }
        });
    }

    @Override
    public void delete(final List<CategoryFile> files, final DeleteListener listener) {
        final int total = files.size();
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < total; i++) {
                    CategoryFile file = files.get(i);
                    deleteFile(file);
                    if (listener != null) {
                        listener.onDeleteProgress(file, total, i);
                    }
                }
                if (listener != null) {
                    listener.onDeleteComplete();
                }
            }
        });
    }

    /**
     * A plain file sitting at the directory path is removed first; mkdirs does nothing when the
     * directory already exists.
     */
    private void ensurePrivateDirExists() {
        File dir = new File(PRIVATE_PHOTO_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        } else {
            //the private dir path is a file, delete it and create the dir
            if (dir.isFile()) {
                dir.delete();
            }
            dir.mkdirs();
        }
    }
}
