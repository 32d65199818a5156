/*
 * Contract for a source that emits, as an Observable, a list of FileCategory folders.
 */
package security.antivirus.power.boost.master.clean.data.privatephotosource;

import rx.Observable;

import java.util.List;

import security.antivirus.power.boost.master.clean.data.storagesource.model.FileCategory;

public interface FolderSource {
    Observable<List<FileCategory>> getFolders();
}
