/*
 * Declares the contract between the clean screen and its presenter. View2 receives scan progress,
 * per-group junk results and the app list, and is given its presenter through setPresenter.
 * Presenter starts scans, reports whether a clean is due or running, sizes junk types and runs the
 * cleaner, with default methods mapping the screen's names onto these.
 */
package security.antivirus.power.boost.master.clean.ui.main.clean;

import com.fast.android.boostlibrary.model.AppInfo;
import com.superx.android.cleanlibrary.clean.CleanService;
import com.superx.android.cleanlibrary.model.BaseJunk;

import java.util.List;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;
import security.antivirus.power.boost.master.clean.data.cleansource.model.JunkType;

public class CleanContract {
    interface View2 extends Callback<Presenter> {
        void onScanPathChanged(String path);
        /**
         * The index is the group's position in the junk type list: CleanPresenter sends 0 and 1
         * for the two groups and 4 and 5 for cache and APK progress.
         */
        void onItemScanned(int index, long size);
        void onCacheScanned(List<BaseJunk> list, long size);
        void onApkScanned(List<BaseJunk> list, long size);
        void onEmptyGroupScanned(List<BaseJunk> list, long size);
        void onSecondGroupScanned(List<BaseJunk> list, long size);
        void onAppsScanned(List<AppInfo> list);
    }

    interface Presenter extends Lifecycle {
        void startClean(CleanService cleanSource);
        void loadApps();
        void recordCleanTime();
        boolean isCleanDue();
        long calculateTypeSize(List<JunkType> types);
        void runJunkCleaner();
        boolean isCleaning();

        // The screen's names for the calls above.
        default void attachService(CleanService service) { startClean(service); }
        default void startScan() { loadApps(); }
        default boolean isScanNeeded() { return isCleanDue(); }
        default void saveCleanRecord() { recordCleanTime(); }
        default void onAllJunkCleaned() { runJunkCleaner(); }
        default boolean isFinished() { return isCleaning(); }
        default long calculateSelectedSize(List<JunkType> types) {
            return calculateTypeSize(types);
        }
        /**
         * Release is Lifecycle's stop; in CleanPresenter that cancels app loading and sets the
         * cleaning flag.
         */
        default void release() { stop(); }
    }
}
