package security.antivirus.power.boost.master.clean.ui.main.scancomplete;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;
import security.antivirus.power.boost.master.clean.data.Security;
import security.antivirus.power.boost.master.clean.data.scan.result.ScanResult;

public class ScanCompleteContract {
    /**
     * The view side of the scan-complete screen. It gets its Presenter through Callback.
     */
    public interface View2 extends Callback<Presenter> {
        void setProgress(int progress);

        void showDialog();

        void showTitle(String title);

        void showEmpty();

        void showCount(int count);

        void hideProgress();

        void showResult();

        void refresh();
    }

    /**
     * Package-private, so only classes in this package can use it directly. It owns the scan
     * state, the junk count and virus removal for the view.
     */
    interface Presenter extends Lifecycle {
        void setScanProgress(int progress);
        void removeItemByPath(String path);
        void ignoreItem(Security security);
        void setScanning(boolean scanning);
        boolean isScanning();
        int getJunkCount();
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
        ScanResult getScanResult();
        int getItemCount();
    }
}
