/*
 * Declares the presenter and view interfaces of the Wi-Fi boost screen. The presenter side covers
 * the due check, loading and filtering the app list, icon scans, stopping processes and recording
 * the boost. The view side receives the list and the outcomes of the icon scans.
 */
package security.antivirus.power.boost.master.clean.ui.wifi.boost;

import java.util.List;

import com.fast.android.boostlibrary.model.AppInfo;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;
import security.antivirus.power.boost.master.clean.util.appicon.AppIconCache;

public class WifiBoostContract {
    /**
     * Lifecycle supplies start and stop, which the fragment's onDestroy uses to stop pending work.
     */
    interface WifiBoostPresenter extends Lifecycle {

        void markBoosted();

        void killProcesses(List<AppInfo> apps);

        void scanPackageNames(List<String> packageNames, AppIconCache iconCache);

        List<AppInfo> filterInternetApps(List<AppInfo> apps);

        void scanAppInfos(List<AppInfo> apps, AppIconCache iconCache);

        boolean isBoostDue();

        void loadAppList();
    }


    /**
     * Callback supplies setPresenter, through which the presenter registers itself with the view.
     */
    interface WifiBoostView extends Callback<WifiBoostPresenter> {
        void showApps(List<AppInfo> appInfos);

        void onIconsLoaded();

        /**
         * Called after an icon scan by package name fails; the view answers by scanning again with
         * its AppInfo list.
         */
        void rescanApps();

        void onIconsFinished();
    }
}
