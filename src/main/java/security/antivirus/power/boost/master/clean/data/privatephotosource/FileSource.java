/*
 * Contract for a source that emits, as an Observable, a list of CategoryFile entries.
 */
package security.antivirus.power.boost.master.clean.data.privatephotosource;

import rx.Observable;

import java.util.List;

import security.antivirus.power.boost.master.clean.data.storagesource.model.CategoryFile;

public interface FileSource {
    Observable<List<CategoryFile>> getFiles();
}
