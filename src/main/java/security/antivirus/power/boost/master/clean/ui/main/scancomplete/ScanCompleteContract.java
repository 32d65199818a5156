/*
 * Declares the two sides of the scan-complete screen. View2 is the display that a presenter
 * drives. Presenter extends Lifecycle with scan state, virus and junk counts, trust-list and
 * removal actions, cloud-scan and cleaning steps, and access to the ScanResult.
 */
package security.antivirus.power.boost.master.clean.ui.main.scancomplete;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;
import security.antivirus.power.boost.master.clean.data.Security;
import security.antivirus.power.boost.master.clean.data.scan.result.ScanResult;

public class ScanCompleteContract {
    /**
     * An implementation supplies the eight abstract methods. Each presenter-named default below
     * forwards to exactly one of them, for example onCleanDone(type) calls setProgress(type), and
     * each can be overridden on its own.
     */
    public interface View2 extends Callback<Presenter> {
        void setProgress(int progress);

        void showDialog();

        void showTitle(String title);

        void showEmpty();

        void scrollToType(int type);

        void hideProgress();

        void showResult();

        void refresh();

        // The presenter's names for the calls above.
        default void onCleanStart(int type) { scrollToType(type); }
        default void onCleanDone(int type) { setProgress(type); }
        default void refreshList() { showResult(); }
        default void beforeClean() { showEmpty(); }
        default void onAllCleaned() { refresh(); }
        default void showRateDialog() { hideProgress(); }
        default void onCleanTimesUpdated() { showDialog(); }
        default void onItemRemoved(String path) { showTitle(path); }
    }

    /**
     * Has no access modifier, so only code in this package can name Presenter.
     */
    interface Presenter extends Lifecycle {
        void setVirusCount(int count);
        void addToTrustList(String path);
        void ignoreItem(Security security);
        void setScanning(boolean scanning);
        boolean isScanning();
        int getVirusCount();
        void setJunkCount(int junkCount);
        void removeVirus(String path);
        void setCloudDone(boolean done);
        void cleanAll();
        void reportEvent(String event);
        void loadData();
        void startScan();
        void stopScan();
        void onCloudScanStart();
        void onCloudScanEnd();
        void onCleanFinish();
        void onResumeScan();
        void onRetry();
        void complete();
        void onSearchCleared();
        void onMemoryCleaned();
        ScanResult getScanResult();
        int getItemCount();
    }
}
