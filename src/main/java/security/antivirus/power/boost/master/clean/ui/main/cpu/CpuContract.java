package security.antivirus.power.boost.master.clean.ui.main.cpu;

import java.util.List;

import com.fast.android.boostlibrary.model.AppInfo;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;

/**
 * This interface defines View\Presenter API.
 * <p>
 * The View (Activity) implements the View API, and the Presenter implements
 * the Presenter API.
 * </p>
 * <p>Both View and Presenter reference each other (View -
 * Presenter, Presenter - View).</p>
 */
public interface CpuContract {

    /**
     * View callbacks. The presenter maps its repository callbacks onto these: onSuccess to
     * onScanComplete, onFailure to onKillRequested, and onFinish to onKillComplete.
     */
    interface CpuViewApi extends Callback<CpuPresenterApi> {

        void onScanComplete();

        /**
         * Invoked when Presenter request View kill process.
         */
        void onKillRequested();

        void onKillComplete();

        /**
         * Invoked when Presenter receive app infos.
         *
         * @param apps loaded app infos.
         */
        void onJunksLoaded(List<AppInfo> apps);

        /**
         * Invoked when data source has loaded temperature.
         *
         * @param temp temperature data.
         */
        void onTempLoaded(double temp);
    }

    /**
     * Presenter should implement this interface.
     */
    interface CpuPresenterApi extends Lifecycle {

        /**
         * In CpuPresenter this only records the scan time.
         */
        void startScan();

        /**
         * In CpuPresenter this returns the repository's cooling-down state.
         */
        boolean hasScanResult();

        /**
         * @param pkgNameList the list of process package names.
         */
        void scanProcesses(List<String> pkgNameList);

        void cleanProcesses(List<AppInfo> apps);

        void killProcesses(List<AppInfo> apps);

        void loadTemperature();

        void registerCallback();

        /**
         * The activity passes a drop of 2 to 4 degrees, in the unconverted unit.
         */
        void saveTempDrop(int drop);

        String getTempUnit();
    }
}
