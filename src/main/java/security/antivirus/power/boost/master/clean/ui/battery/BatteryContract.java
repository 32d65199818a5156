/*
 * Pairs the battery saver screen's callbacks, View2, with the operations it asks of its presenter.
 * The presenter's repository listener forwards to the View2 methods, and the view receives its
 * presenter through Callback.
 */
package security.antivirus.power.boost.master.clean.ui.battery;

import java.util.List;

import com.fast.android.boostlibrary.model.AppInfo;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;

public class BatteryContract {
    interface View2 extends Callback<Presenter> {

        void onScanFinished();

        void showList(List<AppInfo> appList);

        void initPreferences();

        void onScanResult();
    }

    /**
     * Lifecycle supplies start and stop, and the activity calls stop in onDestroy.
     */
    interface Presenter extends Lifecycle {
        boolean isLockerSupported();

        void startScan();

        void stopScan();

        void hibernate(List<AppInfo> items);

        void saveHibernatingList(List<AppInfo> mAppList);

        void setSelectedNames(List<String> selectedNames);

        long getScanTime();

        boolean isLockerGuideShown();

        void setLockerEnabled(boolean selected);

        boolean isLockerEnabled();
    }
}
