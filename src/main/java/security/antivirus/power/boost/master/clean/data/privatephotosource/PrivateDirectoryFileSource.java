/*
 * Lists the files currently held in the private photo directory that PrivatePhotoManagerImpl hides
 * into, and emits them once through an Observable on subscription. Each entry's name is the
 * encoded file name, which restoreFile later decodes back into the original path.
 */
package security.antivirus.power.boost.master.clean.data.privatephotosource;

import android.content.Context;

import rx.Observable;
import rx.Subscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import security.antivirus.power.boost.master.clean.data.storagesource.model.CategoryFile;

public class PrivateDirectoryFileSource implements FileSource {
    private Context context;

    public PrivateDirectoryFileSource(Context context) {
        this.context = context;
    }

    @Override
    public Observable<List<CategoryFile>> getFiles() {
        return Observable.create(new Observable.OnSubscribe<List<CategoryFile>>() {
            @Override
            public void call(Subscriber<? super List<CategoryFile>> subscriber) {
                loadFiles(subscriber);
            }
        });
    }

    private void loadFiles(Subscriber<? super List<CategoryFile>> subscriber) {
        File privateDir = new File(PrivatePhotoManagerImpl.PRIVATE_PHOTO_DIR);
        List<CategoryFile> files = new ArrayList<>();
        // A missing directory, or a plain file at that path, yields an empty list. Otherwise every
        // direct entry is taken without filtering or recursion, then sorted by CategoryFile's own
        // ordering.
        if (privateDir.exists() && privateDir.isDirectory()) {
            for (File file : privateDir.listFiles()) {
                CategoryFile model = new CategoryFile();
                model.setPath(file.getAbsolutePath());
                model.setName(file.getName());
                model.setModified(file.lastModified());
                model.setSize(file.length());
                files.add(model);
            }
            Collections.sort(files);
        }

        subscriber.onNext(files);
        subscriber.onCompleted();
    }
}
