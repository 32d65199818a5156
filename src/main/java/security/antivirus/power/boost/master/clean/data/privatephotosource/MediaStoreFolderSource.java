/*
 * Builds the list of image folders from the media store. getFolders wraps loadFolders in an
 * Observable, so the query runs only when someone subscribes, on that subscriber's thread unless a
 * scheduler is applied elsewhere. loadFolders groups every image row by its lowercased parent
 * directory into FileCategory entries and fills each with CategoryFile entries. It then sorts the
 * files inside each folder and emits the whole list once before completing.
 */
package security.antivirus.power.boost.master.clean.data.privatephotosource;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;

import rx.Observable;
import rx.Subscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import security.antivirus.power.boost.master.clean.data.storagesource.model.CategoryFile;
import security.antivirus.power.boost.master.clean.data.storagesource.model.FileCategory;

public class MediaStoreFolderSource implements FolderSource {
    public static final String EXTERNAL_STORAGE_PATH
            = Environment.getExternalStorageDirectory().getPath();

    private Context context;

    public MediaStoreFolderSource(Context context) {
        this.context = context;
    }

    @Override
    public Observable<List<FileCategory>> getFolders() {

        return Observable.create(new Observable.OnSubscribe<List<FileCategory>>() {
            @Override
            public void call(Subscriber<? super List<FileCategory>> subscriber) {
                loadFolders(subscriber);
            }
        });
    }

    /**
     * Folders keep the order in which their directory first appears in the cursor; the map only
     * finds an existing folder by path, and the folders themselves are never sorted. A null cursor
     * still emits an empty list.
     */
    private void loadFolders(Subscriber<? super List<FileCategory>> subscriber) {
        List<FileCategory> folders = new ArrayList<>();
        //one folder per unique gallery path
        Map<String, FileCategory> galleriesLookupMap = new HashMap<String, FileCategory>();

        //query all images from the media store
        final String[] select = {MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.SIZE};

        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, select,
                null, null, null);

        if (cursor != null) {
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                String fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                if (fileName != null) {
                    //gallery path
                    String path = fileName.substring(0, fileName.lastIndexOf("/")).toLowerCase();

                    FileCategory folder = galleriesLookupMap.get(path);
                    if (folder == null) {
                        folder = new FileCategory();
                        galleriesLookupMap.put(path, folder);
                        folders.add(folder);
                    }
                    // Splits the lowercased key again, giving path /storage/emulated/0/dcim and
                    // name camera; this is set on every row of the folder, with the same values
                    // each time.
                    folder.setPath(path.substring(0, path.lastIndexOf("/")));
                    folder.setName(path.substring(path.lastIndexOf("/") + 1));

                    String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                    int size = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
                    CategoryFile file = new CategoryFile();
                    file.setPath(fileName);
                    file.setName(displayName);
                    file.setSize(size);
                    // The file path keeps its original case, unlike the folder; lastModified
                    // returns 0 when the file no longer exists on disk.
                    file.setModified(new File(fileName).lastModified());

                    folder.addFile(file);
                }
                cursor.moveToNext();
            }

            //close cursor
            cursor.close();
        }

        sortFolderFiles(folders);

        subscriber.onNext(folders);
        subscriber.onCompleted();
    }

    private void sortFolderFiles(List<FileCategory> folders) {
        for (FileCategory folder : folders) {
            Collections.sort(folder.getFiles());
        }
    }

}
