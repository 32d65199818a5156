/*
 * Declares the contract between the one-key scan presenter and its view. View2 holds the screen
 * callbacks for the virus, privacy and junk stages, for progress, and for the end or result page.
 * Its default methods carry the presenter's names and only forward to those callbacks, so an
 * implementer writes each behavior once. Presenter exposes the scan state and stored values that
 * the view reads and writes while it updates.
 */
package security.antivirus.power.boost.master.clean.ui.oneKeyScan;

import java.util.List;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;
import security.antivirus.power.boost.master.clean.data.Security;
import security.antivirus.power.boost.master.clean.data.scan.result.ScanResult;

public class OneKeyContract {

    interface View2 extends Callback<Presenter> {

        void start();

        // 显示杀毒状态
        void startVirusScan(boolean isWifiConnected);

        void showVirusScanResult(boolean hasVirus, int virusNumber);

        // 显示手机现在的状态
        void updateProgress(int percent, int duration);

        void animateProgress(float start, float end, int duration);

        void showScanningPackage(String packageName);

        void showJunkScanResult(int junks);

        void showJunkList(List<Security> junks);

        void startPrivacyScan();

        // 完成状态
        void showEndPage();

        void showLockItem(ScanResult scanResult);

        // The presenter's names for the calls above.
        default void setController(Presenter presenter) { setPresenter(presenter); }
        default void setFastMode(boolean fastMode) { startVirusScan(fastMode); }
        default void showVirusResult(boolean noThreats, int count) {
            showVirusScanResult(noThreats, count);
        }
        /**
         * Ending the virus stage moves the view straight into the privacy stage.
         */
        default void finishVirusStage() { startPrivacyScan(); }
        /**
         * The privacy count is shown through the junk-result callback.
         */
        default void showPrivacyCount(int count) { showJunkScanResult(count); }
        default void showCacheResult(List<Security> junks) { showJunkList(junks); }
        default void showScanningName(String name) { showScanningPackage(name); }
        /**
         * Forwards to start, which in OneKeyFragment only dismisses an open quit dialog.
         */
        default void onScanComplete() { start(); }
        default void showAllSafe() { showEndPage(); }
        default void showScanResult(ScanResult result) { showLockItem(result); }
    }

    /**
     * The fragment calls start on resume and stop on destroy; neither is declared here, so both
     * come through Lifecycle.
     */
    interface Presenter extends Lifecycle {

        // 显示信息
        void showMessage(int message);

        void onTimerTick();

        /**
         * The fragment reads this value once in initViews to choose the starting theme: 2 or 4
         * gives risk, 3 gives danger, and any other value stays safe.
         */
        int getStoredCount();

        boolean hasCachedData();

        boolean hasNoThreats();

        boolean hasNoHistory();

        void setStoredCount(int count);

        void setStoredName(String message);

        void setLastKey(String message);

        void setStoredIndex(int count);

        /**
         * A positive value makes the fragment keep its current theme when the privacy count
         * arrives.
         */
        int getScanCount();

        /**
         * The fragment passes true here when there is no connection, marking the virus stage done
         * without a scan.
         */
        void setVirusScanDone(boolean isWifiConnected);

        /**
         * Gates the quit dialog: the back press and the back button show it only while this is
         * true.
         */
        boolean isScanning();

    }

}
